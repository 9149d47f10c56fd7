package kao.plot;

import java.awt.Color;

/**
 * A class for containing attributes relating to a "Type". Type is
 * a general name assigned to the concatenation of atributes related
 * to point type, line type, point size ... It is a user-level construct
 * for data visualisation. The attributes of this class are the size of
 * the type, the type itself and the colour.
 */
public class Type
{
	/**
	 * The size is used as a point or line size. It is not checked, and neither are the type and
	 * colour.
	 */
	private int size;
	private String type;
	private Color c;

	//-----------------------------------------------
	/**
	 * Construct an instance
	 * @param type The type
	 * @param c The colour
	 * @param size The size of the point or line
	 */
	public Type(String type, Color c, int size)
	{
		this.type = type;
		this.c = c;
		this.size = size;
	}
	/**
	 * Construct an instance
	 * @param type The type
	 * @param c The colour
	 */
	public Type(String type, Color c)
	{
		// When no size is given it defaults to 1.
		this(type, c, 1);
	}
	
	//-----------------------------------------------
	/**
	 * Get the point or line size
	 * @return The size
	 */
	public int getSize()
	{
		return size;
	}
	/**
	 * Get the point or line type
	 * @return The type
	 */
	public String getType()
	{
		return type;
	}
	/**
	 * Get the colour
	 * @return The colour
	 */
	public Color getColour()
	{
		return c;
	}
	
	//-----------------------------------------------
}
