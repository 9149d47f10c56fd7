package kao.plot;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import kao.event.Event;
import kao.event.EventData;
import kao.event.EventListener;
import kao.string.Latex;

/**
 * The PlotPanel class is a subclass of the JPanel class to draw our 
 * Plottable objects on.
 */
public class PlotPanel extends JPanel implements EventListener {
    private Plottable p;
    private int w;
    private int h;
    private GraphicsConfiguration config;
    private BufferedImage im;

    /**
     * Constructor for PanelPlot object. Creates new PlotBase object with 
     * specified width and height
     * 
     * @param w - width
     * @param h - height
     */
    public PlotPanel( int w, int h )
    {
        this.w = w;
        this.h = h;
        setPreferredSize( new Dimension ( w, h ) );
        // A PlotBase is the initial plot, so painting has something to draw before the first
        // PLOT_PANEL_SET_PLOT event.
        p = new PlotBase( w, h );
        GraphicsEnvironment environment = GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsDevice device = environment.getDefaultScreenDevice();
        config = device.getDefaultConfiguration();
        new Latex();
    }

    public void setP( Plottable p )
    {
        this.p = p;
    }

    /**
     * Prepares the graphics window by filling it white and then calls for the
     * Plottable object to draw (if it exists)
     * 
     * @param g - graphics context to draw on
     */
    @Override
    public void paintComponent( Graphics g )
    {
        g.setColor( Color.white );
        // The fill uses the size given at construction, not the panel's current size.
        g.fillRect( 0, 0, w, h );
        if ( p != null )
        {
            // The preferred size follows the plot's size on every paint, so a resized plot changes
            // what pack() computes.
            setPreferredSize( new Dimension( p.getW(), p.getH() ) );
            p.draw( (Graphics2D) g );
        }
    }

    /**
     * When type is equal to Plottable.PLOT_PANEL_SET_PLOT and n is equal to 1,
     * sets the Plottable object to the object data of the event.
     * 
     * When type is equal to Plottable.PLOT_PANEL_REPAINT, calls for this Object to paint
     * 
     * @param event - event object
     */
    @Override
    public void eventReceived( Event event )
    {
        if ( event.getType() == Plottable.PLOT_PANEL_SET_PLOT )
        {
            int n = event.getNumEventData();

            if ( n == 1 )
            {
                EventData ed = event.getEventData( 0 );
                // A null payload makes paintComponent skip drawing and leave only the white
                // background.
                p = (Plottable)ed.getObjectData();
            }
        } else if ( event.getType() == Plottable.PLOT_PANEL_REPAINT )
        {
            repaint();
        }
    }
}
