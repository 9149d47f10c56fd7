package kao.plot;

import java.awt.Font;
import java.util.ArrayList;

import kao.event.Event;
import kao.event.EventData;
import kao.event.EventListener;
import kao.math.matvec.Matrix;
import kao.math.matvec.Vector;

/**
 * The PlotData class is the heart of the plotting framework. It stores and
 * distributes all of the data needed for the plotting engine to display a 
 * plot correctly. 
 * 
 */
public class PlotData implements EventListener {
    private String title;
    private String xlabel;
    private String ylabel;
    private String y2label;
    private String zlabel;

    private Font font;
    private Config cfg;

    // 2D or 3D data
    private ArrayList<Vector> x;
    private ArrayList<Vector> y;
    private ArrayList<Vector> z;

    // Contour data
    private Matrix mat;

    // Data labels and settings
    private DataTitleGroup dataTitle;
    private WithGroup with;
    private TypeGroup pointType;
    private TypeGroup lineType;

    private boolean grid;
    private boolean showKey;

    // 3D view
    private double elevation;
    private double azimuth;

    private ArrayList<EventListener> listeners;

    /**
     * Constructor for the PlotData object. Initializes all data containers and
     * creates an empty list of EventListener objects
     */
    public PlotData()
    {
        // resetData leaves the listener list alone, so an EVENT_RESET_DATA event clears the plot
        // state but keeps every subscriber.
        resetData();
        listeners = new ArrayList<>();
    }

    /**
     * Sets 2D vectors containing data to be plotted and a title to be displayed.
     * 
     * @param x - x values
     * @param y - y values
     * @param title - data series name
     */
    public void setData(Vector x, Vector y, String title)
    {
        // The x, y and dataTitle lists stay index-aligned, one entry per series. A 2D series adds
        // nothing to z, so z can be shorter than x and y when 2D and 3D series are mixed.
        this.x.add( x );
        this.y.add( y );
        this.dataTitle.add( title );
    }

    /**
     * Sets 3D vectors containing data to be plotted and a title to be displayed.
     * 
     * @param x - x values
     * @param y - y values
     * @param z - z values
     * @param title - data series name
     */
    public void setData(Vector x, Vector y, Vector z, String title)
    {
        // A 3D series appends to all three coordinate lists, so a z entry only lines up with the x
        // and y entries at the same index when every series so far has been 3D.
        this.x.add( x );
        this.y.add( y );
        this.z.add( z );
        this.dataTitle.add( title );
    }
    
    /**
     * Sets matrix data to be plotted as a contour with a data series name.
     * 
     * @param x - x values
     * @param y - y values
     * @param mat - 3D Matrix
     * @param title - data series name
     */
    public void setData(Vector x, Vector y, Matrix mat, String title)
    {
        this.x.add( x );
        this.y.add( y );
        this.dataTitle.add( title );
        // Only one matrix is kept. Each contour series replaces mat, while its x and y vectors
        // still accumulate in the lists.
        this.mat = mat;
    }

    /**
     * This returns the live list, so changes made by a caller alter the stored series. The same
     * holds for getY and getZ.
     */
    public ArrayList<Vector> getX()
    {
        return x;
    }

    public ArrayList<Vector> getY()
    {
        return y;
    }

    public ArrayList<Vector> getZ()
    {
        return z;
    }

    public Matrix getMat()
    {
        return mat;
    }

    public static double getMin( ArrayList<Vector> v )
    {
        // On an empty list the result stays Double.MAX_VALUE. Only element 0 of each min() result
        // is compared.
        double min = Double.MAX_VALUE;
        for (int i = 0; i < v.size(); i++) {
            double[] vmin = v.get( i ).min();
            if ( vmin[0] < min )
            {
                min = vmin[0];
            }
        }
        return min;
    }

    public static double getMin( Matrix mat )
    {
        return mat.min()[0];
    }

    public static double getMax ( ArrayList<Vector> v )
    {
        // This uses -Double.MAX_VALUE because Double.MIN_VALUE is the smallest positive double,
        // which would be wrong for all-negative data. An empty list returns -Double.MAX_VALUE.
        double max = -Double.MAX_VALUE;
        for (int i = 0; i < v.size(); i++)
        {
            double[] vmax = v.get( i ).max();
            if (vmax[0] > max)
            {
                max = vmax[0];
            }
        }
        return max;
    }

    public static double getMax( Matrix mat )
    {
        return mat.max()[0];
    }

