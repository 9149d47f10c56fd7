/*
 * Builds small matrices by hand and checks that setCol grows an empty matrix, that the rows,
 * columns, min and max agree with what was written, and the product with a vector.
 */
package kao.math.matvec;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MatrixTest
{
	@Test
	public void setColGrowsAnEmptyMatrixColumnByColumn()
	{
		Matrix m = Matrix.empty(0, 0, false);
		m.setCol(0, Vector.data(new double[] {1, 2, 3}));
		m.setCol(1, Vector.data(new double[] {4, -5, 6}));

		assertEquals(3, m.getRows());
		assertEquals(2, m.getRow(1).getLength());
		assertEquals(-5, m.getCol(1).get(1), 0);
		assertEquals(1, m.getCol(0).get(0), 0);
		assertEquals(-5, m.min()[0], 0);
		assertEquals(6, m.max()[0], 0);
	}

	@Test
	public void multAppliesRowsToTheVector()
	{
		Matrix m = Matrix.zeros(0, 2, 0, 3, false);
		m.set(0, 0, 1); m.set(0, 2, 2);
		m.set(1, 1, 3);
		Vector v = Vector.data(new double[] {1, 2, 3});

		Vector p = m.mult(v);

		assertEquals(2, p.getLength());
		// Row 0 is 1, 0, 2, so 1*1 + 2*3 = 7; row 1 is 0, 3, 0, so 3*2 = 6.
		assertEquals(7, p.get(0), 0);
		assertEquals(6, p.get(1), 0);
	}
}
