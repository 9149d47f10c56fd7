package kao.plot;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;

import javax.imageio.ImageIO;

import kao.event.Event;
import kao.event.EventData;
import kao.event.EventListener;

import org.freehep.graphics2d.VectorGraphics;
import org.freehep.graphicsio.emf.EMFGraphics2D;
import org.freehep.graphicsio.pdf.PDFGraphics2D;
import org.freehep.graphicsio.ps.EPSGraphics2D;
import org.freehep.graphicsio.svg.SVGGraphics2D;

public class PlotBase implements Plottable{

	//
	// Labels and key
	//
	
	protected Label titleLabel,xlabelLabel,ylabelLabel,y2labelLabel;
	protected Label[] xticLabel,yticLabel;
	protected Key key;
	//
	// Panel sizes
	//
	protected int w,h,imgW,imgH;
	//
	// Axis properties list
	//
	protected AxisProperties apx,apy,apz;
	//
	// Plot data
	//
	protected PlotData data;
	//
	// List of event listeners
	//
	private ArrayList<EventListener> listeners;
  //------------------------------------------------------------------	
	public PlotBase(){listeners=new ArrayList<EventListener>();}
	public PlotBase(int w,int h){
	// Export size starts equal to the panel size until an image-size event changes it.
	this.w=w;this.h=h;imgW=w;imgH=h;
	// Null axes make each draw derive ranges from the data.
	apz=apy=apx=null;
	listeners=new ArrayList<EventListener>();
	}
	/**
	 *Draw plot
	 */
	@Override
	public void draw(Graphics2D g2d){
	draw(g2d,w,h);
	}
	/**
	 *Draw plot
	 */
	@Override
	public void draw(Graphics2D g2d,int w,int h){
	g2d.setColor(Color.white);
	g2d.fillRect(0,0,w,h);
	}
	/**
	 *Set Axis Range
	 * given axis and range(min,max)
	 */
	protected void setAxisRange(char axis,double min,double max){
		// Explicit limits use the three-argument constructor with false. Any axis other than 'x',
		// 'y' or 'z' is ignored.
		if(axis=='x') {			
		apx=new AxisProperties(min,max,false);
		} else if(axis=='y') {
	 	apy=new AxisProperties(min,max,false);
		} else if(axis=='z') {
		apz=new AxisProperties(min,max,false);
		}
	}
	/**
	 *Set Axis Range
	 * from data if given axis
	 */
	protected void setAxisRange(char axis){
		if(axis=='x') {		
		double min=PlotData.getMin(data.getX());double max=PlotData.getMax(data.getX());	 
		apx=new AxisProperties(min,max);
		} else if(axis=='y') {
		double min=PlotData.getMin(data.getY());double max=PlotData.getMax(data.getY());
	 	apy=new AxisProperties(min,max);
		} else if(axis=='z') {
		double min=PlotData.getMin(data.getZ());double max=PlotData.getMax(data.getZ());
		apz=new AxisProperties(min,max);
		}
	}
	//-----------------------------------------------------------------
  /**
	 *Get plot width
	 */  
  @Override
  public int getW(){return w;}
  /**
	 *Set plot width
	 */
	protected void setW(int w){this.w=w;}
  /**
	 *Set image width
	 */  
  protected void setImgW(int imgW){this.imgW=imgW;}
  /**
	 *Get plot height
	 */
  @Override
  public int getH(){return h;}    
  /**
	 *Set plot height
	 */
  protected void setH(int h){this.h=h;}
  /**
	 *Set image height
	 */
  protected void setImgH(int imgH){this.imgH=imgH;}
	//------------------------------------------------------------------
	/**
	 *Save plot
	 */
  protected void save(String filename,String suffix){
	// The panel size is used only when both image dimensions are zero. One zero dimension is kept
	// as given.
	if(imgW==0 && imgH==0){imgW=w;imgH=h;}
	// The suffix is passed straight to ImageIO as the format name. A default screen device is
	// needed, so a headless AWT environment throws HeadlessException here.
	if(suffix.equals("gif") || suffix.equals("png") || suffix.equals("jpg")){
	try {
	GraphicsEnvironment ge=GraphicsEnvironment.getLocalGraphicsEnvironment();
	GraphicsDevice gd=ge.getDefaultScreenDevice();
	GraphicsConfiguration gc=gd.getDefaultConfiguration();
	BufferedImage im=gc.createCompatibleImage(imgW,imgH);
	draw(im.createGraphics(),imgW,imgH);
	ImageIO.write(im,suffix,new File(filename));
	setMessage("File "+filename+" written successfully");
	} catch(IOException error){setMessage(error.getMessage());}
	} else {
	// Vector formats go through FreeHEP with an A5 page-size property. An unknown suffix is
	// reported and nothing is exported.
	Properties p=new Properties();
	p.setProperty("PageSize","A5");
	File f=new File(filename);
	Dimension d=new Dimension(imgW,imgH);
	try {
	VectorGraphics g2d=null;
	if(suffix.equals("svg")){
	g2d=new SVGGraphics2D(f,d);
	} else if(suffix.equals("eps")){
	g2d=new EPSGraphics2D(f,d);
	} else if(suffix.equals("pdf")){
	g2d=new PDFGraphics2D(f,d);
	} else if(suffix.equals("emf")){
	g2d=new EMFGraphics2D(f,d);
	} else {
	setMessage("Image format "+suffix+" not supported");
	return;
	}
	
	g2d.setProperties(p);
	// Export must be bracketed: startExport before drawing, and endExport afterwards to finish
	// writing the file.
	g2d.startExport();
	draw(g2d,imgW,imgH);
	g2d.endExport();
	} catch(IOException error){setMessage(error.getMessage());}
	}
	}
	//------------------------------------------------------------------	
	/**
	 *Event received
	 */  
	@Override
	public void eventReceived(Event event){
	// Codes handled: X range, Y range, panel size, image size, save and replace data. Any other
	// code is ignored.
	if(event.getType()==EVENT_XRANGE){
	eventAxisRangeAction('x',event);
	} else if(event.getType()==EVENT_YRANGE){
	eventAxisRangeAction('y',event);		
	} else if(event.getType()==EVENT_SIZE) {
	eventSizeAction(event);	
	} else if(event.getType()==EVENT_IMG_SIZE) {
	eventImgSizeAction(event);	
	} else if(event.getType()==EVENT_SAVE) {
	eventSaveAction(event);	
	} else if(event.getType()==EVENT_SET_PLOT_DATA) {
	eventSetPlotData(event);
	EventData ed[];
	ed=new EventData[1];
	// After new data arrives, listeners get PLOT_PANEL_SET_PLOT with this plot.
	ed[0]=new EventData(this,DataTypes.TYPE_PLOTTABLE);
	fireEvent(PLOT_PANEL_SET_PLOT,ed);
	}	
	// PLOT_PANEL_REPAINT is fired after every event received, including ignored codes.
	fireEvent(PLOT_PANEL_REPAINT,null);
	}
	//------------------------------------------------------------------	
	/**
	 *Set axis range when event received 
	 */  
	protected void eventAxisRangeAction(char axis,Event event){
	// An empty payload resets the range from the data. Otherwise exactly two values, min then max,
	// are needed, and any other count is ignored.
	if(event.getNumEventData() == 0) {
	setAxisRange(axis);
	} else {
	 int n=event.getNumEventData();
	 if(n == 2){
	 EventData ed=event.getEventData(0);
	 double min=ed.getDoubleData();
	 ed=event.getEventData(1);
	 double max=ed.getDoubleData();
	 setAxisRange(axis,min,max);
	 }
	}
	}
	//-----------------------------------------------------------------
  /**
	 *Change plot size when event received 
	 */  
  protected void eventSizeAction(Event event){
   // This expects width then height as two ints. Any other count changes nothing.
   int n=event.getNumEventData();
   if(n == 2){
   EventData ed=event.getEventData(0);
   setW(ed.getIntData());
   ed=event.getEventData(1);
   setH(ed.getIntData());
   }
	}
  //-----------------------------------------------------------------
  /**
	 *Change image size when event received 
	 */  
  protected void eventImgSizeAction(Event event){
   int n=event.getNumEventData();
   if(n == 2){
   EventData ed=event.getEventData(0);
   setImgW(ed.getIntData());
   ed=event.getEventData(1);
   setImgH(ed.getIntData());
   }
	}	
  //------------------------------------------------------------------	
	/**
	 *Save plot when event received
	 */  
	protected void eventSaveAction(Event event){
  int n=event.getNumEventData();
	// This expects the filename then the format suffix. Any other count saves nothing.
	if(n == 2){
	EventData ed=event.getEventData(0);
	String filename=ed.getStringData();
	ed=event.getEventData(1);
	String suffix=ed.getStringData();
	save(filename,suffix);
	}	
	}
  //------------------------------------------------------------------	
	/**
	 *Replace plot data when event received
	 */  
	protected void eventSetPlotData(Event event){
  int n=event.getNumEventData();
	if(n == 1){
	EventData ed=event.getEventData(0);
	// Data is replaced only for exactly one item tagged TYPE_PLOTDATA. Otherwise the current data
	// is kept.
	if(ed.getObjType()==DataTypes.TYPE_PLOTDATA){
	data=(PlotData) ed.getObjectData();
	}
	}
	}
	
	//------------------------------------------------------------------	
	/**
	 *Add event listener
	 *Register plotable objects in the listeners list
	 */
	@Override
	public void addEventListener(EventListener l){listeners.add(l);}
	/**
	 *Remove event listener
	 */           
	@Override
	public void removeEventListener(EventListener l){listeners.remove(l);}											  
	/**
	 *Fire event to listeners
	 */                                
	@Override
	public void fireEvent(int type,EventData ed[]){
	Event e=new Event(this,type,ed);
	// Listeners run in registration order on the caller's thread. Size is re-read on each pass, so
	// listeners added during dispatch also receive this event.
	for(int i=0;i<listeners.size();i++){
	listeners.get(i).eventReceived(e);
	}
	}                                                	
  //------------------------------------------------------------------            	
	/**
	 *Set message for output
	 */  
	protected void setMessage(String text){
	EventData ed[];
	ed=new EventData[1];
	ed[0]=new EventData(text);
  // Messages reach listeners as EVENT_ERR_MSG events carrying the text.
  fireEvent(EVENT_ERR_MSG,ed);		
	}
	//------------------------------------------------------------------		
}
