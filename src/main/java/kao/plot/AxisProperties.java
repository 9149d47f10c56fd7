/*
 * Computes the tic step and bounds for one plot axis, then draws that axis's tics, tic labels,
 * grid lines and frame, either flat in pixel space or in a 3D box through a transformation matrix.
 * The constructor picks a rounded tic step from the range, can snap min and max outward to
 * multiples of it, and counts the tic positions. setLabels must run before any label drawing or
 * label measuring, because it is the only place the label array is filled. The 2D draw and
 * drawGrid both use drawAtTics, which maps the data range linearly onto the pixel span between two
 * end points. The 3D draw instead maps each tic end through Point3D.transform.
 */
package kao.plot;

import java.awt.Color;
import java.awt.Graphics2D;

import kao.math.matvec.Matrix;

public class AxisProperties {
	/**
	 * ntics counts tic positions from min through max, both included; setLabels creates one label
	 * per position.
	 */
	private int ntics;
	private double tic, min, max;
	private boolean unequal;					// Unequal scale for x-,y-axis
	private Label[] label; 				// Axis labels (strings)
	private int labelGap;				// gap betw axis and labels
	
	public AxisProperties(double min, double max, boolean adjust) {
		// A range symmetric about zero and within 1e-10 of it, including min == max == 0, becomes
		// -0.1..0.1. The 5% widening below would leave zero unchanged.
		if (min == -max && Math.abs(min) < 1e-10) {
			min = -0.1;
			max = 0.1;
		}
		if (min == max) {
			// widen a degenerate range by 5% on each side
			min -= 0.05 * Math.abs(min);
			// For min == max == 10 this gives 9.5..10.5. For -10 it gives -10.5..-9.5, because abs
			// keeps both shifts outward.
			max += 0.05 * Math.abs(max);
		}
		double range = max - min;
		this.tic = setTic(range,20);
		if (adjust) {
			// Snaps the bounds outward to tic multiples: 0.3..9.7 gets a tic of 1 and becomes
			// 0..10.
			this.min = tic * Math.floor(min/tic);
			this.max = tic * Math.ceil(max/tic);
		} else {
			this.min = min;
			this.max = max;
		}
		this.ntics = 0;
		// Counts the positions strictly below max, and the increment after the loop adds max
		// itself. For 0..10 with tic 2 the loop stops at 5, giving ntics 6. Without adjust the
		// last step may be shorter: 0..9.5 with tic 1 gives 11 positions, the last one at 9.5.
		while (tic*ntics + this.min < this.max) {
			ntics++;
		}
		ntics++;
		labelGap = 5;
	}
	
	public AxisProperties(double min, double max) {
	    this(min, max, true);
	}
	
	private double setTic(double range, int n) {
		range = Math.abs(range);
		// Returns early because log10(0) in calcTic would be negative infinity.
		if (range == 0.0) {
		    return 1.0;
		}
		return calcTic(range,n);
	}

	private double calcTic(double range, int n) {
		// Scales range by power from Functions.raise(10, floor(log10(range))) to get xnorm, then
		// picks a step from how many times xnorm fits into n. If power is 10 for a range of 10,
		// xnorm is 1 and posns is 20, so the 0.2 branch gives a tic of 2.
		double power = Functions.raise(10,(int)Math.floor(Math.log10(range)));
		double xnorm = range/power;
		double posns = n/xnorm;
		double tics = 0;
		if (posns>40) {
			tics = 0.05;
		}
		else if (posns>20) {
			tics = 0.1;
		}
		else if (posns>10) {
			tics = 0.2;
		}
		else if (posns>4) {
			tics = 0.5;
		}
		else if (posns>2) {
			tics = 1;
		}
		else if (posns>0.5) {
			tics = 2;
		}
		else {
			tics = Math.ceil(xnorm);
		}
		return tics*power;
	}

	public void setLabels(Graphics2D g2d) {
		// Every label but the last sits at min + i*tic. The last uses max, so an unadjusted range
		// labels its true end.
		label = new Label[ntics];
		int n = ntics-1;
		for (int i = 0; i < n; i++) {
			label[i] = new Label(i*tic+min, g2d);
		}
		label[n] = new Label(max, g2d);
	}
	
