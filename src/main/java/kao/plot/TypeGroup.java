package kao.plot;

import java.awt.Color;
import java.util.ArrayList;

/**
 * A class for containing an array list of {@link Type} objects,
 * but with all the {@link Type} objects related concatenated.
 * A "Type" for the purpose of the <code>kao.plot</code> code,
 * is a grouping of attributes that are related, for example
 * all the point atributes relating to the type of point, the
 * colour of the point size, etc.
 */
public class TypeGroup
{
	/**
	 * Entries keep their insertion order. getType(i) indexes into this list, and an index out of
	 * range throws IndexOutOfBoundsException.
	 */
	private ArrayList<Type> typeArray = new ArrayList<Type>();
	
	//-----------------------------------------------
	/**
	 * Construct an empty <code>TypeGroup</code>.
	 */
	public TypeGroup()
	{
	}
	
	//-----------------------------------------------
	/**
	 * Add a {@link Type} object to this <code>TypeGroup</code>.
	 * @param type The {@link Type} object
	 */
	public void add(Type type)
	{
		typeArray.add(type);
	}
	/**
	 * Add to this <code>TypeGroup</code>.
	 * @param type A string containing the type to be added
	 * @param c A colour
	 * @param size The size
	 */
	public void add(String type, Color c, int size)
	{
		typeArray.add(new Type(type, c, size));
	}
	/**
	 * Add to this <code>TypeGroup</code>.
	 * @param type A string containing the type to be added
	 * @param c A colour
	 */
	public void add(String type, Color c)
	{
		typeArray.add(new Type(type, c));
	}
	
	//-----------------------------------------------
	/**
	 * Add to this <code>TypeGroup</code>.
	 * @param type An integer identifying whether the {@link Type}
	 * objects are points ({@link Config#POINTS}) or lines (any other value)
	 * @param cfg A {@link Config} object from which various point
	 * and line attributes will be retrieved
	 * @param n The number of {@link Type} objects to be added; at
	 * least as many as there are colours in the {@link Config} object
	 */
	public void add(int type, Config cfg, int n)
	{
		// Raising n to at least the colour count means every configured colour is used at least
		// once.
		int nc = cfg.getNumColours();
		if (n < nc)
			n = nc;

		if (type == Config.POINTS)
		{
			int np = cfg.getNumPoints();
			// Points and colours cycle independently by modulo. For example, with np=3, nc=5 and
			// n=5, the points are 0,1,2,0,1 and the colours are 0,1,2,3,4. A point count of zero
			// throws ArithmeticException once n is above zero. The same holds for a colour count
			// of zero.
			for (int i=0; i<n; i++)
				add(cfg.getPoint(i%np), cfg.getColour(i%nc), cfg.getPointSize());
		}
		else
		{
			// Lines cycle the same way as points. A line count of zero throws ArithmeticException
			// once n is above zero.
			int nl = cfg.getNumLines();
			for (int i=0; i<n; i++)
				add(cfg.getLine(i%nl), cfg.getColour(i%nc), cfg.getLineSize());
		}
	}
	//-----------------------------------------------
	/**
	 * Get the number {@link Type} objects in this
	 * <code>TypeGroup</code>.
	 * @return The number of {@link Type} objects
	 */
	public int getN()
	{
		return typeArray.size();
	}
	/**
	 * Get the {@link Type} object store as the <code>i</code>-th
	 * element in this <code>TypeGroup</code>.
	 * @param i The index of the {@link Type} object to retrieve
	 * @return The {@link Type} object
	 */
	public Type getType(int i)
	{
		return typeArray.get(i);
	}
	//-----------------------------------------------
}