    private void eventData2DAction( Event event )
    {
        int n = event.getNumEventData();

        // The expected payload order is x, y, title, plot style. Any other count is ignored with
        // no error.
        if (n == 4)
        {
            EventData ed = event.getEventData( 0 );
            Vector x = (Vector)ed.getObjectData();
            ed = event.getEventData( 1 );
            Vector y = (Vector)ed.getObjectData();
            ed = event.getEventData( 2 );
            String title = ed.getStringData();
            ed = event.getEventData( 3 );
            String with = ed.getStringData();

            // The series is added before its style, so the style lands at the same index as the
            // series.
            setData( x, y, title );
            setType( with );
        }
    }

    private void eventData2DContourAction( Event event )
    {
        int n = event.getNumEventData();

        // The expected payload order is x, y, matrix, title, plot style. Any other count is
        // ignored.
        if (n == 5)
        {
            EventData ed = event.getEventData( 0 );
            Vector x = (Vector) ed.getObjectData();
            ed = event.getEventData( 1 );
            Vector y = (Vector) ed.getObjectData();
            ed = event.getEventData( 2 );
            Matrix mat = (Matrix) ed.getObjectData();
            ed = event.getEventData( 3 );
            String title = ed.getStringData();
            ed = event.getEventData( 4 );
            String with = ed.getStringData();

            setData( x, y, mat, title );
            setType( with );
        }
    }


    private void eventData3DAction( Event event )
    {
        int n = event.getNumEventData();

        // The expected payload order is x, y, z, title, plot style. Any other count is ignored.
        if ( n == 5 )
        {
            EventData ed = event.getEventData( 0 );
            Vector x = (Vector)ed.getObjectData();
            ed = event.getEventData( 1 );
            Vector y = (Vector)ed.getObjectData();
            ed = event.getEventData( 2 );
            Vector z = (Vector)ed.getObjectData();
            ed = event.getEventData( 3 );
            String title = ed.getStringData();
            ed = event.getEventData( 4 );
            String with = ed.getStringData();

            setData( x, y, z, title );
            setType( with );
        }
    }

    /**
     * Empties or initializes all of the data containers
     */
    private void resetData()
    {
        // A fresh Config is created here, so a reset also drops any point and line sizes set
        // earlier.
        font = new Font( "Times", Font.PLAIN, 10 );
        cfg = new Config();

        zlabel = " ";
        y2label = " ";
        ylabel = " ";
        xlabel = " ";
        title = " ";

        x = new ArrayList<>();
        y = new ArrayList<>();
        z = new ArrayList<>();
        // A 0x0 matrix rather than null, so getMat returns a matrix even before any contour data
        // arrives.
        mat = Matrix.empty( 0, 0, false );
        dataTitle = new DataTitleGroup();
        with = new WithGroup();

        pointType = new TypeGroup();
        lineType = new TypeGroup();

        grid = true;
        showKey = true;

        // These are the default 3D view angles, restored on every reset.
        elevation = 30;
        azimuth = 35;
    }

    /**
     * Sets the title member String to title
     * 
     * @param title - title
     */
    private void setTitle( String title )
    {
        this.title = title;
    }

    public String getTitle()
    {
        return title;
    }

    public DataTitleGroup getDataTitle()
    {
        return dataTitle;
    }

    /**
     * Sets xlabel to xlabel
     * 
     * @param xlabel - xlabel
     */
    private void setXlabel( String xlabel )
    {
        this.xlabel = xlabel;
    }

    public String getXlabel()
    {
        return xlabel;
    }

    /**
     * Sets ylabel to ylabel
     * 
     * @param ylabel - ylabel
     */
    private void setYlabel( String ylabel )
    {
        this.ylabel = ylabel;
    }

    public String getYlabel()
    {
        return ylabel;
    }

    /**
     * Sets y2label to y2label
     * 
     * @param y2label - y2label
     */
    private void setY2label( String y2label )
    {
        this.y2label = y2label;
    }

    public String getY2label()
    {
        return y2label;
    }

    /**
     * Sets zlabel to zlabel
     *
     * @param zlabel - zlabel
     */
    private void setZlabel( String zlabel )
    {
        this.zlabel = zlabel;
    }

    public String getZlabel()
    {
        return zlabel;
    }

    /**
     * Adds type to the WithGroup object referenced by with
     * 
     * @param type - plot type String
     */
    private void setType( String type )
    {
        this.with.add( type );
    }

    public WithGroup getWith()
    {
        return with;
    }

    /**
     * Adds type to the TypeGroup object referenced by pointType
     * 
     * @param type - point type
     */
    private void setPointType( Type type )
    {
        this.pointType.add( type );
    }

    public TypeGroup getPointType()
    {
        return pointType;
    }

