/*
 * Builds demonstration data sets and matching plot command strings, kept in parallel lists that
 * callers read back through the getters. Each set* method appends one or more data sets: the
 * Lorentz method adds x, y and z vectors plus a title, the H fractal method adds one two-point x/y
 * pair per segment, and the sine contour method adds axis vectors and replaces the shared matrix.
 * The matching *Commands methods only append strings to the command list, so a caller pairs a data
 * method with its command method and then reads everything back by index.
 */
package kao.plot;

import java.util.ArrayList;

import kao.math.matvec.Matrix;
import kao.math.matvec.Vector;

/**
 * This class contains some demonstration examples.
 */
public class Examples {

	private ArrayList<Vector> x;
	private ArrayList<Vector> y;
	private ArrayList<Vector> z;
	
	private ArrayList<String> cmd;
	private ArrayList<String> title;
	private Matrix mat;
	
	public Examples()
	{
		cmd = new ArrayList<String>();
		x = new ArrayList<Vector>();
		y = new ArrayList<Vector>();
		z = new ArrayList<Vector>();
		title = new ArrayList<String>();
	}
	
	/**
	 * Integrates the Lorentz system with the explicit Euler method over a fixed 5000 steps, each
	 * step computed only from the values at step i-1.
	 */
	public void setLorentz(double x0, double y0, double z0, double dt, double a, double b, double c)
	{
		int n = 5000;
		Vector x = new Vector(n);
		Vector y = new Vector(n);
		Vector z = new Vector(n);
		x.set(0, x0); y.set(0, y0); z.set(0, z0);
		for (int i=1; i<n; i++)
		{
			x.set(i, x.get(i-1) + dt*(a*y.get(i-1) - a*x.get(i-1)));
			y.set(i, y.get(i-1) + dt*(b*x.get(i-1) - y.get(i-1) - z.get(i-1)*x.get(i-1)));
			z.set(i, z.get(i-1) + dt*(x.get(i-1)*y.get(i-1) - c*z.get(i-1)));
		}
		this.x.add(x);
		this.y.add(y);
		this.z.add(z);
		// Only this method adds titles and z vectors, so getTitle and getZ indices match data sets
		// from setLorentz alone.
		this.title.add("x_0 = " + x.get(0) + ", y_0 = " + y.get(0) + ", z_0 = " + z.get(0) + " \\Deltat = " + dt + ", a = " + a + ", b = " + b + ", c = " + c );
	}
	
	public void setLorentzCommands()
	{
		cmd.add("set xlabel \"x\"");
		cmd.add("set ylabel \"y\"");
		cmd.add("set zlabel \"z\"");
		cmd.add("set title \"Lorentz Attractor\ndx/dt = a(y-x), dy/dt = (b-z)x - y, dz/dt = xy - cz\"");
		cmd.add("set grid");
	}
	
	/**
	 * Builds the fractal level by level, breadth first, using the p* lists as a queue of segment
	 * centres, lengths and angles. Each drained segment becomes its own x/y data set; then, while
	 * n <= iter, both endpoints of every segment are queued with the length scaled by ratio and
	 * the angle turned a quarter turn. There are iter+1 levels, with level k holding 2^k segments,
	 * so iter=2 gives 1+2+4 = 7 data sets.
	 */
	public void setHFractal(double x0, double y0, double l0, double theta0, double ratio, int iter)
	{
		ArrayList<Double> px = new ArrayList<Double>();
		ArrayList<Double> py = new ArrayList<Double>();
		ArrayList<Double> pl = new ArrayList<Double>();
		ArrayList<Double> pt = new ArrayList<Double>();
		px.add(x0);
		py.add(y0);
		pl.add(l0);
		pt.add(theta0);
		Matrix gg;
		ArrayList<Matrix> g;
		double l = l0;
		double theta = theta0;
		int n=0;
		Vector vx, vy;
		while (px.size() > 0)
		{
			g = new ArrayList<Matrix>();
			while (px.size() > 0)
			{
				// Every entry in one level carries the same length, so the last value read here is
				// the correct base for scaling the next level.
				l = pl.get(0);
				theta = pt.get(0);
				gg = getH(px.get(0),py.get(0),pl.get(0),pt.get(0));
				g.add(gg);
				px.remove(0);
				py.remove(0);
				pl.remove(0);
				pt.remove(0);
				x.add(gg.getCol(0));
				y.add(gg.getCol(1));
			}
			n++;
			if (n<=iter)
			{
				l = l * ratio;
				theta = theta + 0.5*Math.PI;
				for (int j=0; j<g.size(); j++)
				{
					vx = g.get(j).getCol(0);
					vy = g.get(j).getCol(1);
					for (int i=0; i<vx.getLength(); i++)
					{
						px.add(vx.get(i));
						py.add(vy.get(i));
						pl.add(l);
						pt.add(theta);
					}
				}
			}
		}
		
	}
	
