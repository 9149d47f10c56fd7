package kao.plot;

/**
 * This class contains some useful functions.
 */
public abstract class Functions {
	
	/**
	 * Get the y value in graphics plane given the value in Cartesian plane.
	 * @param y y in the Cartesian plane
	 * @param height height of plot
	 * @return y in graphics plane
	 */
	public static int getY(int y, int height)
	{
		// Cartesian y counts up from the bottom, graphics y down from the top.
		return height - y;
	}
	
	/**
	 * Raises x to the integer power y by repeated multiplication.
	 * @param x base
	 * @param y integer exponent (may be negative)
	 * @return x to the power y
	 */
	public static double raise(double x, int y)
	{
		// Uses |y| multiplications. y = 0 gives 1, and raise(2, -3) = 1/8 = 0.125.
		int i = Math.abs(y);
		double val = 1;
		while (--i >= 0) val = val * x;
		if (y < 0) return 1 / val;
		else return val;
	}

}