	/**
	 * Draws the tics of one axis (x or y) on both opposite edges of the plot area,
	 * the tic labels on the first edge, and the enclosing rectangle.
	 */
	public void draw(boolean xaxis, Graphics2D g2d, Color c, int h, int w, int x1, int y1, int x2, int y2, int l) {
		// Tics go on both opposite edges, but labels only on the first edge (y1 for x, x1 for y).
		// The four drawLine calls after the branch close the frame.
		if (xaxis) {
			// ------------ l --------------
			// x1   |   |   |   |   |   | x2
			drawAtTics(g2d,c,h,w,x1,y1,x2,y1,l);
			drawTicLabels(g2d,c,h,w,x1,y1,x2,y1);
			drawAtTics(g2d,c,h,w,x1,y2,x2,y2,l);
		}
		else {
			// ---------- l -------
			// y1                 y1
			// |                   |
			// |                   |
			// |                   |
			// |                   |
			// y2___________________y2
			drawAtTics(g2d,c,h,w,x1,y1,x1,y2,l);
			drawTicLabels(g2d,c,h,w,x1,y1,x1,y2);
			drawAtTics(g2d,c,h,w,x2,y1,x2,y2,l);
		}
		GraphicsFunctions.drawLine(g2d,c,h,x1,y1,x2,y1);
		GraphicsFunctions.drawLine(g2d,c,h,x1,y2,x2,y2);
		GraphicsFunctions.drawLine(g2d,c,h,x1,y1,x1,y2);
		GraphicsFunctions.drawLine(g2d,c,h,x2,y1,x2,y2);
  }
	
