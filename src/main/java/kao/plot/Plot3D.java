/*
 * Draws one or more x, y, z series as a 3D plot seen from the data's azimuth and elevation. draw
 * fills unset axis ranges from the data and builds one transformation matrix and a set of
 * axis-side flags. The grid, every series, the axis redraw and the title placement all share that
 * matrix. Series are plotted first, then white margins mask anything projected outside the box,
 * and the axes, titles and key are drawn over them. eventReceived only defers to PlotBase.
 */
package kao.plot;

import java.awt.Color;
import java.awt.Graphics2D;

import kao.event.Event;
import kao.math.matvec.Matrix;

public class Plot3D extends PlotBase{

	private double azimuth=0,elevation=90;
	private Label zlabelLabel;

	//------------------------------------------------------------------	
	public Plot3D(int w,int h){
	super(w,h);
	// These angles are replaced by the data's values at the start of each draw.
	azimuth=35.;elevation=30.;
	}
	/**
	 *Draw 3D plot
	 */
	@Override
	public void draw(Graphics2D g2d){
	draw(g2d,w,h);
	}
	/**
	 *Draw 3D plot
	 */	 
	@Override
	public void draw(Graphics2D g2d,int w,int h){
	 g2d.setColor(Color.white);
	 g2d.fillRect(0,0,w,h);
	 //
	 // Set axis ranges if not set already
	 //
	 if(apx == null) {double min=PlotData.getMin(data.getX());double max=PlotData.getMax(data.getX());apx=new AxisProperties(min,max);}
	 if(apy == null) {double min=PlotData.getMin(data.getY());double max=PlotData.getMax(data.getY());apy=new AxisProperties(min,max);}
	 if(apz == null) {double min=PlotData.getMin(data.getZ());double max=PlotData.getMax(data.getZ());apz=new AxisProperties(min,max);}
	 //
	 // Return if no data to plot
	 //
	 if(data.getX().size() <= 0) return;
	 if(data.getY().size() != data.getX().size()) return;		 
	 if(apx == null || apy == null || apz == null) return;
	 azimuth=data.getAzimuth();
	 elevation=data.getElevation();		 

	 double minX=apx.getMin();
	 double maxX=apx.getMax();
	 double minY=apy.getMin();
	 double maxY=apy.getMax();
	 double minZ=apz.getMin();
	 double maxZ=apz.getMax();

	 Matrix T=GraphicsFunctions.getTransformationMatrix(azimuth,elevation);

	 // The flags choose which side each axis title goes on: axis[1] for the x title, axis[0] for
	 // the y title, and axis[2] and axis[3] for the z title.
	 boolean axis[]=GraphicsFunctions.isMinAxis(azimuth,elevation,apx,apy,apz);

	 g2d.setFont(data.getPlotFont());

	 // If no styles were set, one style per series is created.
	 if(data.getPointType().getN() == 0) data.getPointType().add(Config.POINTS,data.getCfg(),data.getX().size());
	 if(data.getLineType().getN() == 0) data.getLineType().add(Config.LINES,data.getCfg(),data.getX().size());
	 //
	 // Set X, Y and Z labels
	 //				 
	 apx.setLabels(g2d);
	 apy.setLabels(g2d);
	 apz.setLabels(g2d);
	 //
	 // Create key variable
	 //
	 key=new Key(w,data.getDataTitle(),g2d);
	 //
	 // Create Title, Xlabel,Ylabel & Zlabel variables
	 //
	 titleLabel=new Label(data.getTitle(),g2d);
	 xlabelLabel=new Label(data.getXlabel(),g2d);
	 ylabelLabel=new Label(data.getYlabel(),g2d);
	 zlabelLabel=new Label(data.getZlabel(),g2d);		 
	 //
	 // Calculate size of component parts of plot
	 //
	 int tlh=titleLabel.getTextHeight()+4;
	 int kh=0;
	 if(data.isShowKey()) kh=key.getHeight();
	 //
	 // Calculate sizes of plot,axis titles etc
	 //
	 int x1,y1,x2,y2;
	 int txc,tyc,xxc,xyc,yxc,yyc;
	 // The box spans the full width and runs from the key height to below the title, whose height
	 // is padded by 4.
	 x1=0;
	 y1=kh;
	 x2=w;
	 y2=h-tlh;
	 
	 txc=(x2-x1)/2+x1;
	 tyc=h-tlh/2;
	 xxc=(x2-x1)/2+x1;

	 xyc=kh;

	 yxc=0;
	 yyc=(y2-y1)/2+y1;

	 key.setLocationProperties(w/2,kh/2,"x-centre,y-centre");
	 //
	 // Draw axes and grid
	 //
	 GraphicsFunctions.draw3DGrid(data.isGrid(),g2d,Color.lightGray,h,apx,apy,apz,x1,y1,x2,y2,T,axis);
	 //
	 // Plot data
	 //
	 for(int i=0;i<data.getX().size();i++){
	 // idx picks the style within the chosen list; a POINTS series takes its point size and keeps
	 // line size 1, and any other series keeps point size 1 and takes its line size.
	 int idx=data.getWith().getIdx(i);
	 int ps=1,ls=1;
	 Type t;
	 // POINTS selects point styles, anything else line styles
	 if(data.getWith().getType(i) == Config.POINTS){
	 t=data.getPointType().getType(idx);
	 ps=t.getSize();
	 } else {
	 t=data.getLineType().getType(idx); 
	 ls=t.getSize();
	 }
	 Color c=t.getColour();
	 String type=t.getType();
	 GraphicsFunctions.plot(g2d,c,type,h,
					   data.getX().get(i),data.getY().get(i),data.getZ().get(i),
					   apx,apy,apz,
					   x1,y1,
					   x2,y2,
					   ps,ls,azimuth,elevation);
	  //
	  // Set legend keys
	  //
	  key.setColor(c,i);key.setType(type,i);

	 }	 
	//
	// Draw background as white polygons
	//
	 GraphicsFunctions.fillRect(g2d,Color.white,h,0,0,w,y1);
	 GraphicsFunctions.fillRect(g2d,Color.white,h,0,y1,x1,y2);
	 GraphicsFunctions.fillRect(g2d,Color.white,h,x2,y1,w,y2);
	 GraphicsFunctions.fillRect(g2d,Color.white,h,0,y2,w,h);
	 //
	 // Redraw axes
	 //
	 GraphicsFunctions.draw3DAxis(g2d,Color.black,h,apx,apy,apz,x1,y1,x2,y2,T,axis);
	 //
	 //  Draw title,labels
	 //
	 titleLabel.draw(txc,tyc,Label.ROTATE_NONE,g2d,Color.black,h);

		//
	 // Draw X-Axis Title
	 //

	 double y=apy.getMax();
	 // The x title sits at the middle of the x range at minimum z, pushed 30% of the y span past
	 // the y maximum, or below the y minimum when axis[1] is set; e.g. y from 0 to 10 gives 13 or
	 // -3.
	 double dy=(maxY-minY)*0.3;
	if(axis[1]){y=apy.getMin();dy=-dy;}
	 Point3D p=new Point3D(minX+(maxX-minX)/2.,y+dy,minZ,1.0);
	 p.transform(T,minX,maxX,minY,maxY,minZ,maxZ,x1,y1,x2,y2);

	 xlabelLabel.draw((int) p.getX(),(int) p.getY(),Label.ROTATE_NONE,g2d,Color.black,h);
	//
	// Draw Y-Axis Title
	//
	 double x=apx.getMax();
	 // The y title mirrors this, offset 30% of the x span beyond the x maximum, or below the x
	 // minimum when axis[0] is set.
	 double dx=(maxX-minX)*0.3;
	if(axis[0]){x=apx.getMin();dx=-dx;}
	 p=new Point3D(x+dx,minY+(maxY-minY)/2.,minZ,1.0);
	 p.transform(T,minX,maxX,minY,maxY,minZ,maxZ,x1,y1,x2,y2);		 	 
	 ylabelLabel.draw((int) p.getX(),(int) p.getY(),Label.ROTATE_NONE,g2d,Color.black,h);
		//
	 //  Draw Z-Axis Title
	 //
	 x=apx.getMax();
	 // The z title sits at mid z beside a corner of the box, offset by 20% of both spans divided
	 // by the square root of 2; e.g. an x span of 10 gives 2, then about 1.41.
	 dx=(maxX-minX)*0.2;
	 y=apy.getMax();
	 dy=(maxY-minY)*0.2;
	if(axis[2]){x=apx.getMin();dx=-dx;}
	if(axis[3]){y=apy.getMin();dy=-dy;}
	 double f=Math.sqrt(2.0);
	 p=new Point3D(x+dx/f,y+dy/f,minZ+(maxZ-minZ)/2.,1.0);
	 p.transform(T,minX,maxX,minY,maxY,minZ,maxZ,x1,y1,x2,y2);
	 zlabelLabel.draw((int) p.getX(),(int)p.getY(),Label.ROTATE_270,g2d,Color.black,h);		
	 //
	 // Draw key
	 //
	 if(data.isShowKey())key.draw(g2d,h,data.getCfg().getPointSize(),data.getCfg().getLineSize());		

	}
	//------------------------------------------------------------------
	/**
	 *Event received
	 */  
	@Override
	public void eventReceived(Event event){
	super.eventReceived(event);
	}	
	//------------------------------------------------------------------
	}