    /**
     * Replaces pointType with a new, empty TypeGroup
     */
    private void unsetPointType()
    {
        this.pointType = new TypeGroup();
    }

    /**
     * Adds type to the TypeGroup object referenced by lineType
     * 
     * @param type - line type
     */
    private void setLineType( Type type )
    {
        this.lineType.add( type );
    }

    public TypeGroup getLineType()
    {
        return lineType;
    }

    /**
     * Replaces lineType with a new, empty TypeGroup
     */
    private void unsetLineType()
    {
        this.lineType = new TypeGroup();
    }

    /**
     * Sets elevation to elevation
     * 
     * @param elevation - elevation
     */
    private void setElevation( double elevation )
    {
        this.elevation = elevation;
    }

    public double getElevation()
    {
        return elevation;
    }

    /**
     * Set azimuth to azimuth
     *
     * @param azimuth - azimuth
     */
    private void setAzimuth( double azimuth )
    {
        this.azimuth = azimuth;
    }

    public double getAzimuth()
    {
        return azimuth;
    }

    /**
     * Sets grid to grid; toggles a preference for drawing grid lines
     * 
     * @param grid - grid
     */
    private void setGrid( boolean grid )
    {
        this.grid = grid;
    }

    public boolean isGrid()
    {
        return grid;
    }


    /**
     * Sets showKey to showKey; toggles a preference for drawing a legend
     * 
     * @param showKey - showKey
     */
    private void setShowKey( boolean showKey )
    {
        this.showKey = showKey;
    }

    public boolean isShowKey()
    {
        return showKey;
    }

    private void setPointSize( int pointSize )
    {
        this.cfg.setPointSize( pointSize );
    }

    private void setLineSize( int lineSize )
    {
        this.cfg.setLineSize( lineSize );
    }

    private void setPlotFont( Font font )
    {
        this.font = font;
    }

    public Font getPlotFont()
    {
        return font;
    }

    private void setConfig( Config cfg )
    {
        this.cfg = cfg;
    }

    public Config getCfg()
    {
        return cfg;
    }

    @Override
    public void eventReceived( Event event )
    {
        if ( event.getType() == Plottable.EVENT_DATA_2D )
        {
            eventData2DAction( event );
        } else if ( event.getType() == Plottable.EVENT_DATA_2D_CONTOUR )
        {
            eventData2DContourAction( event );
        } else if ( event.getType() == Plottable.EVENT_DATA_3D )
        {
            eventData3DAction( event );
        } else if ( event.getType() == Plottable.EVENT_XLABEL )
        {
            eventXlabelAction( event );
        } else if ( event.getType() == Plottable.EVENT_YLABEL )
        {
            eventYlabelAction( event );
        } else if ( event.getType() == Plottable.EVENT_Y2LABEL )
        {
            eventY2labelAction( event );
        } else if ( event.getType() == Plottable.EVENT_ZLABEL )
        {
            eventZlabelAction( event );
        } else if ( event.getType() == Plottable.EVENT_TITLE )
        {
            eventTitleAction( event );
        } else if ( event.getType() == Plottable.EVENT_GRID )
        {
            eventGridAction( event );
        } else if ( event.getType() == Plottable.EVENT_KEY )
        {
            eventKeyAction( event );
        } else if ( event.getType() == Plottable.EVENT_POINTSIZE )
        {
            eventPointsizeAction( event );
        } else if ( event.getType() == Plottable.EVENT_LINESIZE )
        {
            eventLinesizeAction( event );
        } else if ( event.getType() == Plottable.EVENT_FONT )
        {
            eventFontAction( event );
        } else if ( event.getType() == Plottable.EVENT_LINETYPE )
        {
            eventLinetypeAction( event );
        } else if ( event.getType() == Plottable.EVENT_POINTTYPE )
        {
            eventPointtypeAction( event );
        } else if ( event.getType() == Plottable.EVENT_CONFIG )
        {
            eventConfigAction( event );
        } else if ( event.getType() == Plottable.EVENT_RESET_DATA )
        {
            resetData();
        } else if ( event.getType() == Plottable.EVENT_VIEW )
        {
            eventViewAction( event );
        }

        // This runs after every event, including unrecognised types and size-count mismatches, so
        // listeners get this PlotData after each one.
        sendData();
    }

    protected void eventXlabelAction( Event event )
    {
            int n = event.getNumEventData();

        if (n == 1)
        {
            EventData ed = event.getEventData( 0 );
            this.setXlabel( ed.getStringData() );
        }
    }

    protected void eventYlabelAction( Event event )
    {
        int n = event.getNumEventData();

        if (n == 1)
        {
            EventData ed = event.getEventData( 0 );
            this.setYlabel( ed.getStringData() );
        }
    }