	public void draw(String axis, Graphics2D g2d, Color c, int h, double minX, double maxX, double minY, double maxY, double minZ, double maxZ, int x1, int y1, int x2, int y2, Matrix T) {
		double xrange = maxX - minX;
		double dX = xrange*0.025;
		double yrange = maxY - minY;
		double dY = yrange*0.025;
		if (axis.equals("x")) {
			// Skips the first and last positions, since those lie on the frame edges drawn below.
			// Each tic runs 2.5% of the other axis's range inward from both the min and max sides.
			for (int i = 1; i < this.getNtics()-1; i++) {
				double x = this.getMin()+i*this.getTic();
				double z = minZ;
				double y = minY;
				Point3D p1 = new Point3D(x,y,z,1.0);
				Point3D p2 = new Point3D(x,y+dY,z,1.0);
				p1.transform(T,minX,maxX,minY,maxY,minZ,maxZ,x1,y1,x2,y2);
				p2.transform(T,minX,maxX,minY,maxY,minZ,maxZ,x1,y1,x2,y2);
				GraphicsFunctions.drawLine(g2d,c,h,(int)p1.getX(),(int)p1.getY(),(int)p2.getX(),(int)p2.getY());
				y = maxY;
				Point3D p11 = new Point3D(x,y,z,1.0);
				Point3D p21 = new Point3D(x,y-dY,z,1.0);
				p11.transform(T,minX,maxX,minY,maxY,minZ,maxZ,x1,y1,x2,y2);
				p21.transform(T,minX,maxX,minY,maxY,minZ,maxZ,x1,y1,x2,y2);
				GraphicsFunctions.drawLine(g2d,c,h,(int)p11.getX(),(int)p11.getY(),(int)p21.getX(),(int)p21.getY());
			}
		}
		else if (axis.equals("y")) {
			for (int i = 1; i < this.getNtics()-1; i++) {
				double y = this.getMin()+i*this.getTic();
				double z = minZ;
				double x = minX;
				Point3D p1 = new Point3D(x,y,z,1.0);
				Point3D p2 = new Point3D(x+dX,y,z,1.0);
				p1.transform(T,minX,maxX,minY,maxY,minZ,maxZ,x1,y1,x2,y2);
				p2.transform(T,minX,maxX,minY,maxY,minZ,maxZ,x1,y1,x2,y2);
				GraphicsFunctions.drawLine(g2d,c,h,(int)p1.getX(),(int)p1.getY(),(int)p2.getX(),(int)p2.getY());
				x = maxX;
				Point3D p11 = new Point3D(x,y,z,1.0);
				Point3D p21 = new Point3D(x-dX,y,z,1.0);
				p11.transform(T,minX,maxX,minY,maxY,minZ,maxZ,x1,y1,x2,y2);
				p21.transform(T,minX,maxX,minY,maxY,minZ,maxZ,x1,y1,x2,y2);
				GraphicsFunctions.drawLine(g2d,c,h,(int)p11.getX(),(int)p11.getY(),(int)p21.getX(),(int)p21.getY());
			}
		} else if (axis.equals("z")) {
			// Z tics sit at the (minX, minY) corner and point diagonally. Dividing both offsets by
			// sqrt(2) gives the diagonal the same 2.5% length as the x and y tics.
			double f = Math.sqrt(2.0);
			for (int i = 0; i < this.getNtics(); i++) {
				double z = this.getMin()+i*this.getTic();
				double x = minX;
				double y = minY;
				Point3D p1 = new Point3D(x,y,z,1.0);
				Point3D p2 = new Point3D(x+dX/f,y+dY/f,z,1.0);
				p1.transform(T,minX,maxX,minY,maxY,minZ,maxZ,x1,y1,x2,y2);
				p2.transform(T,minX,maxX,minY,maxY,minZ,maxZ,x1,y1,x2,y2);
				GraphicsFunctions.drawLine(g2d,c,h,(int)p1.getX(),(int)p1.getY(),(int)p2.getX(),(int)p2.getY());			
			}
		}		
		// outer enclosing rectangle
		Point3D p1 = new Point3D(minX,minY,minZ,1.0);
		Point3D p2 = new Point3D(maxX,minY,minZ,1.0);
		p1.transform(T,minX,maxX,minY,maxY,minZ,maxZ,x1,y1,x2,y2);
		p2.transform(T,minX,maxX,minY,maxY,minZ,maxZ,x1,y1,x2,y2);
		GraphicsFunctions.drawLine(g2d,c,h,(int)p1.getX(),(int)p1.getY(),(int)p2.getX(),(int)p2.getY());
		p1 = new Point3D(minX,maxY,minZ,1.0);
		p2 = new Point3D(maxX,maxY,minZ,1.0);
		p1.transform(T,minX,maxX,minY,maxY,minZ,maxZ,x1,y1,x2,y2);
		p2.transform(T,minX,maxX,minY,maxY,minZ,maxZ,x1,y1,x2,y2);
		GraphicsFunctions.drawLine(g2d,c,h,(int)p1.getX(),(int)p1.getY(),(int)p2.getX(),(int)p2.getY());
		p1 = new Point3D(minX,minY,minZ,1.0);
		p2 = new Point3D(minX,maxY,minZ,1.0);
		p1.transform(T,minX,maxX,minY,maxY,minZ,maxZ,x1,y1,x2,y2);
		p2.transform(T,minX,maxX,minY,maxY,minZ,maxZ,x1,y1,x2,y2);
		GraphicsFunctions.drawLine(g2d,c,h,(int)p1.getX(),(int)p1.getY(),(int)p2.getX(),(int)p2.getY());
		p1 = new Point3D(maxX,minY,minZ,1.0);
		p2 = new Point3D(maxX,maxY,minZ,1.0);
		p1.transform(T,minX,maxX,minY,maxY,minZ,maxZ,x1,y1,x2,y2);
		p2.transform(T,minX,maxX,minY,maxY,minZ,maxZ,x1,y1,x2,y2);
		GraphicsFunctions.drawLine(g2d,c,h,(int)p1.getX(),(int)p1.getY(),(int)p2.getX(),(int)p2.getY());
		// The fifth edge is the upright at (minX, minY) from minZ to maxZ, so the frame is the z =
		// minZ face plus one vertical edge.
		p1 = new Point3D(minX,minY,minZ,1.0);
		p2 = new Point3D(minX,minY,maxZ,1.0);
		p1.transform(T,minX,maxX,minY,maxY,minZ,maxZ,x1,y1,x2,y2);
		p2.transform(T,minX,maxX,minY,maxY,minZ,maxZ,x1,y1,x2,y2);
		GraphicsFunctions.drawLine(g2d,c,h,(int)p1.getX(),(int)p1.getY(),(int)p2.getX(),(int)p2.getY());
		// Only "x" and "y" get labels here; for "z" the label step draws nothing.
		drawTicLabels(axis,g2d,c,h,x1,y1,x2,y2,minX,maxX,minY,maxY,minZ,maxZ,T);
	}
	
