package kao.plot;

import java.awt.Font;

import kao.event.EventData;
import kao.math.matvec.Matrix;
import kao.math.matvec.Vector;

/**
 * This class exists to permit the sending of event requests in 
 * which the <code>Plot</code> class can respond to in order to 
 * perform certain operations on the PlotPane class, e.g. draw a 
 * line from one point to another, redraw, etc.
 * 
 * All of the methods in this class are static, since there is 
 * no need for it to be instantiated. Instead, it is simply a 
 * container of methods that should be used to permit a broadcast 
 * event to be sent from an object to the {@link Plot} class.
 */
public abstract class Util
{
	//-----------------------------------------------
	/**
	 * Plots a single <em>x</em> vs <em>y</em> dataset on a new window with the requested label.
	 * @param cp A {@link CommandParser}
	 * @param x <em>x</em>-data values
	 * @param y <em>y</em>-data values
	 * @param title The label text
	 * @param with The type, size and colour
	 * @param create If <code>true</code> then a new window will be created. The
	 * user has to put <code>true</code> else a new window will not be created.
	 */
	public static void plot2D(CommandParser cp, Vector x, Vector y, String title, String with, boolean create)
	{
		doPlot2D(cp, x, y, title, with, create);
	}
	/**
	 * Plots a single <em>x</em> vs <em>y</em> dataset on a new window with the requested label.
	 * @param cp A {@link CommandParser}
	 * @param x <em>x</em>-data values
	 * @param y <em>y</em>-data values
	 * @param title The label text
	 * @param with The type, size and colour
	 */
	public static void plot2D(CommandParser cp, Vector x, Vector y, String title, String with)
	{
		doPlot2D(cp, x, y, title, with, true);
	}
	/**
	 * When create is true, event 300 is fired with the value 1, then event 21, and only then the
	 * data event 15. When create is false, only event 15 is sent. The contour and 3D paths follow
	 * the same order with the values 2 and 3.
	 */
	private static void doPlot2D(CommandParser cp, Vector x, Vector y, String title, String with, boolean create)
	{
		if (create)
		{
			EventData[] ed = new EventData[1];
			ed[0] = new EventData(1);
			
			cp.fireEvent(300, ed);
			cp.fireEvent(21, null);
		}
		
		// Every Vector argument in this class is tagged 101, and the title and with strings are
		// sent untagged as the last two elements.
		EventData[] ed = new EventData[4];
		ed[0] = new EventData(x, 101);
		ed[1] = new EventData(y, 101);
		ed[2] = new EventData(title);
		ed[3] = new EventData(with);
		
		cp.fireEvent(15, ed);
	}
	
	//-----------------------------------------------
	/**
	 * Plots a 2D contour of a dataset on a new window with the requested label.
	 * @param cp A {@link CommandParser}
	 * @param x <em>x</em>-axis data
	 * @param y <em>y</em>-axis data
	 * @param mat The data values
	 * @param title The label text
	 * @param with The with parameters
	 * @param create If <code>true</code> then a new window will be created. The
	 * user has to put <code>true</code> else a new window will not be created.
	 */
	public static void plot2DContour(CommandParser cp, Vector x, Vector y, Matrix mat, String title, String with, boolean create)
	{
		doPlot2DContour(cp, x, y, mat, title, with, create);
	}
	/**
	 * Plots a 2D contour of a dataset on a new window with the requested label.
	 * @param cp A {@link CommandParser}
	 * @param x <em>x</em>-axis data
	 * @param y <em>y</em>-axis data
	 * @param mat The data values
	 * @param title The label text
	 * @param with The with parameters
	 */
	public static void plot2DContour(CommandParser cp, Vector x, Vector y, Matrix mat, String title, String with)
	{
		doPlot2DContour(cp, x, y, mat, title, with, true);
	}
	private static void doPlot2DContour(CommandParser cp, Vector x, Vector y, Matrix mat, String title, String with, boolean create)
	{
		if (create)
		{
			EventData[] ed = new EventData[1];
			ed[0] = new EventData(2);
			
			cp.fireEvent(300, ed);
			cp.fireEvent(21, null);
		}

		EventData[] ed = new EventData[5];
		ed[0] = new EventData(x, 101);
		ed[1] = new EventData(y, 101);
		// The Matrix is tagged 102 so that it can be told apart from the Vector entries tagged
		// 101.
		ed[2] = new EventData(mat, 102);
		ed[3] = new EventData(title);
		ed[4] = new EventData(with);
		
		cp.fireEvent(16, ed);
	}
	