	/**
	 * Returns a 2x2 matrix whose column 0 holds the x values and column 1 the y values of a
	 * segment of length l centred on (x0, y0) at angle theta. For example, centre (0,0), l=1 and
	 * theta=0 give the points (-0.5,0) and (0.5,0).
	 */
	private Matrix getH(double x0, double y0, double l, double theta)
	{
		Vector x = new Vector(2);
		Vector y = new Vector(2);
		x.set(0, x0 - (l/2)*Math.cos(theta));
		y.set(0, y0 - (l/2)*Math.sin(theta));
		x.set(1, x0 + (l/2)*Math.cos(theta));
		y.set(1, y0 + (l/2)*Math.sin(theta));
		Matrix g = Matrix.zeros(0, 2, 0, x.getLength(), false);
		g.setCol(0, x);
		g.setCol(1, y);
		return g;
	}

	public void setHFractalCommands()
	{
		cmd.add("set linetype \"-,(255,0,0),1\"");
		cmd.add("unset key");
		cmd.add("set xrange [-1:1]");
		cmd.add("set yrange [-1:1]");
		cmd.add("unset grid");
		cmd.add("set title \"H Fractal\"");
	}
	
	public void setSineContour(double minx, double maxx, double dx, double miny, double maxy, double dy)
	{
		double rangex = maxx - minx;
		double rangey = maxy - miny;
		// Point counts truncate range/step and add one: minx=0, maxx=1, dx=0.25 gives 5 points 0,
		// 0.25, 0.5, 0.75, 1.
		int nx = (int)(rangex / dx) + 1;
		int ny = (int)(rangey / dy) + 1;
		// Rows follow y and columns follow x; each call replaces any earlier matrix.
		mat = Matrix.zeros(0, ny, 0, nx, false);
		Vector x = new Vector(nx);
		Vector y = new Vector(ny);
		for (int i=0; i<nx; i++) x.set(i, minx + i*dx);
		this.x.add(x);
		for (int i=0; i<ny; i++) y.set(i, miny + i*dy);
		this.y.add(y);
		double xx, yy;
		for (int r=0; r<ny; r++)
		{
			yy = miny + r*dy;
			for (int c=0; c<nx; c++)
			{
				xx = minx + c*dx;
				mat.set(r, c, Math.sin(xx - 8*yy));
			}
		}
	}
	
	public void setSineContourCommands()
	{
		// These ranges are fixed and do not follow the arguments given to setSineContour.
		cmd.add("set xrange [-6.28:6.28]");
		cmd.add("set yrange [-9.42:9.42]");
		cmd.add("set title \"[2D Contour Plot]\nf(x,y) = sin(x - 8y)\"");
		cmd.add("set xlabel \"x\"");
		cmd.add("set ylabel \"y\"");
		cmd.add("unset key");
		cmd.add("set cblabel \"f(x,y)\"");
	}
	
	public int getNoCmds()
	{
		return cmd.size();
	}
	
	public String getCmd(int i)
	{
		return cmd.get(i);
	}
	
	public int getNoDataSets()
	{
		// Counts the x list, which all three data methods fill.
		return x.size();
	}
	
	public Vector getX(int i)
	{
		return x.get(i);
	}
	
	public Vector getY(int i)
	{
		return y.get(i);
	}
	
	public Vector getZ(int i)
	{
		return z.get(i);
	}
	
	public String getTitle(int i)
	{
		return title.get(i);
	}
	
	public Matrix getMat()
	{
		return mat;
	}
	
}