    protected void eventY2labelAction( Event event )
    {
        int n = event.getNumEventData();

        if (n == 1)
        {
            EventData ed = event.getEventData( 0 );
            this.setY2label( ed.getStringData() );
        }
    }

    protected void eventZlabelAction( Event event )
    {
        int n = event.getNumEventData();

        if (n == 1)
        {
            EventData ed = event.getEventData( 0 );
            this.setZlabel( ed.getStringData() );
        }
    }

    protected void eventTitleAction( Event event )
    {
        int n = event.getNumEventData();

        if (n == 1)
        {
            EventData ed = event.getEventData( 0 );
            this.setTitle( ed.getStringData() );
        }
    }

    protected void eventGridAction( Event event )
    {
        int n = event.getNumEventData();

        if (n == 1)
        {
            EventData ed = event.getEventData( 0 );
            this.setGrid( ed.getBooleanData() );
        }
    }

    protected void eventKeyAction( Event event )
    {
        int n = event.getNumEventData();

        if (n == 1)
        {
            EventData ed = event.getEventData( 0 );
            this.setShowKey( ed.getBooleanData() );
        }
    }

    protected void eventPointsizeAction( Event event )
    {
        int n = event.getNumEventData();

        if ( n == 1 )
        {
            EventData ed = event.getEventData( 0 );
            this.setPointSize( ed.getIntData() );
        }
    }

    protected void eventLinesizeAction( Event event )
    {
        int n = event.getNumEventData();

        if ( n == 1 )
        {
            EventData ed = event.getEventData( 0 );
            this.setLineSize( ed.getIntData() );
        }
    }

    protected void eventFontAction( Event event )
    {
        int n = event.getNumEventData();

        if ( n == 1 )
        {
            EventData ed = event.getEventData( 0 );
            this.setPlotFont( (Font)ed.getObjectData() );
        }
    }

    protected void eventLinetypeAction( Event event )
    {
        int n = event.getNumEventData();

        // An empty payload clears all line types, and a single entry appends one. Other counts are
        // ignored.
        if ( n == 0 )
        {
            this.unsetLineType();
        } else if ( n == 1 )
        {
            EventData ed = event.getEventData( 0 );
            this.setLineType( (Type)ed.getObjectData() );
        }
    }

    protected void eventPointtypeAction( Event event )
    {
        int n = event.getNumEventData();

        // This follows the same rule as line types: zero entries clears the group and one entry
        // appends.
        if ( n == 0 )
        {
            this.unsetPointType();
        } else if ( n == 1 )
        {
            EventData ed = event.getEventData( 0 );
            this.setPointType( (Type)ed.getObjectData() );
        }
    }

    protected void eventConfigAction( Event event )
    {
        int n = event.getNumEventData();

        if ( n == 1 )
        {
            EventData ed = event.getEventData( 0 );
            Config cfg = (Config)ed.getObjectData();
            this.setConfig( cfg );
        }
    }

    protected void eventViewAction( Event event )
    {
        int n = event.getNumEventData();

        // Elevation must come first and azimuth second.
        if ( n == 2 )
        {
            EventData ed = event.getEventData( 0 );
            this.setElevation( ed.getDoubleData() );
            ed = event.getEventData( 1 );
            this.setAzimuth( ed.getDoubleData() );
        }
    }

    protected void sendData()
    {
        EventData[] ed = new EventData[1];
        // This object is the single payload of EVENT_SET_PLOT_DATA, and receivers read its state
        // through the getters.
        ed[0] = new EventData( this, DataTypes.TYPE_PLOTDATA );
        fireEvent( Plottable.EVENT_SET_PLOT_DATA, ed );
    }

    /**
     * Adds an EventListener to the ArrayList of listeners
     * 
     * @param l - EventListener
     */
    public void addEventListener( EventListener l )
    {
        listeners.add( l );
    }

    /**
     * Removes an EventListener from the ArrayList of listeners
     * 
     * @param l - EventListener
     */
    public void removeEventListener( EventListener l )
    {
        listeners.remove( l );
    }

    /**
     * Distributes an event to all listeners
     * 
     * @param type - event type
     * @param ed - event data
     */
    public void fireEvent( int type, EventData[] ed )
    {
        // One Event instance is shared by all listeners. The indexed loop means a listener added
        // during dispatch is also called in the same pass.
        Event e = new Event( this, type, ed );

        for (int i = 0; i < listeners.size(); i++)
        {
            listeners.get( i ).eventReceived( e );
        }
    }
}
