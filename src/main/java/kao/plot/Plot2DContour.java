/*
 * Renders a matrix as a colour-mapped 2D plot with a contour bar beside it. draw fills the
 * background and fills in any unset axis range from the x and y data. It stops if there is no
 * series or if the x and y series counts differ. It then builds the palette, labels, key and bar,
 * and sizes the plot box from their measured text. Only the first series is plotted, and the axes,
 * grid, titles, key and bar are drawn on top.
 */
package kao.plot;

import java.awt.Color;
import java.awt.Graphics2D;

import kao.event.Event;

	public class Plot2DContour extends Plot2D{

	 /**
	  * Rebuilt on every draw from the current matrix, palette and graphics, then placed against
	  * the plot box.
	  */
	 private ContourBar cb;
	 /**
	  * When false, only the width reserved for the bar is dropped from the layout.
	  */
	 private boolean showContourBar=true;
	 
	 public Plot2DContour(int w,int h){
	 super(w,h);
	 }
	
	/**
	 *Draw 2D matrix plot
	 */	 
	@Override
	public void draw(Graphics2D g2d,int w,int h){
		 g2d.setColor(Color.white);
		 g2d.fillRect(0,0,w,h);
		 //
		 // Set axis ranges if not set already
		 //
		 if( apx==null) {double min=PlotData.getMin(data.getX());double max=PlotData.getMax(data.getX());apx=new AxisProperties(min,max);}
		 if( apy==null) {double min=PlotData.getMin(data.getY());double max=PlotData.getMax(data.getY());apy=new AxisProperties(min,max);}
		 //
		 // Return if no data to plot
		 //
		 if(data.getX().size() <=0)return;
		 if(data.getY().size() != data.getX().size()) return;		 
		 g2d.setFont(data.getPlotFont());
		 //
		 // Set Palette
		 //

		 Palette p=new Palette();
		 // The palette spans the matrix minimum to maximum, so the colour scale fits the plotted
		 // values.
		 p.setMax(PlotData.getMax(data.getMat()));
		 p.setMin(PlotData.getMin(data.getMat()));
		 //
		 // Set X and Y labels
		 //
		 apx.setLabels(g2d);
		 apy.setLabels(g2d);
		 //
		 // Create key variable
		 //
		 key=new Key(w,data.getDataTitle(),g2d);
		 //
		 // Create ContourBar variable
		 //
		 cb=new ContourBar(data.getMat(),g2d,p,5);
		 //
		 // Create Title,Xlabel & Ylabel variables
		 //
		 titleLabel=new Label(data.getTitle(),g2d);
		 xlabelLabel=new Label(data.getXlabel(),g2d);
		 ylabelLabel=new Label(data.getYlabel(),g2d);
		 y2labelLabel=new Label(data.getY2label(),g2d);
		 //
		 // Create variables for axis tick labels
		 //
		 xticLabel=new Label[apx.getNtics()];
		 yticLabel=new Label[apy.getNtics()];
		 //
		 // Create axis labels
		 //
		 int n=apx.getNtics()-1;
		// Every tick but the last sits at min plus i times the tic step, and the last label is the
		// axis maximum itself; e.g. min 0, tic 0.5 and 5 ticks gives 0, 0.5, 1, 1.5, then the
		// maximum.
		for(int i=0;i<n;i++){
		double x=i*apx.getTic()+apx.getMin();
	 xticLabel[i]=new Label(x,g2d);
		}
		xticLabel[n]=new Label(apx.getMax(),g2d);

		 n=apy.getNtics()-1;
		for(int i=0;i<n;i++){
		double x=i*apy.getTic()+apy.getMin();
 yticLabel[i]=new Label(x,g2d);	
		}
		yticLabel[n]=new Label(apy.getMax(),g2d);	 

		
 //
 // Calculate size of component parts of plot
 //
		
 int xlh=xlabelLabel.getTextHeight();
 int ylh=ylabelLabel.getTextHeight();
 // These floors keep at least 10 for the y title and 30 for the right-hand title, even when the
 // measured text is shorter.
 if(ylh < 10) ylh=10;
 int y2lh=y2labelLabel.getTextHeight();
 if(y2lh < 30) y2lh=30;

 

 int cbw=cb.getW();
 if(!showContourBar) cbw=0;
 
 int tlh=titleLabel.getTextHeight();
 int kh=0;
 if(data.isShowKey()) kh=key.getHeight();
 int yw=apy.getWidthAxisLabel();
 int xh=apx.getHeightAxisLabel();
 //
 // Calculate sizes of plot,axis titles etc
 //
 int x1,y1,x2,y2;
 int txc,tyc,xxc,xyc,yxc,yyc,y2xc,y2yc;

 // The left edge clears the y tick labels, the y title and a gap; the bottom clears the x tick
 // labels, two x-title heights and the key; the top leaves room for the title.
 x1=yw+ylh+apy.getLabelGap();
 y1=xh+2*xlh+kh;

 // The right edge leaves room for the right-hand title, the contour bar and a gap; e.g. w 600,
 // y2lh 30, bar 40 and gap 5 gives x2 525.
 x2=w-y2lh-cbw-apy.getLabelGap();
 y2=h-tlh;

 txc=(x2-x1)/2+x1;
 tyc=h-tlh/2;
 xxc=(x2-x1)/2+x1;

 xyc=kh+xlh/2;
	
 yxc=ylh/2;
 yyc=(y2-y1)/2+y1;
 y2xc=w-y2lh/2;
 y2yc=(y2-y1)/2+y1;

 key.setLocationProperties(w/2,kh/2,"x-centre,y-centre");	
 // The bar is anchored at the box's right edge and bottom, and stretched to the box height.
 cb.setLocationProperties(x2,y1,"x-left,y-bottom");
 cb.setBH(y2-y1);
 
 //
 // Plot data
 //
 
 Color c=data.getCfg().getNextColour();
 String type=data.getCfg().getNextType();

 // Only the first x and y series is passed, together with the whole matrix.
 GraphicsFunctions.plotMatrix(g2d,c,type,h,
				   data.getX().get(0),data.getY().get(0),
				   data.getMat(),
				   apx,apy,
				   x1,y1,
				   x2,y2,
				   data.getCfg().getPointSize(),data.getCfg().getLineSize(),
				   p);
 
 //
 // Set legend keys
 //
 
 key.setColor(c,0);key.setType(type,0);
 //
 // Draw axes
 //
 apx.draw(true,g2d,Color.black,h,w,
					   x1,y1,
					   x2,y2,
					   5);
 apy.draw(false,g2d,Color.black,h,w,
					   x1,y1,
					   x2,y2,
					   5);
 
 //
 // Mark on grid in appropriate view
 //
 apx.drawGrid(data.isGrid(),true,g2d,Color.black,h,w,x1,y1,x2,y2);
 apy.drawGrid(data.isGrid(),false,g2d,Color.black,h,w,x1,y1,x2,y2);	
	
 //
 //  Draw title,labels
 //
 titleLabel.draw(txc,tyc,Label.ROTATE_NONE,g2d,Color.black,h);
 xlabelLabel.draw(xxc,xyc,Label.ROTATE_NONE,g2d,Color.black,h);
 ylabelLabel.draw(yxc,yyc,Label.ROTATE_270,g2d,Color.black,h);
 y2labelLabel.draw(y2xc,y2yc,Label.ROTATE_90,g2d,Color.black,h);
 
 
 //
 // Draw key
 //
 
 if(data.isShowKey())key.draw(g2d,h,data.getCfg().getPointSize(),data.getCfg().getLineSize());

 //
 // Draw ContourBar
 //
cb.draw(g2d,h);

	}
	/**
	 *Event received
	 */  
	@Override
	public void eventReceived(Event event){
	super.eventReceived(event);
	}	
	//------------------------------------------------------------------	
	}
