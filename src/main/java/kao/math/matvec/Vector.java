package kao.math.matvec;

/**
 * A vector of doubles whose elements are indexed from getFirstElement to getLastElement, both
 * inclusive.
 */
public class Vector
{
	private double[] v;
	private int first;

	public Vector(int n)
	{
		this(0, n);
	}

	public Vector(int first, int n)
	{
		this.first = first;
		v = new double[n];
	}

	/**
	 * Wraps the array, without copying it, as a vector indexed from 0.
	 */
	public static Vector data(double[] d)
	{
		Vector r = new Vector(0, 0);
		r.v = d;
		return r;
	}

	/**
	 * A vector of zeros with the same index range as v.
	 */
	public static Vector zeros(Vector v)
	{
		return new Vector(v.first, v.getLength());
	}

	public double get(int i)
	{
		return v[i - first];
	}

	public void set(int i, double d)
	{
		v[i - first] = d;
	}

	public int getLength()
	{
		return v.length;
	}

	public int getFirstElement()
	{
		return first;
	}

	public int getLastElement()
	{
		return first + v.length - 1;
	}

	/**
	 * Returns the smallest value at [0]. An empty vector gives Double.MAX_VALUE.
	 */
	public double[] min()
	{
		double[] m = {Double.MAX_VALUE};
		for (double d : v) {m[0] = Math.min(m[0], d);}
		return m;
	}

	/**
	 * Returns the largest value at [0]. An empty vector gives -Double.MAX_VALUE.
	 */
	public double[] max()
	{
		double[] m = {-Double.MAX_VALUE};
		for (double d : v) {m[0] = Math.max(m[0], d);}
		return m;
	}

	/**
	 * mult, add and sub return a new vector and leave this one unchanged.
	 */
	public Vector mult(double d)
	{
		Vector r = copy();
		for (int i = 0; i < v.length; i++) {r.v[i] = v[i] * d;}
		return r;
	}

	public Vector add(double d)
	{
		return sub(-d);
	}

	public Vector sub(double d)
	{
		Vector r = copy();
		for (int i = 0; i < v.length; i++) {r.v[i] = v[i] - d;}
		return r;
	}

	public Vector copy()
	{
		Vector r = new Vector(first, 0);
		r.v = v.clone();
		return r;
	}
}
