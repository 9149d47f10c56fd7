/*
 * Draws a vertical colour bar for a contour plot, from the matrix minimum to its maximum, with
 * labelled axis beside it. The constructor measures the labels to fix the width;
 * setLocationProperties and setBH must set corner and height before draw.
 */
package kao.plot;

import java.awt.Color;
import java.awt.Graphics2D;

import kao.math.matvec.Matrix;

public class ContourBar {
	private double min;
	private double max;
	private int w;
	private int x0;
	private int y0;
	private Palette p;
	private AxisProperties ap;
	private int lw;
	private int gap;
	private int bw;
	private int bh;
	
	public ContourBar(Matrix mat, Graphics2D g2d, Palette p, int bw) {
		min = mat.min()[0];
		max = mat.max()[0];
		this.p = p;
		this.bw = bw;
		
		ap = new AxisProperties(min, max, false);
		ap.setLabels(g2d);
		lw = ap.getWidthAxisLabel();
		gap = 5;
		w = lw + 2*gap + bw;
	}
	
	public void setLocationProperties(int x, int y, String por) {	
		String[] temp = por.split(",");
		for(int i = 0; i < temp.length; i++) {
			if (temp[i].equals("x-centre") || temp[i].equals("y-centre")) {
			}else if (temp[i].equals("x-left")){
				x0 = x;
			}else if (temp[i].equals("y-bottom")){
				y0 = y ;
			}else if (temp[i].equals("x-right") || temp[i].equals("y-top")){

			}
		}
	}

	public void draw(Graphics2D g2d, int h) {
		int x0 = this.x0 + 2*gap + lw;
		int n = bh;
		
		double range = max - min;
		double dr = range / n;
		double val;
		
		// Each pixel row is one colour step: with min 0, max 10 and height 100, row 50 gets the
		// colour of 5.0.
		for (int i = 0; i < n; i++) {
			val = min + i * dr;
			int y = y0 + i;
			for (int j = 0; j < bw; j++) {
				int x = x0 + j;
				GraphicsFunctions.drawPixel(g2d, p.getColor(val), h, x, y);
			}
		}
		
		GraphicsFunctions.drawRect(g2d, Color.black, h, x0, y0, x0+bw, y0+n);
		ap.draw(false, g2d, Color.black, h, bw, x0, y0, x0, y0 + n, 5);
	}
	
	public int getW() {
		return w;
	}
	
	public void setBH(int bh){
		this.bh = bh;
	}
}
