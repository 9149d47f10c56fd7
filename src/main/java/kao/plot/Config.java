/*
 * Hands out plot styles in rotation: two point symbols, three line patterns and ten colours, each
 * from its own index that wraps back to the start. The indices start at -1, so the first call
 * after construction or reset gives element 0. The type field picks whether getNextType walks the
 * points or the lines.
 */
package kao.plot;

import java.awt.Color;

public class Config {
	public static final int POINTS = 0;
	public static final int LINES = 1;
	public static final int LINES_POINTS = 2;
	
	private String[] points;
	private String[] lines;
	private Color[] colors;
	private int type;
	private int pointSize = 1;
	private int lineSize = 1;
	/**
	 * -1 means nothing handed out yet, and next moves it to 0 on the first call.
	 */
	private int pointIdx = -1;
	private int lineIdx = -1;
	private int colorIdx = -1;
	
	public Config() {
		points = new String[2];
		points[0] = "+";
		points[1] = "x";
		
		lines = new String[3];
		lines[0] = "-"; lines[1] = "--"; lines[2] = "-."; 
		
		colors = new Color[10];
		colors[0] = new Color(255, 0, 0);
		colors[1] = new Color(0, 255, 0);
		colors[2] = new Color(0, 0, 255);
		colors[3] = new Color(0, 0, 0);
		colors[4] = new Color(255, 0, 255);
		colors[5] = new Color(0, 255, 255);
		colors[6] = new Color(255, 255, 0);
		colors[7] = new Color(0, 0, 0);
		colors[8] = new Color(255, 140, 0);
		colors[9] = new Color(192, 192, 192);
		
		type = POINTS;
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	public int getType() {
		return type;
	}
	
	public int getNumPoints() {
		return points.length;
	}
	
	public int getNumLines() {
		return lines.length;
	}
	
	public int getNumColours() {
		return colors.length;
	}
	
	public int getPointSize() {
		return pointSize;
	}
	
	public int getLineSize() {
		return lineSize;
	}
	
	public String getPoint(int i) {
		return points[i];
	}
	
	public String getLine(int i) {
		return lines[i];
	}
	
	public Color getColour(int i){
		return colors[i];
	}
	
	public void setPointSize(int pointSize){
		this.pointSize = pointSize;
	}
	
	public void setLineSize(int lineSize){
		this.lineSize = lineSize;
	}

	/**
	 * Any type other than POINTS, LINES_POINTS included, takes the next line pattern.
	 */
	public String getNextType() {
		if (type == POINTS){
			return getNextPoint();
		}else{
			return getNextLine();
		}
	}
	
	/**
	 * Only the list for the current type is rewound; the other keeps its place, while the colours
	 * always start over.
	 */
	public void reset() {
		colorIdx = -1;
		if (type == POINTS){
			pointIdx = -1;
		}else{
			lineIdx = -1;
		}
	}
	
	private String getNextPoint() {
		pointIdx = next(pointIdx, points.length);
		return points[pointIdx];
	}
	
	private String getNextLine() {
		lineIdx = next(lineIdx, lines.length);
		return lines[lineIdx];
	}
	
	public Color getNextColour() {
		colorIdx = next(colorIdx, colors.length);
		return colors[colorIdx];
	}
	
	/**
	 * Steps one place and wraps: with n = 2, -1 gives 0, 0 gives 1 and 1 gives 0 again.
	 */
	private int next(int idx, int n) {
		idx++;
		if (idx > n-1) idx = 0;
		return idx;
	}
}
