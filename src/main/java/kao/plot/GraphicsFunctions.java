/*
 * Static Java2D drawing helpers for a plotting package: text, lines, pixels, rectangles, 2D curves
 * and markers, color-mapped matrices, and the grid, box edges, tics and labels of a 3D chart. Each
 * low-level primitive passes its y through Functions.getY with the height h before drawing, and
 * the higher-level routines mostly hand raw plot coordinates down to drawLine or drawPixel so that
 * this happens there. 2D plots scale data linearly into the pixel box x1..x2, y1..y2 with the
 * factor from transform; 3D plots project homogeneous Point3D values with a matrix T. draw3DGrid
 * and draw3DAxis take T and four flags, which getTransformationMatrix and isMinAxis produce from
 * an azimuth and an elevation. Color and the antialiasing hint are left set on the shared
 * Graphics2D; only stroke and font are put back, where a method changes them.
 */
package kao.plot;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.font.TextAttribute;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.text.AttributedString;

import kao.math.matvec.Matrix;
import kao.math.matvec.Vector;

/**
 * Holds only static methods; being abstract, it is never instantiated directly.
 */
public abstract class GraphicsFunctions{
	/**
	 * Sets the color and antialiasing hint on g2d and leaves them set; only y is converted with h,
	 * x is used as given.
	 */
	public static void drawString(Graphics2D g2d, Color c, int h, int x, int y, String s){
		g2d.setColor(c);
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
     			RenderingHints.VALUE_ANTIALIAS_ON);
		y = Functions.getY(y,h);
		g2d.drawString(s, x, y);
	}


	/**
	 * Drawing through the iterator lets the per-run fonts and attributes stored in s apply.
	 */
	public static void drawString(Graphics2D g2d, Color c, int h, int x, int y, AttributedString s){
		g2d.setColor(c);
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
     			RenderingHints.VALUE_ANTIALIAS_ON);
		y = Functions.getY(y,h);
		g2d.drawString(s.getIterator(), x, y);
	}

	/**
	 * angle is in radians, as AffineTransform.rotate expects. The rotated font is derived from the
	 * current one and the original is restored after drawing, so later text is upright again; the
	 * color and hint stay set.
	 */
	public static void drawVertString(Graphics2D g2d, Color c, int h, int x, int y, String s, double angle){
		g2d.setColor(c);
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
     			RenderingHints.VALUE_ANTIALIAS_ON);
		y = Functions.getY(y,h);
		AffineTransform at = new AffineTransform();
		Font f = g2d.getFont();
		at.rotate(angle);
		Font f1 = f.deriveFont(at);
		g2d.setFont(f1);
		g2d.drawString(s, x, y);
		g2d.setFont(f);
	}


	/**
	 * Rotates by putting TextAttribute.TRANSFORM on the whole of s rather than changing the g2d
	 * font, so the attribute remains on s after the call.
	 */
	public static void drawVertString(Graphics2D g2d, Color c, int h, int x, int y, AttributedString s, double angle){
		g2d.setColor(c);
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
     			RenderingHints.VALUE_ANTIALIAS_ON);
		y = Functions.getY(y,h);
		AffineTransform at = new AffineTransform();
		at.rotate(angle);
		//follows the angle of AffineTransform at
		s.addAttribute(TextAttribute.TRANSFORM, at);
		g2d.drawString(s.getIterator(), x, y);
	}




	/**
	 * Both endpoints go through Functions.getY with the same h, so callers pass plot-frame
	 * coordinates.
	 */
	public static void drawLine(Graphics2D g2d, Color c, int h, int x1, int y1, int x2, int y2){
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
     			RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setColor(c);
		y1 = Functions.getY(y1,h);
		y2 = Functions.getY(y2,h);
		g2d.drawLine(x1, y1, x2, y2);
	}



	/**
	 * Draws one device pixel as a 1x1 filled rectangle at the converted position.
	 */
	public static void drawPixel(Graphics2D g2d, Color c, int h, int x, int y){
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
     			RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setColor(c);
		y = Functions.getY(y,h);
		g2d.fillRect(x, y, 1, 1);
	}

	/**
	 * Walks the edges (x1,y1), (x2,y1), (x2,y2), (x1,y2) and back; each drawLine re-sets the color
	 * and hint.
	 */
	public static void drawRect(Graphics2D g2d, Color c, int h, int x1, int y1, int x2, int y2){
		drawLine(g2d, c, h, x1, y1, x2, y1);
		drawLine(g2d, c, h, x2, y1, x2, y2);
		drawLine(g2d, c, h, x2, y2, x1, y2);
		drawLine(g2d, c, h, x1, y2, x1, y1);
	}

	/**
	 * Both ranges are inclusive and nothing is drawn when x1 > x2 or y1 > y2; for example x1=0,
	 * x2=2, y1=0, y2=1 draws 3*2 = 6 pixels, each through drawPixel.
	 */
	public static void fillRect(Graphics2D g2d, Color c, int h, int x1, int y1, int x2, int y2){
		for (int i = x1; i <= x2; i++){
			for (int j = y1; j <= y2; j++){
				drawPixel(g2d, c, h, i, j);
			}
		}
	}


	/**
	 * Maps each data value v to ax*v - (int)(min*ax) + x1. With min 0, max 10, x1 50, x2 150: ax
	 * is 10, so x = 5 lands at pixel 100 and x = 10 at 150.
	 */
	public static void plot(Graphics2D g2d, Color c, String type, int h, Vector x, Vector y, AxisProperties apx, AxisProperties apy, int x1, int y1, int x2, int y2, int ps, int ls){

		double ax = transform(apx.getMin(),apx.getMax(),x1,x2);
		double ay = transform(apy.getMin(),apy.getMax(),y1,y2);
		
		// The offset is truncated to an int, so when min*ax is fractional the whole curve shifts
		// by under one pixel.
		int pxmin = (int)(apx.getMin()*ax);
		int pymin = (int)(apy.getMin()*ay);
		
		Vector px = x.mult(ax);
		px = px.sub(pxmin);
		px = px.add(x1); //graphics frame for drawing in pixels
		
		Vector py = y.mult(ay);
		py = py.sub(pymin);
		py = py.add(y1); //graphics frame for drawing in pixels

		doPlot(g2d, c, type, h, px, py, x1, y1, x2, y2, ps, ls);
	}

	/**
	 * Projects each (x, y, z) through T into pixel coordinates, keeps only the screen X and Y, and
	 * draws them with the same line or marker logic as the 2D plot.
	 */
	public static void plot(Graphics2D g2d, Color c, String type, int h, Vector x, Vector y, Vector z, AxisProperties apx, AxisProperties apy, AxisProperties apz, int x1, int y1, int x2, int y2, int ps, int ls, double azimuth, double elevation){


		double minX = apx.getMin();
		double maxX = apx.getMax();

		double minY = apy.getMin();
		double maxY = apy.getMax();

		double minZ = apz.getMin();
		double maxZ = apz.getMax();
		
		Vector px = Vector.zeros(x);		
		Vector py = Vector.zeros(y);		

		// T is built once here and shared by every point of this call.
		Matrix T = getTransformationMatrix(azimuth, elevation);

		int fe = x.getFirstElement();
		int le = x.getLastElement();
		// Walks the index range of x from its first to its last element; y and z are read at the
		// same indices, so they must cover that range.
		for (int i = fe; i <= le; i++){
			Point3D p = new Point3D(x.get(i),y.get(i),z.get(i),1.0);
			p.transform(T, minX, maxX, minY, maxY, minZ, maxZ, x1, y1, x2, y2);
			px.set(i,p.getX());
			py.set(i,p.getY());
		}

		doPlot(g2d, c, type, h, px, py, x1, y1, x2, y2, ps, ls);
	}	


	/**
	 * Line types "-", "--" and "-." draw one connected GeneralPath of width ls; "+" and "x" draw a
	 * marker of size ps at each point; any other type draws nothing.
	 */
	private static void doPlot(Graphics2D g2d, Color c, String type, int h, Vector x, Vector y, int x1, int y1, int x2, int y2, int ps, int ls){


		if (type.equals("-") || type.equals("--") || type.equals("-.")){

			Stroke oldStroke = g2d.getStroke();

			//solid line
			BasicStroke stroke = new BasicStroke(ls);

			if (type.equals("--")){
				// A single dash length alternates 5 pixels on and 5 off.
				stroke = new BasicStroke(ls, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0, new float[]{5}, 0);
			}else if (type.equals("-.")){		
				// Dash-dot pattern: 5 on, 5 off, 1 on, 5 off.
				stroke = new BasicStroke(ls, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0, new float[]{5, 5, 1, 5}, 0);
			}

	     	g2d.setStroke(stroke);
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
	     			RenderingHints.VALUE_ANTIALIAS_ON);
			g2d.setColor(c);

			
			
		    GeneralPath line = new GeneralPath();
			// k only tells the first point apart, which starts the path with moveTo; every later
			// point adds a segment.
			int k = 0;
			for (int i= 0; i < x.getLength(); i++){
				int px = (int)x.get(i);
				// y is converted here because the path is drawn directly rather than through
				// drawLine.
				int py = Functions.getY((int)y.get(i),h);

				if (k == 0){
				line.moveTo(px, py);
				k++;
				}else{
					line.lineTo(px, py);
				}	
			}

			g2d.draw(line);
				
			// Only the stroke is restored; the color and antialiasing hint stay set on g2d.
			g2d.setStroke(oldStroke);
		}else{

			for (int i= 0; i < x.getLength(); i++){
				int px = (int)x.get(i);
				// y is left raw here since drawPlus and drawX draw through drawLine, which applies
				// Functions.getY itself.
				int py = (int)y.get(i);
			
				if (type.equals("+")){
					drawPlus(g2d, c, h, px, py, ps);
				}else if (type.equals("x")){
					drawX(g2d, c, h, px, py, ps);
				}
			}
		}
	}

