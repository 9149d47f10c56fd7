package kao.math.matvec;

/**
 * A matrix of doubles whose rows are indexed from firstRow and whose columns are indexed from
 * firstCol.
 */
public class Matrix
{
	private double[][] a;
	private int firstRow;
	private int firstCol;
	private int cols;

	/**
	 * Creates a rows x cols matrix of zeros. Every caller passes false for the last argument, and
	 * this class has only the one plain form of storage.
	 */
	public Matrix(int firstRow, int rows, int firstCol, int cols, boolean flag)
	{
		this.firstRow = firstRow;
		this.firstCol = firstCol;
		this.cols = cols;
		a = new double[rows][cols];
	}

	public static Matrix zeros(int firstRow, int rows, int firstCol, int cols, boolean flag)
	{
		return new Matrix(firstRow, rows, firstCol, cols, flag);
	}

	/**
	 * A 0x0 matrix that grows as setCol writes its columns.
	 */
	public static Matrix empty(int firstRow, int firstCol, boolean flag)
	{
		return new Matrix(firstRow, 0, firstCol, 0, flag);
	}

	public void set(int r, int c, double d)
	{
		a[r - firstRow][c - firstCol] = d;
	}

	public int getRows()
	{
		return a.length;
	}

	public Vector getRow(int r)
	{
		Vector v = new Vector(firstCol, cols);
		for (int c = 0; c < cols; c++) {v.set(firstCol + c, a[r - firstRow][c]);}
		return v;
	}

	public Vector getCol(int c)
	{
		Vector v = new Vector(firstRow, a.length);
		for (int r = 0; r < a.length; r++) {v.set(firstRow + r, a[r][c - firstCol]);}
		return v;
	}

	/**
	 * Writes v into column c. A column past the last one, or a vector longer than the columns,
	 * grows the matrix first; new cells are zero.
	 */
	public void setCol(int c, Vector v)
	{
		int rows = Math.max(a.length, v.getLength());
		int n = Math.max(cols, c - firstCol + 1);
		if (rows > a.length || n > cols)
		{
			double[][] b = new double[rows][n];
			for (int r = 0; r < a.length; r++) {System.arraycopy(a[r], 0, b[r], 0, cols);}
			a = b;
			cols = n;
		}
		for (int r = 0; r < v.getLength(); r++) {a[r][c - firstCol] = v.get(v.getFirstElement() + r);}
	}

	/**
	 * Returns the smallest element at [0].
	 */
	public double[] min()
	{
		double[] m = {Double.MAX_VALUE};
		for (double[] row : a) {m[0] = Math.min(m[0], Vector.data(row).min()[0]);}
		return m;
	}

	/**
	 * Returns the largest element at [0].
	 */
	public double[] max()
	{
		double[] m = {-Double.MAX_VALUE};
		for (double[] row : a) {m[0] = Math.max(m[0], Vector.data(row).max()[0]);}
		return m;
	}

	/**
	 * The product of this matrix and v; element c of v multiplies column c.
	 */
	public Vector mult(Vector v)
	{
		Vector p = new Vector(firstRow, a.length);
		for (int r = 0; r < a.length; r++)
		{
			double s = 0;
			for (int c = 0; c < cols; c++) {s += a[r][c] * v.get(firstCol + c);}
			p.set(firstRow + r, s);
		}
		return p;
	}
}