	//-----------------------------------------------
	/**
	 * Plots a 3D representation of a dataset on a new window with the requested label.
	 * @param cp A {@link CommandParser}
	 * @param x <em>x</em>-axis data
	 * @param y <em>y</em>-axis data
	 * @param z <em>z</em>-axis data
	 * @param title The label text
	 * @param with The with parameters
	 * @param create If <code>true</code> then a new window will be created. The
	 * user has to put <code>true</code> else a new window will not be created.
	 */
	public static void plot3D(CommandParser cp, Vector x, Vector y, Vector z, String title, String with, boolean create)
	{
		doPlot3D(cp, x, y, z, title, with, create);
	}
	/**
	 * Plots a 3D representation of a dataset on a new window with the requested label.
	 * @param cp A {@link CommandParser}
	 * @param x <em>x</em>-axis data
	 * @param y <em>y</em>-axis data
	 * @param z <em>z</em>-axis data
	 * @param title The label text
	 * @param with The with parameters
	 */
	public static void plot3D(CommandParser cp, Vector x, Vector y, Vector z, String title, String with)
	{
		doPlot3D(cp, x, y, z, title, with, true);
	}
	private static void doPlot3D(CommandParser cp, Vector x, Vector y, Vector z, String title, String with, boolean create)
	{
		if (create)
		{
			EventData[] ed = new EventData[1];
			ed[0] = new EventData(3);
			
			cp.fireEvent(300, ed);
			cp.fireEvent(21, null);
		}
		
		EventData[] ed = new EventData[5];
		ed[0] = new EventData(x, 101);
		ed[1] = new EventData(y, 101);
		ed[2] = new EventData(z, 101);
		ed[3] = new EventData(title);
		ed[4] = new EventData(with);
		
		cp.fireEvent(22, ed);
	}
	
	//-----------------------------------------------
	/**
	 * Sets the plot range on the <em>x</em>-axis.
	 * @param cp A {@link CommandParser}
	 * @param min Minimum <em>x</em>-range. To auto scale from the data, set this parameter
	 * equal to <code>-1.7976931348623157E308</code>.
	 * @param max Maximum <em>x</em>-range. To auto scale from the data, set this parameter
	 * equal to <code>Double.MAX_VALUE</code>.
	 */
	public static void setXrange(CommandParser cp, double min, double max)
	{
		// The x range uses event 9 and the y range uses event 10.
		setAxisRange(cp, min, max, 9);
	}
	/**
	 * Sets the plot range on the <em>y</em>-axis.
	 * @param cp A {@link CommandParser}
	 * @param min Minimum <em>y</em>-range. To auto scale from the data, set this parameter
	 * equal to <code>-1.7976931348623157E308</code>.
	 * @param max Maximum <em>y</em>-range. To auto scale from the data, set this parameter
	 * equal to <code>Double.MAX_VALUE</code>.
	 */
	public static void setYrange(CommandParser cp, double min, double max)
	{
		setAxisRange(cp, min, max, 10);
	}
	
	//-----------------------------------------------
	/**
	 * Sets the screen size. Sets both the image and
	 * screen-draw sizes.
	 * @param cp A {@link CommandParser}
	 * @param width The necessary width
	 * @param height The necessary height
	 */
	public static void setScreenSize(CommandParser cp, int width, int height)
	{
		// Both size events 11 and 17 are fired with the same width and height. setImgSize sends
		// exactly the same pair.
		setSize(cp, width, height, 11);
		setSize(cp, width, height, 17);
	}
	
	//-----------------------------------------------
	/**
	 * Sets the image size for later saving as an
	 * image. Sets both the image and screen-draw
	 * sizes.
	 * @param cp A {@link CommandParser}
	 * @param width The necessary width
	 * @param height The necessary height
	 */
	public static void setImgSize(CommandParser cp, int width, int height)
	{
		setSize(cp, width, height, 11);
		setSize(cp, width, height, 17);
	}
	
	//-----------------------------------------------
	/**
	 * Set the font used for labels on the graph.
	 * @param cp A {@link CommandParser} object
	 * @param font The desired {@link Font}
	 */
	public static void setFont(CommandParser cp, Font font)
	{
		EventData[] ed = new EventData[1];
		// Fonts are tagged 1001 and Type objects are tagged 1002.
		ed[0] = new EventData(font, 1001);
		
		cp.fireEvent(12, ed);
	}
	
	//-----------------------------------------------
	/**
	 * Sets the "pointtype" for the next plot to be made.
	 * @param cp A {@link CommandParser}
	 * @param pointtype A {@link Type} object
	 */
	public static void setPointtype(CommandParser cp, Type pointtype)
	{
		setType(cp, pointtype, 14);
	}
	/**
	 * Sets the "linetype" for the next plot to be made.
	 * @param cp A {@link CommandParser}
	 * @param linetype A {@link Type} object
	 */
	public static void setLinetype(CommandParser cp, Type linetype)
	{
		setType(cp, linetype, 13);
	}