/**
 * Fills each cell between adjacent grid rows and columns of mat pixel by pixel, coloring each
 * pixel from Palette p by a value interpolated from the cell's four corners. y gives the data
 * coordinate of each matrix row and x of each column, read from index 0.
 */
public static void plotMatrix(Graphics2D g2d, Color c, String type, int h, Vector x, Vector y, Matrix mat, AxisProperties apx, AxisProperties apy, int x1, int y1, int x2, int y2, int ps, int ls, Palette p){

		double ax = transform(apx.getMin(),apx.getMax(),x1,x2);
		double ay = transform(apy.getMin(),apy.getMax(),y1,y2);
		
		double pxmin = apx.getMin()*ax;
		double pymin = apy.getMin()*ay;

		// Rows and columns both stop one short, because every cell needs its next row and next
		// column as corners.
		for (int row = 0; row < mat.getRows()-1; row++){
			Vector row1 = mat.getRow(row);
			Vector row2 = mat.getRow(row+1);
			// Unlike plot, pixel positions are rounded, not truncated.
			int py1 = (int)Math.round((ay*(y.get(row)) - pymin + y1));
			int py2 = (int)Math.round((ay*(y.get(row+1)) - pymin + y1));

			// Neighbouring cells share an edge column; along it both cells interpolate between the
			// same two matrix values, so the redrawn pixels get the same value.
			for (int col = 0; col < row1.getLength()-1; col++){
				int px1 = (int)Math.round((ax*x.get(col) - pxmin + x1));
				int px2 = (int)Math.round((ax*x.get(col+1) - pxmin + x1));

				//first coord is element on LOWER left corner
				//second coord is element on LOWER right corner
				//third coord is element on TOP right corner
				//fourth coord is element on TOP left corner
				double a1 = row1.get(col);	
				double a2 = row1.get(col+1);	
				double a3 = row2.get(col+1);	
				double a4 = row2.get(col);	

				double dxdy = (px2 - px1)*(py2 - py1);
				for (int yy = py1; yy <= py2; yy++){
					// Both ranges are inclusive. At (px1, py1) the formula gives a1, at (px2, py1)
					// a2, at (px2, py2) a3 and at (px1, py2) a4; at the cell centre each weight is
					// 1/4, so val is the mean of the four.
					for (int xx = px1; xx <= px2; xx++){

						//bilinear interpolation between the four corner values
						double val = a1*(px2-xx)*(py2-yy)/dxdy + a2*(xx-px1)*(py2-yy)/dxdy + a3*(xx-px1)*(yy-py1)/dxdy + a4*(px2-xx)*(yy-py1)/dxdy;


						Color c1 = p.getColor(val);			

						drawPixel(g2d, c1, h, xx, yy);
					}
				}
			}

		}
}		
			


	/**
	 * Each arm reaches 2*ps pixels from the centre; ps = 2 draws from x-4 to x+4 and from y-4 to
	 * y+4.
	 */
	public static void drawPlus(Graphics2D g2d, Color c, int h, int x, int y, int ps){

		int rps = 2*ps; 
		drawLine(g2d, c, h, x-rps, y, x+rps, y);
		drawLine(g2d, c, h, x, y-rps, x, y+rps);
	}	


	/**
	 * Draws both diagonals of the same square drawPlus spans.
	 */
	public static void drawX(Graphics2D g2d, Color c, int h, int x, int y, int ps) {
		int rps = 2*ps; 
		drawLine(g2d, c, h, x-rps, y+rps, x+rps, y-rps);
		drawLine(g2d, c, h, x-rps, y-rps, x+rps, y+rps);
	}	


	/**
	 * Returns pixels per data unit, (pmax - pmin)/(xmax - xmin); data 0..10 onto pixels 50..150
	 * gives 10.
	 */
	public static double transform(double xmin, double xmax, int pmin, int pmax) {
		double prange = pmax - pmin;
		double range = xmax - xmin;
		double alpha = prange/range;

		return alpha;
	}
	
	/**
	 * Angles are in degrees. Only the upper-left 3x3 block depends on them; the last row and
	 * column keep the homogeneous w unchanged.
	 */
	public static Matrix getTransformationMatrix(double azimuth, double elevation){

		Matrix T = new Matrix(0,4,0,4,false);

		// Out-of-range angles are pinned, not wrapped: an azimuth of 200 is treated as 180, not
		// -160.
		if (elevation > 90){
			elevation = 90;
		}else if (elevation < -90){
			elevation = -90;
		}			

		if (azimuth > 180){
			azimuth = 180;
		}else if (azimuth < -180){
			azimuth = -180;
		}			


		
		//convert elevation into radians
		elevation = (elevation*(float)Math.PI)/180;
		float sne =  (float) Math.sin(elevation);
		float cne =  (float) Math.cos(elevation);

		//convert azimuth into radians
		azimuth = (azimuth*(float)Math.PI)/180;
		float sna = (float) Math.sin(azimuth);
		float cna = (float) Math.cos(azimuth);

		// For azimuth 0 and elevation 0 the first row is (1, 0, 0), the second (0, 0, 1) and the
		// third (0, -1, 0), so the second row then takes z alone.
		T.set(0,0,cna);
		T.set(0,1,sna);
		T.set(0,2,0.0);
		T.set(0,3,0.0);

		T.set(1,0,-sne*sna);
		T.set(1,1,sne*cna);
		T.set(1,2,cne);
		T.set(1,3,0.0);

		T.set(2,0,cne*sna);
		T.set(2,1,-cne*cna);
		T.set(2,2,sne);
		T.set(2,3,0.0);

		T.set(3,0,0.0);
		T.set(3,1,0.0);
		T.set(3,2,0.0);
		T.set(3,3,1.0);

		return T;
	}


