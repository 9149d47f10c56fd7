package kao.plot;

import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import kao.event.Event;
import kao.event.EventData;
import kao.event.EventListener;
import kao.gui.HistoryTextField;

/**
 * The PlotWindow class stores and renders plots
 * 
 */
public class PlotWindow extends JFrame implements ComponentListener, EventListener {
    protected PlotPanel plot;
    protected HistoryTextField cmdLine;
    protected int width;
    protected int height;

    protected ArrayList<EventListener> listeners;

    public PlotWindow( int width, int height )
    {
        super();
        this.width = width;
        this.height = height;

        listeners = new ArrayList<EventListener>();

        init();
    }

    /**
     * Initializes the plot and sets the plot as the contentPane of the PlotWindow
     */
    protected final void init()
    {
        // These properties are set before any component is created here.
        System.setProperty( "awt.useSystemAAFontSettings" , "on" );
        System.setProperty("swing.aatext", "true");

        plot = new PlotPanel( width, height );
        cmdLine = new HistoryTextField();
        // The field's own listener runs first and has stored the command in its history on Enter.
        cmdLine.addKeyListener( new KeyAdapter()
        {
            @Override
            public void keyTyped( KeyEvent e )
            {
                if ( e.getKeyChar() == '\n' )
                {
                    EventData[] ed = new EventData[1];
                    ed[0] = new EventData( cmdLine.getMostRecentText() );
                    fireEvent( Plottable.EVENT_PARSE, ed );
                }
            }
        } );
        cmdLine.setMaximumSize( new Dimension( Integer.MAX_VALUE, cmdLine.getPreferredSize().height ) );
        addComponentListener( this );

        initContent();
    }

    protected void initContent()
    {
        JPanel content = new JPanel();
        content.setLayout( new BoxLayout( content, BoxLayout.PAGE_AXIS ) );
        content.add( plot );
        content.add( cmdLine );
        setContentPane( content );

        setTitle( "OakPlot" );
        // Closing the window ends the whole JVM.
        setDefaultCloseOperation( EXIT_ON_CLOSE );
        pack();
        setVisible( true );
    }

    /**
     * Returns the PlotPanel the plots are drawn on
     * 
     * @return plot panel
     */
    public PlotPanel getPlotPanel()
    {
        return plot;
    }

    @Override
    public void componentHidden( ComponentEvent e ) {}

    @Override
    public void componentMoved( ComponentEvent e ) {}

    /**
     * When the plot window is resized, creates a new array of Event data objects
     * containing the new width and height of the plot panel. Fires both
     * Plottable.EVENT_SIZE and Plottable.EVENT_IMG_SIZE to the listeners.
     * 
     * @param e - component event
     */
    @Override
    public void componentResized( ComponentEvent e )
    {
        EventData[] ed = new EventData[2];
        // The sizes come from the panel rather than the frame, so window borders and the title bar
        // are excluded.
        ed[0] = new EventData( plot.getWidth() );
        ed[1] = new EventData( plot.getHeight() );
        // The same data array is sent in both events, EVENT_SIZE first.
        fireEvent( Plottable.EVENT_SIZE, ed );
        fireEvent( Plottable.EVENT_IMG_SIZE, ed );
    }

    @Override
    public void componentShown( ComponentEvent e ) {}

    /**
     * Receives an event and performs an action based on the event type.
     * When the event type is equal to Plottable.EVENT_SIZE, reads the width
     * and height from the first two Event data objects and resizes the PlotWindow.
     * When the event type is equal to Plottable.EVENT_HELP, shows the page named by
     * the first Event data object
     * 
     * @param event - event object
     */
    @Override
    public void eventReceived( Event event )
    {
        // Event.SIZE
        if ( event.getType() == Plottable.EVENT_SIZE )
        {
            // There is no count check here, so an EVENT_SIZE carrying fewer than two entries fails
            // at this line.
            int w = event.getEventData( 0 ).getIntData(),
                h = event.getEventData( 1 ).getIntData();

            plot.setPreferredSize( new Dimension( w, h ) );
            plot.invalidate();

            // pack() resizes the frame to fit the new preferred size, which can in turn trigger
            // componentResized.
            pack();
        } else if ( event.getType() == Plottable.EVENT_HELP )
        {
            showPage( event.getEventData( 0 ).getStringData() );
        }
    }

    /**
     * Shows a page from the class path in a window of its own
     * 
     * @param resource - resource path of the page
     */
    protected void showPage( String resource )
    {
        try
        {
            JEditorPane page = new JEditorPane( getClass().getResource( resource ) );
            page.setEditable( false );
            JFrame frame = new JFrame( resource );
            frame.add( new JScrollPane( page ) );
            frame.setSize( 400, 300 );
            frame.setVisible( true );
        } catch ( IOException e )
        {
            System.out.println( e );
        }
    }

    public synchronized void addEventListener( EventListener l )
    {
        listeners.add( l );
    }

    public synchronized void removeEventListener( EventListener l )
    {
        listeners.remove( l );
    }

    /**
     * The methods are synchronized on this window, and a listener calling add or remove from
     * inside dispatch on the same thread re-enters without blocking.
     */
    protected synchronized void fireEvent( int type, EventData[] ed )
    {
        Event e = new Event( this, type, ed );
        for ( int i = 0; i < listeners.size(); i++ )
        {
            listeners.get( i ).eventReceived( e );
        }
    }
}
