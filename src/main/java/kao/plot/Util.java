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
	 * When create is true, EVENT_CREATE is fired with PLOT_2D, then EVENT_RESET_DATA, and only
	 * then EVENT_DATA_2D. When create is false, only EVENT_DATA_2D is sent. The contour and 3D
	 * paths follow the same order with PLOT_2D_CONTOUR and PLOT_3D.
	 */
	private static void doPlot2D(CommandParser cp, Vector x, Vector y, String title, String with, boolean create)
	{
		if (create)
		{
			EventData[] ed = new EventData[1];
			ed[0] = new EventData(Plottable.PLOT_2D);
			
			cp.fireEvent(Plottable.EVENT_CREATE, ed);
			cp.fireEvent(Plottable.EVENT_RESET_DATA, null);
		}
		
		// Every Vector argument in this class is tagged TYPE_VECTOR, and the title and with strings
		// are sent untagged as the last two elements.
		EventData[] ed = new EventData[4];
		ed[0] = new EventData(x, kao.data.DataTypes.TYPE_VECTOR);
		ed[1] = new EventData(y, kao.data.DataTypes.TYPE_VECTOR);
		ed[2] = new EventData(title);
		ed[3] = new EventData(with);
		
		cp.fireEvent(Plottable.EVENT_DATA_2D, ed);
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
			ed[0] = new EventData(Plottable.PLOT_2D_CONTOUR);
			
			cp.fireEvent(Plottable.EVENT_CREATE, ed);
			cp.fireEvent(Plottable.EVENT_RESET_DATA, null);
		}

		EventData[] ed = new EventData[5];
		ed[0] = new EventData(x, kao.data.DataTypes.TYPE_VECTOR);
		ed[1] = new EventData(y, kao.data.DataTypes.TYPE_VECTOR);
		// The Matrix is tagged TYPE_MATRIX so that it can be told apart from the Vector entries.
		ed[2] = new EventData(mat, kao.data.DataTypes.TYPE_MATRIX);
		ed[3] = new EventData(title);
		ed[4] = new EventData(with);
		
		cp.fireEvent(Plottable.EVENT_DATA_2D_CONTOUR, ed);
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
			ed[0] = new EventData(Plottable.PLOT_3D);
			
			cp.fireEvent(Plottable.EVENT_CREATE, ed);
			cp.fireEvent(Plottable.EVENT_RESET_DATA, null);
		}
		
		EventData[] ed = new EventData[5];
		ed[0] = new EventData(x, kao.data.DataTypes.TYPE_VECTOR);
		ed[1] = new EventData(y, kao.data.DataTypes.TYPE_VECTOR);
		ed[2] = new EventData(z, kao.data.DataTypes.TYPE_VECTOR);
		ed[3] = new EventData(title);
		ed[4] = new EventData(with);
		
		cp.fireEvent(Plottable.EVENT_DATA_3D, ed);
	}
	
	//-----------------------------------------------
	/**
	 * Sets the plot range on the <em>x</em>-axis.
	 * @param cp A {@link CommandParser}
	 * @param min Minimum <em>x</em>-range. To auto scale from the data, set this parameter
	 * equal to <code>-Double.MAX_VALUE</code>.
	 * @param max Maximum <em>x</em>-range. To auto scale from the data, set this parameter
	 * equal to <code>Double.MAX_VALUE</code>.
	 */
	public static void setXrange(CommandParser cp, double min, double max)
	{
		setAxisRange(cp, min, max, Plottable.EVENT_XRANGE);
	}
	/**
	 * Sets the plot range on the <em>y</em>-axis.
	 * @param cp A {@link CommandParser}
	 * @param min Minimum <em>y</em>-range. To auto scale from the data, set this parameter
	 * equal to <code>-Double.MAX_VALUE</code>.
	 * @param max Maximum <em>y</em>-range. To auto scale from the data, set this parameter
	 * equal to <code>Double.MAX_VALUE</code>.
	 */
	public static void setYrange(CommandParser cp, double min, double max)
	{
		setAxisRange(cp, min, max, Plottable.EVENT_YRANGE);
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
		// Both size events are fired with the same width and height. setImgSize sends
		// exactly the same pair.
		setSize(cp, width, height, Plottable.EVENT_SIZE);
		setSize(cp, width, height, Plottable.EVENT_IMG_SIZE);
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
		setSize(cp, width, height, Plottable.EVENT_SIZE);
		setSize(cp, width, height, Plottable.EVENT_IMG_SIZE);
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
		ed[0] = new EventData(font, DataTypes.TYPE_FONT);
		
		cp.fireEvent(Plottable.EVENT_FONT, ed);
	}
	
	//-----------------------------------------------
	/**
	 * Sets the "pointtype" for the next plot to be made.
	 * @param cp A {@link CommandParser}
	 * @param pointtype A {@link Type} object
	 */
	public static void setPointtype(CommandParser cp, Type pointtype)
	{
		setType(cp, pointtype, Plottable.EVENT_POINTTYPE);
	}
	/**
	 * Sets the "linetype" for the next plot to be made.
	 * @param cp A {@link CommandParser}
	 * @param linetype A {@link Type} object
	 */
	public static void setLinetype(CommandParser cp, Type linetype)
	{
		setType(cp, linetype, Plottable.EVENT_LINETYPE);
	}

	//-----------------------------------------------
	/**
	 * Add a title to the next plot to be made.
	 * @param cp A {@link CommandParser}
	 * @param title The title
	 */
	public static void setTitle(CommandParser cp, String title)
	{
		setString(cp, title, Plottable.EVENT_TITLE);
	}
	/**
	 * Add an <em>x</em>-axis label to the next plot to be made.
	 * @param cp A {@link CommandParser}
	 * @param xlabel The <em>x</em>-axis label
	 */
	public static void setXlabel(CommandParser cp, String xlabel)
	{
		setString(cp, xlabel, Plottable.EVENT_XLABEL);
	}
	/**
	 * Add an <em>y</em>-axis label to the next plot to be made.
	 * @param cp A {@link CommandParser}
	 * @param ylabel The <em>y</em>-axis label
	 */
	public static void setYlabel(CommandParser cp, String ylabel)
	{
		setString(cp, ylabel, Plottable.EVENT_YLABEL);
	}
	/**
	 * Add an <em>y<sub>2</sub></em>-axis label to the next plot to be made.
	 * @param cp A {@link CommandParser}
	 * @param y2label The <em>y<sub>2</sub></em>-axis label
	 */
	public static void setY2label(CommandParser cp, String y2label)
	{
		setString(cp, y2label, Plottable.EVENT_Y2LABEL);
	}
	/**
	 * Add an <em>z</em>-axis label to the next plot to be made.
	 * @param cp A {@link CommandParser}
	 * @param zlabel The <em>z</em>-axis label
	 */
	public static void setZlabel(CommandParser cp, String zlabel)
	{
		setString(cp, zlabel, Plottable.EVENT_ZLABEL);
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
		setBoolean(cp, grid, Plottable.EVENT_GRID);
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
		setBoolean(cp, key, Plottable.EVENT_KEY);
	}

	//-----------------------------------------------
	/**
	 * Set the point size on the next plot to be made
	 * @param cp A {@link CommandParser}
	 * @param i The desired size
	 */
	public static void setPointsize(CommandParser cp, int i)
	{
		setInt(cp, i, Plottable.EVENT_POINTSIZE);
	}
	/**
	 * Set the line size on the next plot to be made
	 * @param cp A {@link CommandParser}
	 * @param i The desired size
	 */
	public static void setLinesize(CommandParser cp, int i)
	{
		setInt(cp, i, Plottable.EVENT_LINESIZE);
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
		setView(cp, d, Plottable.EVENT_VIEW);
	}

	//-----------------------------------------------
	private static void setAxisRange(CommandParser cp, double min, double max, int event)
	{
		// Autoscaling needs both bounds to match exactly. If only one bound is a sentinel, both
		// values are sent as ordinary numbers. The autoscale request fires the event with an empty
		// payload.
		if (min == -Double.MAX_VALUE && max == Double.MAX_VALUE)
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
			ed[0] = new EventData(t, DataTypes.TYPE_TYPE);
		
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