/**
 * Returns four unprojected data-space corners of the axis box, picked by the azimuth quadrant and
 * the sign of elevation.
 */
public static Point3D[] coordinatesOfChartBox(double azimuth, double elevation, AxisProperties apx, AxisProperties apy, AxisProperties apz) {

	Point3D[] pta = new Point3D[8];	
	Point3D[] pts = new Point3D[4];
	// Corners 0, 1, 2 and 7 lie on the zmin face; 3, 4, 5 and 6 lie on zmax directly above 2, 1, 0
	// and 7.
	pta[0] = new Point3D(apx.getMax(),apy.getMin(),apz.getMin(),1);
	pta[1] = new Point3D(apx.getMin(),apy.getMin(),apz.getMin(),1);
	pta[2] = new Point3D(apx.getMin(),apy.getMax(),apz.getMin(),1);
	pta[3] = new Point3D(apx.getMin(),apy.getMax(),apz.getMax(),1);
	pta[4] = new Point3D(apx.getMin(),apy.getMin(),apz.getMax(),1);
	pta[5] = new Point3D(apx.getMax(),apy.getMin(),apz.getMax(),1);
	pta[6] = new Point3D(apx.getMax(),apy.getMax(),apz.getMax(),1);
	pta[7] = new Point3D(apx.getMax(),apy.getMax(),apz.getMin(),1);

	int[] npts = new int[4];	
	npts[0] = 0;
	npts[1] = 1;
	npts[2] = 2;
	npts[3] = 3;

	// In every case the first three corners are on the zmin face and joined by two box edges
	// meeting at pts[1], and the fourth sits on zmax directly above the third. An azimuth outside
	// -180..180 keeps the default.
	if (elevation >= 0) {
			if (azimuth >=-180. && azimuth < -90.) {
				npts = new int[]{1, 2, 7, 6};
			} else if (azimuth >= -90. && azimuth < 0) {
				npts = new int[]{0, 1, 2, 3};
			} else if (azimuth >= 0 && azimuth < 90.) {
				npts = new int[]{7, 0, 1, 4};
			} else if (azimuth >= 90. && azimuth <= 180.) {
				npts = new int[]{2, 7, 0, 5};
			}
	}else if (elevation < 0) {
         if (azimuth >= -180. && azimuth < -90.) {
             npts = new int[]{1, 0, 7, 6};
         } else if (azimuth >= -90. && azimuth < 0) {
             npts = new int[]{0, 7, 2, 3};
         } else if (azimuth >= 0 && azimuth < 90.) {
            npts = new int[]{7, 2, 1, 4};
         } else if (azimuth >= 90. && azimuth <= 180.) {
             npts = new int[]{2, 1, 0, 5};
         }
     }

    for (int i = 0; i < 4; i++) {
        pts[i] = pta[npts[i]];
    }

	return pts;

}

