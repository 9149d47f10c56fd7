package kao.plot;

import kao.math.matvec.Matrix;
import kao.math.matvec.Vector;

/**
 *  Point3D allows 3D coordinate transformations by way of matrix multiplication
 * 
 */
public class Point3D {
    private Vector v;

    /**
     * Creates empty 4 vector and sets the 4th value to 1 to enable translation
     * matrix transformations
     */
    public Point3D()
    {
        // The fourth element is 1, which makes the translation part of a 4x4 matrix take effect.
        v = new Vector(0, 4);
        v.set(3, 1);
    }

    /**
     * Sets the 3D cartesian values with a scale value
     *
     * @param x - X3D
     * @param y - Y3D
     * @param z - Z3D
     * @param w - scale
     */
    public Point3D( double x, double y, double z, double w )
    {
        this.v = new Vector( 0, 4 );
        v.set( 0, x );
        v.set( 1, y );
        v.set( 2, z );
        v.set( 3, w );
    }

    /**
     * Performs a matrix transformation of the vector v
     * 
     * @param M - Matrix to perform transformation with
     */
    public void transform( Matrix M )
    {
        v = M.mult(v);
    }

    /**
     * Performs a matrix transform given the matrix M, the bounding values of 
     * the data minX, maxX, minY, maxY, minZ, and maxZ, and the screen values x1, y1,
     * x2, and y2.
     * 
     * The maximum and minimum values are used to perform a linear
     * mapping from range to [-0.5,0.5]; after the transformation the
     * range [-1,1] is mapped to the screen. The z value is restored
     * to its original value.
     * 
     * @param M - tranformation matrix
     * @param minX - minimum x value
     * @param maxX - maximum x value
     * @param minY - minimum y value
     * @param maxY - maximum y value
     * @param minZ - minimum z value
     * @param maxZ - maximum z value
     * @param x1 - screen x1 value
     * @param y1 - screen y1 value
     * @param x2 - screen x2 value
     * @param y2 - screen y2 value
     */
    public void transform( Matrix M, double minX, double maxX, double minY, double maxY, double minZ, double maxZ,
                            int x1, int y1, int x2, int y2 )
    {
        // A copy of the original is kept so that z can be restored after the transform.
        Vector vOld = v.copy();

        // Each axis maps from [min, max] to [-0.5, 0.5]. For example, with minX 0 and maxX 10, the
        // value 5 maps to 0. Equal bounds divide by zero and give NaN or infinity.
        v.set( 0, (v.get(0) - minX)/(maxX - minX) - .5 );
        v.set( 1, (v.get(1) - minY)/(maxY - minY) - .5 );
        v.set( 2, (v.get(2) - minZ)/(maxZ - minZ) - .5 );

        Vector t = M.mult( v );

        // Only x and y are taken from the product, and its z and w are discarded.
        v.set( 0, t.get(0) );
        v.set( 1, t.get(1) );

        // This maps [-1, 1] to [x1, x2]. For example, with x1 0 and x2 400, -1 becomes 0, 0
        // becomes 200 and 1 becomes 400.
        v.set( 0, (v.get(0) + 1) * (x2 - x1) / 2 + x1 );
        v.set( 1, (v.get(1) + 1) * (y2 - y1) / 2 + y1 );
        // z goes back to its original data value, so only x and y end up in screen coordinates.
        v.set( 2, vOld.get(2) );
    }

    public double getX()
    {
        return v.get( 0 );
    }

    public double getY()
    {
        return v.get( 1 );
    }
}
