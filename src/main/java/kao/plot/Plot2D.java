/*
 * Renders a 2D line or point plot onto a Graphics2D using the data, axis, key and label fields
 * inherited from PlotBase. Axis ranges are taken from the data on first draw and then kept, label
 * and key sizes set the margins of the plot box, and data sets are drawn before white rectangles
 * mask everything outside that box. Axes, labels and the optional key are drawn last, so they stay
 * on top of the masked area.
 */
package kao.plot;

import java.awt.Color;
import java.awt.Graphics2D;

import kao.event.Event;

/**
 * This class specifies a 2D plot object.
 * 
 *
 */
public class Plot2D extends PlotBase {

	/**
	 * Creates a Plot2D object from total width and height.
	 * @param w total width
	 * @param h total height
	 */
	public Plot2D(int w, int h) {
		super(w, h);
	}

	@Override
	public void draw(Graphics2D g2d) {
		// Uses the stored width and height.
		draw(g2d, w, h);
	}
	
	@Override
	public void draw(Graphics2D g2d, int w, int h)
	{			
		g2d.setColor(Color.white);
		g2d.fillRect(0, 0, w, h);
		
		double min, max;
		// Axis properties are created only when absent, so later draws reuse the first data range.
		if (apx == null)
		{
			min = PlotData.getMin(data.getX());
			max = PlotData.getMax(data.getX());
			apx = new AxisProperties(min, max);
		}
		if (apy == null)
		{
			min = PlotData.getMin(data.getY());
			max = PlotData.getMax(data.getY());
			apy = new AxisProperties(min, max);
		}
		
		// With no data sets, or unequal counts of x and y sets, only the white background is
		// drawn.
		if (!(data.getX().size() > 0 && data.getY().size() == data.getX().size() && apx != null && apy != null)) return;
		
		g2d.setFont(data.getPlotFont());
		
		// Default point and line styles are added once, one per data set, when none were
		// configured.
		if (data.getPointType().getN() == 0) data.getPointType().add(Config.POINTS, data.getCfg(), data.getX().size());
		if (data.getLineType().getN() == 0) data.getLineType().add(Config.LINES, data.getCfg(), data.getX().size());
		
		apx.setLabels(g2d);
		apy.setLabels(g2d);
		int x1, y1, x2, y2;
		
		// determine space for key
		key = new Key(w, data.getDataTitle(), g2d);

		titleLabel = new Label(data.getTitle(), g2d);
		xlabelLabel = new Label(data.getXlabel(), g2d);
		ylabelLabel = new Label(data.getYlabel(), g2d);
		int xlh = xlabelLabel.getTextHeight();
		int ylh = ylabelLabel.getTextHeight();
		if (ylh < 10) ylh = 10;
		int y2lh = 0;
		// y2lh starts at 0, so the right margin is always 30.
		if (y2lh < 30) y2lh = 30;
		int tlh = titleLabel.getTextHeight() + 4;

		int kh = 0;
		if (data.isShowKey()) kh = key.getHeight();	
		
		int yw = apy.getWidthAxisLabel();
		int xh = apx.getHeightAxisLabel();

		// The plot box spans x1..x2 and y1..y2 with y measured upward: the bottom margin holds
		// axis labels, the x label and the key, and the top margin holds the title. For example
		// yw=40, ylh=10 and a gap of 5 put x1 at 55.
		x1 = yw + ylh + apy.getLabelGap();
		y1 = xh + 2*xlh + kh;
		x2 = w - y2lh - apy.getLabelGap();
		y2 = h - tlh;
		
		int txc = (x2-x1)/2 + x1;
		int tyc = h - tlh/2;
		int xxc = (x2-x1)/2 + x1;
		int xyc = kh + xlh/2;
		int yxc = ylh/2;
		int yyc = (y2-y1)/2 + y1;
		
		// Centres the key horizontally within the bottom band of height kh.
		key.setLocationProperties(w/2, kh/2, "x-centre,y-centre");
		
		apx.drawGrid(data.isGrid(), true, g2d, Color.lightGray, h, w, x1, y1, x2, y2);
		apy.drawGrid(data.isGrid(), false, g2d, Color.lightGray, h, w, x1, y1, x2, y2);

		int idx, ps, ls;
		Type t;
		Color c;
		String type;
		for (int i=0; i<data.getX().size(); i++)
		{
			// idx picks a style within either the point list or the line list, chosen by the set's
			// type.
			idx = data.getWith().getIdx(i);
			ps = 1;
			ls = 1;
			// any type other than POINTS means lines
			if (data.getWith().getType(i) == Config.POINTS)
			{
				t = data.getPointType().getType(idx);
				ps = t.getSize();
			} else
			{
				t = data.getLineType().getType(idx);
				ls = t.getSize();
			}
			c = t.getColour();
			type = t.getType();
			
			// Plotting before the masking rectangles lets parts that fall outside the box be
			// covered afterwards.
			GraphicsFunctions.plot(g2d, c, type, h, data.getX().get(i), data.getY().get(i), apx, apy, x1, y1, x2, y2, ps, ls);
			
			key.setColor(c, i);
			key.setType(type, i);
		}

		// enclose with white rectangles
		GraphicsFunctions.fillRect(g2d, Color.white, h, 0, 0, w, y1);
		GraphicsFunctions.fillRect(g2d, Color.white, h, 0, y1, x1, y2);
		GraphicsFunctions.fillRect(g2d, Color.white, h, x2, y1, w, y2);
		GraphicsFunctions.fillRect(g2d, Color.white, h, 0, y2, w, h);
			
		// Axes are drawn after the masks so the ticks and labels in the margins are not erased.
		apx.draw(true, g2d, Color.black, h, w, x1, y1, x2, y2, 5);
		apy.draw(false, g2d, Color.black, h, w, x1, y1, x2, y2, 5);
		
		titleLabel.draw(txc, tyc, Label.ROTATE_NONE, g2d, Color.black, h);
		xlabelLabel.draw(xxc, xyc, Label.ROTATE_NONE, g2d, Color.black, h);
		ylabelLabel.draw(yxc, yyc, Label.ROTATE_270, g2d, Color.black, h);

		// When the key is hidden kh was 0, so no space was reserved for it.
		if (data.isShowKey()) key.draw(g2d, h, data.getCfg().getPointSize(), data.getCfg().getLineSize());
	}

	@Override
	public void eventReceived(Event event)
	{
		super.eventReceived(event);
	}
	
}