/**
 * Returns four flags chosen by the azimuth quadrant and the sign of elevation. In this class
 * draw3DGrid reads [0] and [1] to pick its wall planes, and draw3DAxis reads [0] to [3] for label
 * sides and the corner of the vertical edge.
 */
public static boolean[] isMinAxis(double azimuth, double elevation, AxisProperties apx, AxisProperties apy, AxisProperties apz) {

	Point3D[] pta = new Point3D[8];	
	pta[0] = new Point3D(apx.getMax(),apy.getMin(),apz.getMin(),1);
	pta[1] = new Point3D(apx.getMin(),apy.getMin(),apz.getMin(),1);
	pta[2] = new Point3D(apx.getMin(),apy.getMax(),apz.getMin(),1);
	pta[3] = new Point3D(apx.getMin(),apy.getMax(),apz.getMax(),1);
	pta[4] = new Point3D(apx.getMin(),apy.getMin(),apz.getMax(),1);
	pta[5] = new Point3D(apx.getMax(),apy.getMin(),apz.getMax(),1);
	pta[6] = new Point3D(apx.getMax(),apy.getMax(),apz.getMax(),1);
	pta[7] = new Point3D(apx.getMax(),apy.getMax(),apz.getMin(),1);

	//order is xminmin,yminmin,xmaxmin,ymaxmin
	boolean[] axis  = new boolean[4];

	axis[0] = true;
	axis[1] = true;
	axis[2] = true;
	axis[3] = false;


	// An azimuth outside -180..180 keeps the default flags, which match the case of elevation >= 0
	// with azimuth in -90..0.
	if (elevation >= 0) {
			if (azimuth >=-180. && azimuth < -90.) {
				axis = new boolean[]{true, false, false, false};
			} else if (azimuth >= -90. && azimuth < 0) {
				axis = new boolean[]{true, true, true, false};
			} else if (azimuth >= 0 && azimuth < 90.) {
				axis = new boolean[]{false, true, true, true};
			} else if (azimuth >= 90. && azimuth <= 180.) {
				axis = new boolean[]{false, false, false, true};
			}
	}else if (elevation < 0) {
         if (azimuth >= -180. && azimuth < -90.) {
             axis = new boolean[]{false, true, false, false};
         } else if (azimuth >= -90. && azimuth < 0) {
             axis = new boolean[]{false, false, true, false};
         } else if (azimuth >= 0 && azimuth < 90.) {
            axis = new boolean[]{false, true, true, true};
         } else if (azimuth >= 90. && azimuth <= 180.) {
             axis = new boolean[]{true, true, false, true};
         }
     }

    return axis;
}