	//-----------------------------------------------
	/**
	 * Add a title to the next plot to be made.
	 * @param cp A {@link CommandParser}
	 * @param title The title
	 */
	public static void setTitle(CommandParser cp, String title)
	{
		setString(cp, title, 4);
	}
	/**
	 * Add an <em>x</em>-axis label to the next plot to be made.
	 * @param cp A {@link CommandParser}
	 * @param xlabel The <em>x</em>-axis label
	 */
	public static void setXlabel(CommandParser cp, String xlabel)
	{
		setString(cp, xlabel, 1);
	}
	/**
	 * Add an <em>y</em>-axis label to the next plot to be made.
	 * @param cp A {@link CommandParser}
	 * @param ylabel The <em>y</em>-axis label
	 */
	public static void setYlabel(CommandParser cp, String ylabel)
	{
		setString(cp, ylabel, 2);
	}
	/**
	 * Add an <em>y<sub>2</sub></em>-axis label to the next plot to be made.
	 * @param cp A {@link CommandParser}
	 * @param y2label The <em>y<sub>2</sub></em>-axis label
	 */
	public static void setY2label(CommandParser cp, String y2label)
	{
		setString(cp, y2label, 3);
	}
	/**
	 * Add an <em>z</em>-axis label to the next plot to be made.
	 * @param cp A {@link CommandParser}
	 * @param zlabel The <em>z</em>-axis label
	 */
	public static void setZlabel(CommandParser cp, String zlabel)
	{
		setString(cp, zlabel, 23);
	}

	//-----------------------------------------------
	/**
	 * If <code>true</code> place a grid on the next plot to be made.
	 * @param cp A {@link CommandParser}
	 * @param grid The boolean switch indicating whether to place a
	 * grid on the next plot or not
	 */
	public static void setGrid(CommandParser cp, boolean grid)
	{
		setBoolean(cp, grid, 5);
	}

	//-----------------------------------------------
	/**
	 * If <code>true</code> place a key on the next plot to be made
	 * (if more than one line/point type).
	 * @param cp A {@link CommandParser}
	 * @param key The boolean switch indicating whether to place a
	 * key on the next plot or not
	 */
	public static void setKey(CommandParser cp, boolean key)
	{
		setBoolean(cp, key, 6);
	}

	//-----------------------------------------------
	/**
	 * Set the point size on the next plot to be made
	 * @param cp A {@link CommandParser}
	 * @param i The desired size
	 */
	public static void setPointsize(CommandParser cp, int i)
	{
		setInt(cp, i, 7);
	}
	/**
	 * Set the line size on the next plot to be made
	 * @param cp A {@link CommandParser}
	 * @param i The desired size
	 */
	public static void setLinesize(CommandParser cp, int i)
	{
		setInt(cp, i, 8);
	}

	//-----------------------------------------------
	/**
	 * Set the view for 3-D drawings. 
	 * @param cp A {@link CommandParser}
	 * @param d Array of dimension 2. The first element is the azimuth angle,
	 * the second the elevation angle.
	 */
	public static void setView(CommandParser cp, double d[])
	{
		setView(cp, d, 24);
	}

	//-----------------------------------------------
	private static void setAxisRange(CommandParser cp, double min, double max, int event)
	{
		// Autoscaling needs both bounds to match exactly. The lower value here equals
		// -Double.MAX_VALUE. If only one bound is a sentinel, both values are sent as ordinary
		// numbers. The autoscale request fires the event with an empty payload.
		if (min == -1.7976931348623157E308 && max == Double.MAX_VALUE)
		{
			cp.fireEvent(event, new EventData[0]);
		}
		else
		{
			EventData[] ed = new EventData[2];
			ed[0] = new EventData(min);
			ed[1] = new EventData(max);
			
			cp.fireEvent(event, ed);
		}
	}
	private static void setSize(CommandParser cp, int width, int height, int event)
	{
		EventData[] ed = new EventData[2];
		ed[0] = new EventData(width);
		ed[1] = new EventData(height);
		
		cp.fireEvent(event, ed);
	}
	private static void setType(CommandParser cp, Type t, int event)
	{
		// A null Type sends an empty payload, which clears the group.
		EventData[] ed = new EventData[t == null ? 0 : 1];
		if (t != null)
			ed[0] = new EventData(t, 1002);
		
		cp.fireEvent(event, ed);
	}
	private static void setString(CommandParser cp, String s, int event)
	{
		EventData[] ed = new EventData[1];
		ed[0] = new EventData(s);
		
		cp.fireEvent(event, ed);
	}
	private static void setBoolean(CommandParser cp, boolean b, int event)
	{
		EventData[] ed = new EventData[1];
		ed[0] = new EventData(b);
		
		cp.fireEvent(event, ed);
	}
	private static void setInt(CommandParser cp, int i, int event)
	{
		EventData[] ed = new EventData[1];
		ed[0] = new EventData(i);
		
		cp.fireEvent(event, ed);
	}
	private static void setDouble(CommandParser cp, double d, int event)
	{
		EventData[] ed = new EventData[1];
		ed[0] = new EventData(d);
		
		cp.fireEvent(event, ed);
	}
	/**
	 * The array must have at least two elements, otherwise ArrayIndexOutOfBoundsException is
	 * thrown. The first element is sent as the azimuth and the second as the elevation, and any
	 * extra elements are ignored.
	 */
	private static void setView(CommandParser cp, double[] d, int event)
	{
		EventData[] ed = new EventData[2];
		ed[0] = new EventData(d[0]);
		ed[1] = new EventData(d[1]);
		
		cp.fireEvent(event, ed);
	}
	
	//-----------------------------------------------
}
