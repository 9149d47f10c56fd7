package kao.plot;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * This class specifies a label to be added to a KaoPlot drawing. 
 * A Label is potentially made up of several lines of text, the most 
 * basic of which is a TextLine object.
 * 
 */
public class Label {
	
	/**
	 * Constant indicating draw without rotation.
	 */
	public static final int ROTATE_NONE = 1;
	/**
	 * Constant indicating draw with -pi/2 rotation.
	 */
	public static final int ROTATE_270 = 2;
	/**
	 * Constant indicating draw with +pi/2 rotation.
	 */
	public static final int ROTATE_90 = 3;

	private TextLine[] text;
	
	/**
	 * Creates a Label object.
	 * @param text text to be added
	 * @param g2d a graphics device
	 */
	public Label(String text, Graphics2D g2d)
	{
		// Turns the two-character sequence backslash-n into a line break. split drops trailing
		// empty pieces, yet empty text still yields one line.
		text = text.replace("\\n", "\n");
		String[] temp = text.split("\n");
		this.text = new TextLine[temp.length];
		for (int i=0; i<temp.length; i++)
		{
			this.text[i] = new TextLine(temp[i], g2d);
		}
	}
	
	/**
	 * Creates a Label object.
	 * @param d double numerical value to be added
	 * @param g2d a graphics device
	 */
	public Label(double d, Graphics2D g2d)
	{
		text = new TextLine[1];
		for (int i=0; i<text.length; i++)
		{
			text[i] = new TextLine(d, g2d);
		}
	}
	
	/**
	 * Sets the location properties of this Label.
	 * @param x x co-ordinate of reference point
	 * @param y y co-ordinate of reference point
	 * @param por string representing which reference point of the three lines the por is referring to
	 * @param rotate label rotation (ROTATE_NONE, ROTATE_270, ROTATE_90)
	 */
	public void setLocationProperties(int x, int y, String por, int rotate)
	{
		// Line pitch is the tallest line plus 3 pixels. Lines are stacked so the block centres on
		// the reference point, first line outermost. For ROTATE_NONE, 3 lines with fh = 15 sit at
		// y + 15, y and y - 15. ROTATE_90 steps down along x, ROTATE_270 steps up. Any other
		// rotate value leaves positions unchanged.
		int fh = getSingleTextHeight() + 3;
		int totalHeight = fh*text.length;
		if (rotate==ROTATE_NONE)
		{
			int y0 = y + totalHeight/2 - fh/2;
			for (int i=0; i<text.length; i++)
			{
				text[i].setLocationProperties(x, y0 - i*fh, por);
			}
		} else if (rotate == ROTATE_90)
		{
			int x0 = x + totalHeight/2 - fh/2;
			for (int i=0; i<text.length; i++)
			{
				text[i].setLocationProperties(x0 - i*fh, y, por);
			}
		} else if (rotate == ROTATE_270)
		{
			int x0 = x - totalHeight/2 + fh/2;
			for (int i=0; i<text.length; i++)
			{
				text[i].setLocationProperties(x0 + i*fh, y, por);
			}
		}
	}
	
	/**
	 * Sets the location properties of this Label, in the same way as
	 * setLocationProperties.
	 * @param x x co-ordinate of reference point
	 * @param y y co-ordinate of reference point
	 * @param por string representing which reference point of the three lines the por is referring to
	 * @param rotate label rotation (ROTATE_NONE, ROTATE_270, ROTATE_90)
	 */
	public void setLocationPropertiesNoSubscript(int x, int y, String por, int rotate)
	{
		// Body matches setLocationProperties; a change to one does not reach the other.
		int fh = getSingleTextHeight() + 3;
		int totalHeight = fh*text.length;
		if (rotate==ROTATE_NONE)
		{
			int y0 = y + totalHeight/2 - fh/2;
			for (int i=0; i<text.length; i++)
			{
				text[i].setLocationProperties(x, y0 - i*fh, por);
			}
		} else if (rotate == ROTATE_90)
		{
			int x0 = x + totalHeight/2 - fh/2;
			for (int i=0; i<text.length; i++)
			{
				text[i].setLocationProperties(x0 - i*fh, y, por);
			}
		} else if (rotate == ROTATE_270)
		{
			int x0 = x - totalHeight/2 + fh/2;
			for (int i=0; i<text.length; i++)
			{
				text[i].setLocationProperties(x0 + i*fh, y, por);
			}
		}
	}