/**
 * Does nothing when grid is false. Tic positions are min + i*tic for i from 0 to Ntics-1; min 0,
 * tic 2 and 6 tics give 0, 2, ..., 10.
 */
public static void draw3DGrid(boolean grid, Graphics2D g2d, Color c, int h, AxisProperties apx, AxisProperties apy, AxisProperties apz,
		 int x1, int y1, int x2, int y2, Matrix T, boolean[] axis) {
	
	if (grid) {
		
		
		double minX = apx.getMin();
		double maxX = apx.getMax();
	
		double minY = apy.getMin();
		double maxY = apy.getMax();
	
		double minZ = apz.getMin();
		double maxZ = apz.getMax();
		
		// Floor grid on the zmin plane: a line across the y range at each x tic, then a line
		// across the x range at each y tic.
		for (int i = 0; i < apx.getNtics(); i++) {
			double x = apx.getMin() + i*(apx.getTic());
			double z = apz.getMin();
			double ymin = apy.getMin();
			double ymax = apy.getMax();
			Point3D p1 = new Point3D(x,ymin,z,1);
			Point3D p2 = new Point3D(x,ymax,z,1);
			p1.transform(T, minX, maxX, minY, maxY, minZ, maxZ, x1, y1, x2, y2);
			p2.transform(T, minX, maxX, minY, maxY, minZ, maxZ, x1, y1, x2, y2);		
			drawLine(g2d, c, h, (int) p1.getX(), (int) p1.getY(), (int) p2.getX(), (int) p2.getY());
		}

		for (int i = 0; i < apy.getNtics(); i++) {
			double y = apy.getMin() + i*(apy.getTic());
			double z = apz.getMin();
			double xmin = apx.getMin();
			double xmax = apx.getMax();
			Point3D p1 = new Point3D(xmin,y,z,1);
			Point3D p2 = new Point3D(xmax,y,z,1);
			p1.transform(T, minX, maxX, minY, maxY, minZ, maxZ, x1, y1, x2, y2);
			p2.transform(T, minX, maxX, minY, maxY, minZ, maxZ, x1, y1, x2, y2);		
			drawLine(g2d, c, h, (int) p1.getX(), (int) p1.getY(), (int) p2.getX(), (int) p2.getY());
		
		}

		
		// Wall at fixed y, at ymax when axis[1] is set and ymin otherwise, with a vertical line at
		// each x tic and a horizontal one at each z tic.
		double y = apy.getMin();
		if (axis[1]) {
			y = apy.getMax();
		}

		for (int i = 0; i < apx.getNtics(); i++) {
			double x = apx.getMin() + i*(apx.getTic());
			Point3D p1 = new Point3D(x,y,minZ,1);
			Point3D p2 = new Point3D(x,y,maxZ,1);
			p1.transform(T, minX, maxX, minY, maxY, minZ, maxZ, x1, y1, x2, y2);
			p2.transform(T, minX, maxX, minY, maxY, minZ, maxZ, x1, y1, x2, y2);		
			drawLine(g2d, c, h, (int) p1.getX(), (int) p1.getY(), (int) p2.getX(), (int) p2.getY());
		}

		for (int i = 0; i < apz.getNtics(); i++) {
			double z = apz.getMin() + i*(apz.getTic());
			Point3D p1 = new Point3D(minX,y,z,1);
			Point3D p2 = new Point3D(maxX,y,z,1);
			p1.transform(T, minX, maxX, minY, maxY, minZ, maxZ, x1, y1, x2, y2);
			p2.transform(T, minX, maxX, minY, maxY, minZ, maxZ, x1, y1, x2, y2);		
			drawLine(g2d, c, h, (int) p1.getX(), (int) p1.getY(), (int) p2.getX(), (int) p2.getY());
		}

		// Wall at fixed x, at xmax when axis[0] is set and xmin otherwise, gridded by the y and z
		// tics.
		double x = apx.getMin();
		if (axis[0]) {
			x = apx.getMax();
		}

		for (int i = 0; i < apy.getNtics(); i++) {
			double y3 = apy.getMin() + i*(apy.getTic());
			Point3D p1 = new Point3D(x,y3,minZ,1);
			Point3D p2 = new Point3D(x,y3,maxZ,1);
			p1.transform(T, minX, maxX, minY, maxY, minZ, maxZ, x1, y1, x2, y2);
			p2.transform(T, minX, maxX, minY, maxY, minZ, maxZ, x1, y1, x2, y2);		
			drawLine(g2d, c, h, (int) p1.getX(), (int) p1.getY(), (int) p2.getX(), (int) p2.getY());
		}

		for (int i = 0; i < apz.getNtics(); i++) {
			double z = apz.getMin() + i*(apz.getTic());
			Point3D p1 = new Point3D(x,minY,z,1);
			Point3D p2 = new Point3D(x,maxY,z,1);
			p1.transform(T, minX, maxX, minY, maxY, minZ, maxZ, x1, y1, x2, y2);
			p2.transform(T, minX, maxX, minY, maxY, minZ, maxZ, x1, y1, x2, y2);		
			drawLine(g2d, c, h, (int) p1.getX(), (int) p1.getY(), (int) p2.getX(), (int) p2.getY());
		}
	}
}


