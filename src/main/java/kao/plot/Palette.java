package kao.plot;

import java.awt.Color;

/**
 * This class specifies a palette for use in plots.
 * 
 *
 */
public class Palette {

	private Color[] c;
	private double[] l;
	private double min, max;
	
	/**
	 * Creates a palette object.
	 * (default palette is a continuous colour gradient)
	 * 
	 */
	public Palette()
	{
		c = new Color[2];
		l = new double[2];
		c[0] = Color.blue;
		c[1] = Color.red;
		l[0] = 0d;
		l[1] = 1d;
		min = 0d;
		max = 0d;
	}
	
	/**
	 * Returns the colour between c[0] and c[1] that corresponds to the relative
	 * position of val between min and max.
	 * @param val value to be coloured
	 * @return interpolated colour
	 */
	public Color getColor(double val)
	{
		// Linear blend per channel, truncated. With min 0, max 10 and val 5, blue to red gives
		// (127, 0, 127). Needs max != min, which the defaults of 0 and 0 do not meet. A val
		// outside [min, max] gives channels outside 0-255, which Color rejects.
		double range = max - min;
		double frac = (val - min)/range;
		int r1 = c[0].getRed();
		int g1 = c[0].getGreen();
		int b1 = c[0].getBlue();
		int r2 = c[1].getRed();
		int g2 = c[1].getGreen();
		int b2 = c[1].getBlue();
		int r = (int) ((r2-r1)*frac + r1);
		int g = (int) ((g2-g1)*frac + g1);
		int b = (int) ((b2-b1)*frac + b1);
 		return new Color(r, g, b);
	}

	/**
	 * Sets the minimum value of the colour scale.
	 * @param min minimum colour value
	 */
	public void setMin(double min)
	{
		this.min = min;
	}

	/**
	 * Sets the maximum value of the colour scale.
	 * @param max maximum colour value
	 */
	public void setMax(double max)
	{
		this.max = max;
	}

}
