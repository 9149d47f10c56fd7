package kao.plot;

/**
 * <code>DataTypes</code> is an abstract class that holds <code>DataType</code> event type codes. These types are
 * used in the creation of events to specify the type of object that is associated with the event. 
 */
public abstract class DataTypes {
	/**
	 * Font type code.
	 */
    public static final int TYPE_FONT = 1001;
    /**
     * Type type code. Used for plot symbols (points) and lines.
     */
    public static final int TYPE_TYPE = 1002;
    /**
     * Config type code. Used for plot symbols (points) and lines.
     */
    public static final int TYPE_CONFIG = 1003;
    /**
     * Plottable type code. Used for kao.plot.shapes.Plottable objects.
     */
    public static final int TYPE_PLOTTABLE = 1004;
	/**
	 * Plot data type code. Used for kao.plot.PlotData objects.
	 */
	public static final int TYPE_PLOTDATA = 1005;
}