/**
 * Draws the four zmin edges of the box, one vertical edge, inward tic marks, and tic labels placed
 * through the AxisProperties objects, all projected with T.
 */
public static void draw3DAxis(Graphics2D g2d, Color c, int h, AxisProperties apx, AxisProperties apy, AxisProperties apz,
		 int x1, int y1, int x2, int y2, Matrix T, boolean[] axis) {
	double minX = apx.getMin();
	double maxX = apx.getMax();

	double minY = apy.getMin();
	double maxY = apy.getMax();

	double minZ = apz.getMin();
	double maxZ = apz.getMax();

// x-axis range

	Point3D p1 = new Point3D(apx.getMin(),apy.getMin(),apz.getMin(),1);
	// The two x-direction edges at ymin and ymax, then the two y-direction edges at xmin and xmax,
	// all on zmin.
	Point3D p2 = new Point3D(apx.getMax(),apy.getMin(),apz.getMin(),1);
	p1.transform(T, minX, maxX, minY, maxY, minZ, maxZ, x1, y1, x2, y2);
	p2.transform(T, minX, maxX, minY, maxY, minZ, maxZ, x1, y1, x2, y2);		
	drawLine(g2d, c, h, (int) p1.getX(), (int) p1.getY(), (int) p2.getX(), (int) p2.getY());


	p1 = new Point3D(apx.getMin(),apy.getMax(),apz.getMin(),1);
	p2 = new Point3D(apx.getMax(),apy.getMax(),apz.getMin(),1);
	p1.transform(T, minX, maxX, minY, maxY, minZ, maxZ, x1, y1, x2, y2);
	p2.transform(T, minX, maxX, minY, maxY, minZ, maxZ, x1, y1, x2, y2);		
	drawLine(g2d, c, h, (int) p1.getX(), (int) p1.getY(), (int) p2.getX(), (int) p2.getY());


// y-axis range
	p1 = new Point3D(apx.getMin(),apy.getMin(),apz.getMin(),1);
	p2 = new Point3D(apx.getMin(),apy.getMax(),apz.getMin(),1);
	p1.transform(T, minX, maxX, minY, maxY, minZ, maxZ, x1, y1, x2, y2);
	p2.transform(T, minX, maxX, minY, maxY, minZ, maxZ, x1, y1, x2, y2);		
	drawLine(g2d, c, h, (int) p1.getX(), (int) p1.getY(), (int) p2.getX(), (int) p2.getY());
	
	
	p1 = new Point3D(apx.getMax(),apy.getMin(),apz.getMin(),1);
	p2 = new Point3D(apx.getMax(),apy.getMax(),apz.getMin(),1);
	p1.transform(T, minX, maxX, minY, maxY, minZ, maxZ, x1, y1, x2, y2);
	p2.transform(T, minX, maxX, minY, maxY, minZ, maxZ, x1, y1, x2, y2);		
	drawLine(g2d, c, h, (int) p1.getX(), (int) p1.getY(), (int) p2.getX(), (int) p2.getY());


//z-axis range
	double x = apx.getMax();
	double y = apy.getMax();
	// The vertical edge stands at xmin when axis[2] is set, else xmax, and at ymin when axis[3] is
	// set, else ymax.
	if (axis[2]) {
	x = apx.getMin();
	}

	if (axis[3]) {
	y = apy.getMin();
	}

	Point3D p11 = new Point3D(x,y,apz.getMin(),1);
	Point3D p21 = new Point3D(x,y,apz.getMax(),1);
	p11.transform(T, minX, maxX, minY, maxY, minZ, maxZ, x1, y1, x2, y2);
	p21.transform(T, minX, maxX, minY, maxY, minZ, maxZ, x1, y1, x2, y2);		
	drawLine(g2d, c, h, (int) p11.getX(), (int) p11.getY(), (int) p21.getX(), (int) p21.getY());

	//tics at the x and y axis	
	double xrange = apx.getMax() - apx.getMin();
	// Tic marks are 2.5% of the other axis range; a y range of 0..10 gives x-edge tics 0.25 long.
	double dx = xrange*0.025;
	double yrange = apy.getMax() - apy.getMin();
	double dy = yrange*0.025;
	double zrange = apz.getMax() - apz.getMin();
	double dz = zrange*0.025;

	// Only inner tics are drawn, i from 1 to Ntics-2, since the end tics fall on box corners. Each
	// points inward from both x-direction edges.
	for (int i = 1; i < apx.getNtics()-1; i++) {
		x = apx.getMin() + i*(apx.getTic());
		double z = apz.getMin();
		y = apy.getMin();
		Point3D p12 = new Point3D(x,y,z,1);
		Point3D p22 = new Point3D(x,y+dy,z,1);
		p12.transform(T, minX, maxX, minY, maxY, minZ, maxZ, x1, y1, x2, y2);
		p22.transform(T, minX, maxX, minY, maxY, minZ, maxZ, x1, y1, x2, y2);		
		drawLine(g2d, c, h, (int) p12.getX(), (int) p12.getY(), (int) p22.getX(), (int) p22.getY());
		
		y = apy.getMax();
		Point3D p13 = new Point3D(x,y,z,1);
		Point3D p23 = new Point3D(x,y-dy,z,1);
		p13.transform(T, minX, maxX, minY, maxY, minZ, maxZ, x1, y1, x2, y2);
		p23.transform(T, minX, maxX, minY, maxY, minZ, maxZ, x1, y1, x2, y2);		
		drawLine(g2d, c, h, (int) p13.getX(), (int) p13.getY(), (int) p23.getX(), (int) p23.getY());
	}


	for (int i = 1; i < apy.getNtics() - 1; i++) {
		y = apy.getMin() + i*(apy.getTic());
		double z = apz.getMin();
		x = apx.getMin();
		Point3D p12 = new Point3D(x,y,z,1);
		Point3D p22 = new Point3D(x+dx,y,z,1);
		p12.transform(T, minX, maxX, minY, maxY, minZ, maxZ, x1, y1, x2, y2);
		p22.transform(T, minX, maxX, minY, maxY, minZ, maxZ, x1, y1, x2, y2);		
		drawLine(g2d, c, h, (int) p12.getX(), (int) p12.getY(), (int) p22.getX(), (int) p22.getY());
	
		x = apx.getMax();
		Point3D p13 = new Point3D(x,y,z,1);
		Point3D p23 = new Point3D(x-dx,y,z,1);
		p13.transform(T, minX, maxX, minY, maxY, minZ, maxZ, x1, y1, x2, y2);
		p23.transform(T, minX, maxX, minY, maxY, minZ, maxZ, x1, y1, x2, y2);		
		drawLine(g2d, c, h, (int) p13.getX(), (int) p13.getY(), (int) p23.getX(), (int) p23.getY());
	}



	//tics at the corner

	x = apx.getMax();
	y = apy.getMax();
	if (axis[2]) {
	x = apx.getMin();
	}		

	if (axis[3]) {
	y = apy.getMin();
	}		

	// Z tics include both ends and are offset by (dx, dy)/sqrt(2) in +x and +y whichever corner
	// was chosen.
	double f = Math.sqrt(2);

	for (int i = 0; i< apz.getNtics(); i++) {
		double z = apz.getMin() + i*(apz.getTic());
		Point3D p12 = new Point3D(x,y,z,1);
		Point3D p22 = new Point3D(x+dx/f,y+dy/f,z,1);
		p12.transform(T, minX, maxX, minY, maxY, minZ, maxZ, x1, y1, x2, y2);
		p22.transform(T, minX, maxX, minY, maxY, minZ, maxZ, x1, y1, x2, y2);		
		drawLine(g2d, c, h, (int) p12.getX(), (int) p12.getY(), (int) p22.getX(), (int) p22.getY());
	}



	//axis labels
	double dx1;
	double dy1;


	// X labels sit 10% of the y range beyond the box: at ymax+0.1*range, or at ymin-0.1*range when
	// axis[1] is set. Label i is drawn at minX + i*tic on the zmin plane.
	y = apy.getMax();
	dy1 = (maxY - minY)*0.1;
	if (axis[1]) {
	y = apy.getMin();
	dy1 = -dy1;
	}		

	int n = apx.getNumLabels();
	double tic = apx.getTic();
	for (int i = 0; i < n; i++) {
	Point3D p = new Point3D(minX + i*tic, y + dy1, minZ,1);
	p.transform(T, minX, maxX, minY, maxY, minZ, maxZ, x1, y1, x2, y2);
	apx.drawTicLabel(g2d, c, h, i, (int) p.getX(), (int) p.getY());
	}



	x = apx.getMax();
	dx1 = (maxX - minX)*0.1;
	if (axis[0]) {
	x = apx.getMin();
	dx1 = -dx1;
	}		


	n = apy.getNumLabels();
	tic = apy.getTic();
	for (int i = 0; i < n; i++) {
	Point3D p = new Point3D(x + dx1, minY + i*tic, minZ,1);
	p.transform(T, minX, maxX, minY, maxY, minZ, maxZ, x1, y1, x2, y2);
	apy.drawTicLabel(g2d, c, h, i, (int) p.getX(), (int) p.getY());
	}

	// Z labels sit at the vertical-edge corner, pushed outward by 0.1*range/sqrt(2) in both x and
	// y; for x 0..10 with axis[2] set, x is about -0.71.
	x = apx.getMax();
	dx1 = (maxX - minX)*0.1;
	y = apy.getMax();
	dy1 = (maxY - minY)*0.1;
	if (axis[2]) {
	x = apx.getMin();
	dx1 = -dx1;
	}
	if (axis[3]) {
	y = apy.getMin();
	dy1 = -dy1;
	}

	n = apz.getNumLabels();
	tic = apz.getTic();
	f = Math.sqrt(2);
	for (int i = 0; i < n; i++) {
	Point3D p = new Point3D(x + dx1/f, y + dy1/f, minZ + i*tic,1);
	p.transform(T, minX, maxX, minY, maxY, minZ, maxZ, x1, y1, x2, y2);
	apz.drawTicLabel(g2d, c, h, i, (int) p.getX(), (int) p.getY());
	}


	}
	
}