	/**
	 * Draws grid lines across the plot area at the tic positions, if grid is set.
	 */
	public void drawGrid(boolean grid, boolean xaxis, Graphics2D g2d, Color c, int h, int w, int x1, int y1, int x2, int y2) {
		if (grid) {
			if (xaxis) {
				// Passing the full plot height or width as the tic length stretches each tic
				// across the plot area, which turns it into a grid line.
				drawAtTics(g2d,c,h,w,x1,y1,x2,y1,y2-y1);
			}
			else {
				drawAtTics(g2d,c,h,w,x1,y1,x1,y2,x2-x1);
			}
		}
	}
	
	//	Draws lines of length l onto a single axis (x or y)
	private void drawAtTics(Graphics2D g2d, Color c, int h, int w, int x1, int y1, int x2, int y2, int l) {
		if (y1==y2) {
			// a is data units per pixel and dx is pixels per tic. For 0..10 over x 50..250: a =
			// 0.05, and tic 2 gives dx = 40.
			float a = (float) (max - min)/(x2-x1);
			float dx = (float)tic/a;
			for (int i = 0; i < ntics-1; i++) {
				// Each tic grows toward the middle of height h, so on either edge it points into
				// the plot.
				if (y1 < h/2) { // Upper half - draw below x-axis
					GraphicsFunctions.drawLine(g2d,c,h,(int)(x1+i*dx),y1,(int)(x1+i*dx),y1+l);
				}
				else { // Lower half - draw above x-axis
					GraphicsFunctions.drawLine(g2d,c,h,(int)(x1+i*dx),y1,(int)(x1+i*dx),y1-l);
				}
			}
			// The final tic is placed at x2 exactly, so it lands on the edge even when the last
			// step is shorter than dx.
			if (y1 < h/2) { // Upper half - draw below x-axis
				GraphicsFunctions.drawLine(g2d,c,h,x2,y1,x2,y1+l);
			}
			else { // Lower half - draw above x-axis
				GraphicsFunctions.drawLine(g2d,c,h,x2,y1,x2,y1-l);
			}				
		}
		else {
			float a = (float) (max - min)/(y2-y1);
			float dy = (float)tic/a;
			for (int i = 0; i < ntics-1; i++) {
				if (x1 < w/2) { // Left half - draw to the right
					GraphicsFunctions.drawLine(g2d,c,h,x1,(int)(y1+i*dy),x1+l,(int)(y1+i*dy));
				}
				else { // Right half - draw to the left
					GraphicsFunctions.drawLine(g2d,c,h,x1,(int)(y1+i*dy),x1-l,(int)(y1+i*dy));
				}
			}
			if (x1 < w/2) { // Left half - draw to the right
				GraphicsFunctions.drawLine(g2d,c,h,x1,y2,x1+l,y2);
			}
			else { // Right half - draw to the left 
				GraphicsFunctions.drawLine(g2d,c,h,x1,y2,x1-l,y2);
			}
		}
	}
	
	//	Draws labels onto a single Axis (x or y)
	private void drawTicLabels(Graphics2D g2d, Color c, int h, int w, int x1, int y1, int x2, int y2) {
		int descent = g2d.getFontMetrics().getMaxDescent();
		// n is the index of the last label; the loops handle labels 0..n-1, and label n is drawn
		// at the end point.
		int n = label.length-1;
		int y;
		if (y1==y2) {
			boolean drawNextLabel = true;
			float a = (float) (max - min)/(x2-x1);
			float dx = (float)tic/a;
			for (int i = 0; i < n; i++) {
				if (drawNextLabel) {
					int fh = label[i].getSingleTextHeight(); // fontHeight
					// Raises the label centre above y1 by the font's max descent, one line height
					// and one pixel.
					y = y1-descent-fh-1;
					label[i].draw((int)(x1+i*dx),y,"x-centre,y-centre",Label.ROTATE_NONE,g2d,c,h);
				}
				// skip the next label if this one overlaps it
				float labelDistance = dx;
				// The last interior label is compared against the shorter remaining gap to x2, not
				// against dx.
				if (i == n-1) {
					labelDistance = (float)x2-(float)(x1+(n-1)*dx);
				}
				// Uses label i's width whether or not label i was drawn. So if every label is 50
				// wide and dx is 40, only label 0 appears and the rest, including the end label,
				// are skipped.
				if (label[i].getTextWidth() > labelDistance) {
					drawNextLabel = false;
				}
				else {
					drawNextLabel = true;
				}				
			}
			if (drawNextLabel) {
				int fh = label[n].getSingleTextHeight(); // fontHeight
				y = y1-descent-fh-1;
				label[n].draw(x2,y,"x-centre,y-centre",Label.ROTATE_NONE,g2d,c,h);
			}
		}
		else {
			float a = (float) (max - min)/(y2-y1);
			float dy = (float)tic/a;
			for (int i = 0; i < n; i++) {
				// Vertical labels are right-aligned labelGap pixels left of x1, shifted by the
				// descent, with no overlap check.
				y = (int)(y1+i*dy)-descent;
				label[i].draw(x1-labelGap,y,"x-right,y-centre",Label.ROTATE_NONE,g2d,c,h);
			}
			y = y2-descent;
			label[n].draw(x1-labelGap,y,"x-right,y-centre",Label.ROTATE_NONE,g2d,c,h);
		}
	}
	
