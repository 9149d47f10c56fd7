package kao.plot;

import kao.data.DataManager;
import kao.event.Event;
import kao.event.EventData;
import kao.event.EventListener;

/**
 * The PlotFrameWork class is a framework to be used for drawing plots in
 * conjunction with the PlotBase, PlotData, PlotWindow, and CommandParser
 * classes. The construction of these class objects and the respective communication
 * pathways between these object are defined in initUser() and initComms().
 * 
 */
public class PlotFrameWork implements EventListener {
    protected int width;
    protected int height;
    protected CommandParser cp;
    protected PlotData pd;
    protected Plottable p;
    protected PlotWindow pw;
    protected DataManager dm;

    public PlotFrameWork( int width, int height )
    {
        this.width = width;
        this.height = height;

        init();
    }

    public PlotFrameWork( int width, int height, String file )
    {
        this.width = width;
        this.height = height;

        init();

        // This runs after init so the parser's listeners are already wired when the file is loaded
        // and exit is issued.
        cp.parse( "load \"" + file + "\"" );
        cp.parse( "exit" );
    }

    /**
     * Sets up all the pathways of communication between the attached objects
     */
    protected void initComms()
    {
        // The plot receives parser events directly, and also receives PlotData's
        // EVENT_SET_PLOT_DATA after PlotData has handled them.
        cp.addEventListener( pd );
        cp.addEventListener( p );
        pd.addEventListener( p );
        pw.addEventListener( p );
        cp.addEventListener( this );
        cp.addEventListener( pw );
        p.addEventListener( pw.getPlotPanel() );
        p.addEventListener( this );
        pw.addEventListener( cp );
        cp.addEventListener( dm );
        dm.addEventListener( cp );
        dm.addEventListener( this );
    }

    /**
     * Sets up the components for the PlotFrameWork instance. Creates the CommandParser,
     * PlotBase, PlotData, and calls initUser(). Also calls initComms().
     */
    protected final void init()
    {
        cp = new CommandParser();
        p = new PlotBase( width, height );
        pd = new PlotData();
        dm = new DataManager();
        // initUser must run before initComms, because initComms calls pw.getPlotPanel() and needs
        // pw to be set.
        initUser();
        initComms();
    }

    /**
     * Sets up the PlotWindow so the user has visual feedback when using the framework
     */
    protected void initUser()
    {
        // The null check lets a subclass assign its own window before this default is created.
        if ( pw == null )
        {
            this.pw = new PlotWindow( width, height );
            this.pw.setVisible( true );
        }
    }

    @Override
    public void eventReceived( Event event )
    {
        if ( event.getType() == Plottable.EVENT_ERR_MSG )
        {
            int n = event.getNumEventData();

            if ( n == 1 )
            {
                EventData ed = event.getEventData( 0 );
                System.out.println( ed.getStringData() );
            }
        }

        if ( event.getType() == Plottable.EVENT_CREATE )
        {
            eventCreateAction( event );
        }
    }

    protected void eventCreateAction( Event event )
    {
        int n = event.getNumEventData();

        if ( n == 1 )
        {
            EventData ed = event.getEventData( 0 );
            int plotType = ed.getIntData();

            // The current size is taken from the old plot so the replacement keeps the same
            // dimensions.
            int w = p.getW(),
                h = p.getH();

            // The old plot is detached from every source so it stops receiving events once
            // replaced.
            cp.removeEventListener( p );
            pd.removeEventListener( p );
            p.removeEventListener( this );
            if ( pw != null )
            {
                pw.removeEventListener( p );
                p.removeEventListener( pw.getPlotPanel() );
            }

            // Any value other than PLOT_2D, PLOT_2D_CONTOUR and PLOT_3D keeps the existing plot,
            // which is then re-registered with the same sources.
            if ( plotType == Plottable.PLOT_2D )
            {
                p = new Plot2D( w, h );
            } else if ( plotType == Plottable.PLOT_2D_CONTOUR )
            {
                p = new Plot2DContour( w, h );
            } else if ( plotType == Plottable.PLOT_3D )
            {
                p = new Plot3D( w, h );
            }

            cp.addEventListener( p );
            pd.addEventListener( p );
            p.addEventListener( this );
            if (pw != null)
            {
                pw.addEventListener( p );
                p.addEventListener( pw.getPlotPanel() );
            }
        }
    }

    public CommandParser getCommandParser()
    {
        return cp;
    }
}
