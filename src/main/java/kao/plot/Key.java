package kao.plot;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;

/**
 * This class specifies a plot key to be added to a graphics device.
 *
 */
public class Key {

	private int width;
	private int height;
	private int cols;
	private int rows;
	private int x0;
	private int y0;
	private Label[] label;
	private Color[] c;
	private String[] type;
	
	private int pointSpace;
	private int pointGap;
	private int labelGap;
	
	/**
	 * Creates a Key object.
	 * @param width total width of Key
	 * @param title a DataTitleGroup object containing all the information about the labels
	 * @param g2d a graphics device
	 */
	public Key(int width, DataTitleGroup title, Graphics2D g2d)
	{
		this.width = width;
		pointSpace = 21;
		pointGap = 5;
		labelGap = 30;
		label = new Label[title.getN()];
		c = new Color[title.getN()];
		type = new String[title.getN()];
		for (int i=0; i<title.getN(); i++)
		{
			label[i] = new Label(title.get(i), g2d);
		}
		// cols becomes the largest n with maxWidth < width/n, but at least 1. With width 400 and
		// maxWidth 150 that is 2. Rows round up, so 5 labels in 2 columns give 3 rows.
		int maxWidth = getMaxLabelWidth();
		int n = 1;
		while(maxWidth < width/n) n++;
		cols = n-1;
		if (cols <= 0) cols = 1;
		// Caps at 4 columns before rows and height are counted.
		if (cols > 4) cols = 4;
		rows = 1;
		if (label.length > cols)
		{
			rows = label.length/cols;
			if (label.length % cols > 0) rows = rows + 1;
		}
		height = getMaxLabelHeight()*rows;

	}
	
	public void setLocationProperties(int x, int y, String por)
	{
		String[] temp = por.split(",");
		for (int i=0; i<temp.length; i++)
		{
			if (temp[i].equals("x-centre"))
			{
				x0 = x - width/2;
			} else if (temp[i].equals("y-centre"))
			{
				y0 = y - height/2;
			} else if (temp[i].equals("x-left"))
			{
				x0 = x;
			} else if (temp[i].equals("y-bottom"))
			{
				y0 = y;
			} else if (temp[i].equals("x-right"))
			{
				x0 = x - width;
			} else if (temp[i].equals("y-top"))
			{
				y0 = y - height;
			}
		}

		// Fills from the top row (y counts upward), left to right. Each label is shifted right
		// past its symbol slot.
		int c=0, r=rows-1;
		int dx = width/cols;
		int dy = height/rows;
		for (int i=0; i<label.length; i++)
		{
			int offset = pointSpace + pointGap;
			label[i].setLocationProperties(x0+c*dx+offset, y0+r*dy, "x-left,y-bottom", Label.ROTATE_NONE);
			c++;
			if (c >= cols)
			{
				c = 0;
				r--;
			}
		}
	}
	
	public void draw(Graphics2D g2d, int h, int ps, int ls)
	{
		for (int i=0; i<label.length; i++)
		{
			// Centre of the symbol slot left of the text, at half the line height.
			int x = label[i].getTextLine(0).getX0() - pointSpace/2 - pointGap;
			int y = label[i].getTextLine(0).getY0() + label[i].getSingleTextHeight()/2;
			
			// Line types draw a sample pointSpace wide, and + and x draw a marker of size ps. Any
			// other type draws only the text. setColor and setType must have been called for every
			// index.
			if (type[i].equals("-") || type[i].equals("--") || type[i].equals("-."))
			{
				// Restores the previous stroke so the dash pattern does not carry into later
				// drawing.
				Stroke oldStroke = g2d.getStroke();
				BasicStroke stroke = new BasicStroke(ls);
				if (type[i].equals("--"))
				{
					stroke = new BasicStroke(ls, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0, new float[]{5}, 0);
				} else if (type[i].equals("-."))
				{
					stroke = new BasicStroke(ls, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0, new float[]{5,5,1,5}, 0);
				}
				g2d.setStroke(stroke);
				GraphicsFunctions.drawLine(g2d, c[i], h, x-pointSpace/2, y, x+pointSpace/2, y);
				g2d.setStroke(oldStroke);
			} else if (type[i].equals("+"))
			{
				GraphicsFunctions.drawPlus(g2d, c[i], h, x, y, ps);
			} else if (type[i].equals("x"))
			{
				GraphicsFunctions.drawX(g2d, c[i], h, x, y, ps);
			}
			label[i].draw(Label.ROTATE_NONE, g2d, Color.black, h);
		}
	}
	
	/**
	 * Returns an array of Label objects.
	 * @return an array of Label objects
	 */
	public Label[] getLabels()
	{
		return label;
	}
	
	private int getMaxLabelWidth()
	{
		int maxWidth = 0;
		int labelWidth;
		for (int i=0; i<label.length; i++)
		{
			labelWidth = label[i].getTextWidth() + pointSpace + pointGap + labelGap;
			if (labelWidth > maxWidth) maxWidth = labelWidth;
		}
		return maxWidth;
	}

	private int getMaxLabelHeight()
	{
		int maxHeight = 0;
		for (int i=0; i<label.length; i++)
		{
			if (label[i].getTextHeight() > maxHeight) maxHeight = label[i].getTextHeight();
		}
		return maxHeight;
	}

	/**
	 * Returns the height of the key.
	 * @return height of key
	 */
	public int getHeight()
	{
		return height;
	}
	
	/**
	 * Sets the color for data set i.
	 * @param c colour
	 * @param i data set index
	 */
	public void setColor(Color c, int i)
	{
		this.c[i] = c;
	}
	
	/**
	 * Sets the point type for data set i.
	 * @param type point type
	 * @param i data set index
	 */
	public void setType(String type, int i)
	{
		this.type[i] = type;
	}
	
	/**
	 * Gets the width of point spaces in key.
	 * @return width of point spaces
	 */
	public int getPointSpace()
	{
		return pointSpace;
	}
}