	public void drawTicLabel(Graphics2D g2d, Color c, int h, int i, int x, int y) {
		// Throws if setLabels has not run, since label is null until then; i must be below
		// getNumLabels().
		label[i].draw(x,y,"x-centre,y-centre",Label.ROTATE_NONE,g2d,c,h);
	}
	
	public int getNumLabels() {
		return label.length;
	}
	
	private void drawTicLabels(String axis, Graphics2D g2d, Color c, int h, int x1, int y1, int x2, int y2, double minX, double maxX, double minY, double maxY, double minZ, double maxZ, Matrix T) {
		if (axis.equals("x")) {
			int n = label.length;
			for (int i = 0; i < n; i++) {
				// X labels sit 10% of the y range below minY on the z = minZ plane. Y labels below
				// use the same 10% offset of the x range to the left of minX.
				double y = minY - (maxY-minY)*0.1;
				double z = minZ;
				Point3D p = new Point3D(minX+i*tic,y,z,1.0);			
				p.transform(T,minX,maxX,minY,maxY,minZ,maxZ,x1,y1,x2,y2);
				label[i].draw((int)p.getX(),(int)p.getY(),"x-centre,y-centre",Label.ROTATE_NONE,g2d,c,h);
			}
		}
		else if (axis.equals("y")) {
			int n = label.length;
			for (int i = 0; i < n; i++) {
				double x = minX - (maxX-minX)*0.1;
				Point3D p = new Point3D(x,minY+i*tic,minZ,1.0);			
				p.transform(T,minX,maxX,minY,maxY,minZ,maxZ,x1,y1,x2,y2);
				label[i].draw((int)p.getX(),(int)p.getY(),"x-centre,y-centre",Label.ROTATE_NONE,g2d,c,h);
			}
		}
	}
	
	public double getMin() {
	    return min;
	}
	
	public double getMax() {
	    return max;
	}
	
	public double getTic() {
	    return tic;
	}
	
	public int getNtics() {
	    return ntics;
	}
	
	public boolean isUnequal() {
	    return unequal;
	}
	
	public boolean isInRange(double x) {
		// Both bounds are inclusive, so min and max themselves count as in range.
		return (x>=min && x<=max);
	}
	
	/**
	 * Returns the widest label in pixels, which callers can use to size a margin; it needs
	 * setLabels first.
	 */
	public int getWidthAxisLabel() {
		int w = 0;
		for (int i = 0; i < label.length; i++) {
			if (label[i].getTextWidth() > w) {
				w = label[i].getTextWidth();
			}
		}
		return w;
	}
	
	public int getHeightAxisLabel() {
		// Uses getTextHeight rather than the getSingleTextHeight used for 2D placement.
		int h = 0;
		for (int i = 0; i < label.length; i++) {
			if (label[i].getTextHeight() > h) {
				h = label[i].getTextHeight();
			}
		}
		return h;
	}
	
	public int getLabelGap() {
		return labelGap;
	}
	
	public void print() {
		System.out.println("tic: " + tic);
		for (int i = 0; i < ntics; i++) {
			// Prints min + tic*i for every position, so the last value printed is not max when the
			// range was not adjusted: 0..9.5 prints 10.
			System.out.println("" + (min+tic*i));
		}
	}
}
