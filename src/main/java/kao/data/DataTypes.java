/*
 * Integer tags naming the basic vector and matrix data types.
 */
package kao.data;

/**
 * Basic data types
 *
 *
 * */

public abstract class DataTypes 
{
	public static final int TYPE_VECTOR = 101;
	public static final int TYPE_MATRIX = 102;
}
