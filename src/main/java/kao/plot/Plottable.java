/*
 * Defines the contract for drawable plots and the integer codes that senders and receivers in this
 * package compare with ==, so each code must stay distinct where it is used. Plots are both
 * listeners and sources: PlotFrameWork wires them to the parser, PlotData and window, and
 * PlotPanel calls draw while painting.
 */
package kao.plot;

import java.awt.Graphics2D;

import kao.event.Event;
import kao.event.EventData;
import kao.event.EventListener;

/**
 * The Plottable interface describes the methods needed for drawable plots
 * 
 */
public interface Plottable extends EventListener {
    /**
     * These values travel as the int data of an EVENT_CREATE event, not as event types, so sharing
     * values with event codes does not clash.
     */
    public static final int PLOT_2D = 1;
    public static final int PLOT_2D_CONTOUR = 2;
    public static final int PLOT_3D = 3;

    public static final int EVENT_PARSE = 0;
    public static final int EVENT_XLABEL = 1;
    public static final int EVENT_YLABEL = 2;
    public static final int EVENT_Y2LABEL = 3;
    public static final int EVENT_TITLE = 4;
    public static final int EVENT_GRID = 5;
    public static final int EVENT_KEY = 6;
    public static final int EVENT_POINTSIZE = 7;
    public static final int EVENT_LINESIZE = 8;
    public static final int EVENT_XRANGE = 9;
    public static final int EVENT_YRANGE = 10;
    /**
     * PlotWindow fires EVENT_SIZE, then EVENT_IMG_SIZE, on each resize, both carrying panel width
     * and height.
     */
    public static final int EVENT_SIZE = 11;
    public static final int EVENT_FONT = 12;
    public static final int EVENT_LINETYPE = 13;
    public static final int EVENT_POINTTYPE = 14;

    public static final int EVENT_DATA_2D = 15;
    public static final int EVENT_DATA_2D_CONTOUR = 16;
    public static final int EVENT_IMG_SIZE = 17;
    public static final int EVENT_SAVE = 18;
    public static final int EVENT_CONFIG = 19;
    /**
     * PlotData sends this after handling any event, carrying itself.
     */
    public static final int EVENT_SET_PLOT_DATA = 20;
    public static final int EVENT_RESET_DATA = 21;
    public static final int EVENT_DATA_3D = 22;
    public static final int EVENT_ZLABEL = 23;
    public static final int EVENT_VIEW = 24;

    public static final int PLOT_PANEL_SET_PLOT = 100;
    public static final int PLOT_PANEL_REPAINT = 101;

    public static final int EVENT_ERR_MSG = 200;
    public static final int EVENT_CREATE = 300;
    public static final int EVENT_HELP = 400;

    public void draw( Graphics2D g );

    public void draw( Graphics2D g, int w, int h );

    /**
     * PlotPanel sizes itself from getW and getH, and PlotFrameWork passes them to a replacement
     * plot.
     */
    public int getW();

    public int getH();

    @Override
    public void eventReceived( Event event );

    public void addEventListener( EventListener l );

    public void removeEventListener( EventListener l );

    public void fireEvent( int type, EventData[] ed );
}