	/**
	 * Draws the label with rotation and given colour.
	 * @param x x co-ordinate of reference point
	 * @param y y co-ordinate of reference point
	 * @param rotate label rotation (ROTATE_NONE, ROTATE_270, ROTATE_90)
	 * @param g2d graphics device
	 * @param c colour
	 * @param h height of image
	 */
	public void draw(int x, int y, int rotate, Graphics2D g2d, Color c, int h)
	{
		// Rotated labels are anchored at their lower left, unrotated ones at their centre.
		String por = "";
		if (rotate == ROTATE_270)
		{
			por = "x-left,y-bottom";
		} else if (rotate == ROTATE_90)
		{
			por = "x-left,y-bottom";
		} else por = "x-centre,y-centre";
		draw(x, y, por, rotate, g2d, c, h);
	}
	
	/**
	 * Draws the label with rotation and given colour.
	 * @param x x co-ordinate of reference point
	 * @param y y co-ordinate of reference point
	 * @param por string representing which reference point of the three lines the por is referring to
	 * @param rotate label rotation (ROTATE_NONE, ROTATE_270, ROTATE_90)
	 * @param g2d graphics device
	 * @param c colour
	 * @param h height of image
	 */
	public void draw(int x, int y, String por, int rotate, Graphics2D g2d, Color c, int h)
	{
		setLocationProperties(x, y, por, rotate);
		draw(rotate, g2d, c, h);
	}
	
	/**
	 * Draws the label with rotation and given colour, without setting the
	 * label position.
	 * @param rotate label rotation (ROTATE_NONE, ROTATE_270, ROTATE_90)
	 * @param g2d graphics device
	 * @param c colour
	 * @param h height of image
	 */
	public void draw(int rotate, Graphics2D g2d, Color c, int h)
	{
		// Uses the positions from the last setLocationProperties call. Rotated lines start from a
		// point moved by half the line height across and half its width along, to suit the turn of
		// -pi/2 or +pi/2.
		TextLine tl;
		if (rotate == ROTATE_270)
		{
			for (int i=0; i<getN(); i++)
			{
				tl = getTextLine(i);
				GraphicsFunctions.drawVertString(g2d, c, h, tl.getX0() + 
						tl.getTextHeight()/2, tl.getY0() - tl.getTextWidth()/2, tl.getAs(),
						-Math.PI/2);
			}
		} else if (rotate == ROTATE_90)
		{
			for (int i=0; i<getN(); i++)
			{
				tl = getTextLine(i);
				GraphicsFunctions.drawVertString(g2d, c, h, tl.getX0() - tl.getTextHeight()/2, tl.getY0() + tl.getTextWidth()/2, tl.getAs(),
						Math.PI/2);
			}
		} else
		{
			for (int i=0; i<getN(); i++)
			{
				tl = getTextLine(i);
				GraphicsFunctions.drawString(g2d, c, h, tl.getX0(), tl.getY0(), tl.getAs());
			}
		}
	}
	
	/**
	 * Returns the width of the widest line in the label.
	 * @return width of widest line
	 */
	public int getTextWidth()
	{
		int w = 0;
		for (int i=0; i<text.length; i++)
		{
			if (text[i].getTextWidth() > w) w = text[i].getTextWidth();
		}
		return w;
	}

	/**
	 * Returns the height of the label.
	 * @return height of label
	 */
	public int getTextHeight()
	{
		// Counts the 3-pixel gap after every line, matching the stacking in setLocationProperties.
		int fh = getSingleTextHeight() + 3;
		int totalHeight = fh*text.length;
		return totalHeight;
	}
	
	/**
	 * Returns the height of a single line within the label.
	 * @return height of single line
	 */
	public int getSingleTextHeight()
	{
		// Tallest line. Both constructors create at least one line.
		int h = 0;
		for (int i=0; i<text.length; i++)
		{
			if (text[i].getTextHeight() > h) h = text[i].getTextHeight();
		}
		return h;
	}
	
	/**
	 * Returns the n-th TextLine object.
	 * @param i text line index
	 * @return n-th TextLine object
	 */
	public TextLine getTextLine(int i)
	{
		return text[i];
	}
	
	/**
	 * Returns the number of lines in this Label.
	 * @return number of lines
	 */
	public int getN()
	{
		return text.length;
	}
	
}
