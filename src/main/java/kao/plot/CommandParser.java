package kao.plot;

import java.awt.Color;
import java.awt.Font;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import kao.event.Event;
import kao.event.EventData;
import kao.event.EventListener;

/**
 * <code>CommandParser</code> objects parse the text input of plot commands
 * and pass the results on as events to the registered listeners.
 * 
 * @see Util
 */
public class CommandParser implements EventListener {
	private String dir;
	private String title;
	private String with;
	private boolean create;
	private ArrayList<EventListener> listeners;
	
	/**
	 * Creates a new command parser instance. The working directory is set to the user directory
	 * and create is initialised to false.
	 */
	public CommandParser() {
		init();
	}
	
	private void init() {
		dir = System.getProperty("user.dir");
		listeners = new ArrayList<EventListener>();
		create = false;
	}
	
	/** 
	 * Parses a command and processes the result.
	 * 
	 * @param cmd command
	 */
	public void parse(String cmd) {
		// Words are split on single spaces and the command word is matched case-insensitively. cd,
		// set, unset and load read s[1], so they need a second word.
		String[] s = cmd.split(" ");
		s[0] = s[0].toLowerCase();
		
		// The second word is lowercased for every command except load, save and cd, so their file
		// names and paths keep their case.
		if (s.length > 1 && !s[0].equals("load") && !s[0].equals("save") && !s[0].equals("cd")) {
			s[1] = s[1].toLowerCase();
		}
		
		if (s[0].equals("plot")) {
			parsePlot(cmd, "plot");
		}else if(s[0].equals("splot")) {
			parsePlot(cmd, "splot");
		}else if (s[0].equals("cwd")) {
			// accepted, but does nothing
		}else if (s[0].equals("cd")) {
			dir = resolve(s[1]);
		}else if (s[0].equals("set")) {
			parseSet(cmd, s[1]);
		}else if (s[0].equals("unset")) {
			parseUnset(s[1]);
		}else if (s[0].equals("save")) {
			if (s.length > 1) {
				parseSave(s[1]);
			} else {
				// save with no file name writes output.png.
				parseSave("\"output.png\"");
			}
		}else if (s[0].equals("load")) {
			parseLoad(s[1]);
		}else if (s[0].equals("quit") || s[0].equals("exit")) {
			// This ends the JVM at once; no event is fired first.
			System.exit(0);
		}else if (s[0].equals("lorentz")) {
			Examples e = new Examples();
			e.setLorentz(1.0, 1.0, 1.0, 0.01, 10.0, 28.0, 2.0);
			for(int i = 0; i < e.getNoDataSets(); i++) {
				// Only the first data set is plotted with the default create setting; later sets
				// pass false so they join the same plot.
				if (i == 0) {
					Util.plot3D(this, e.getX(i), e.getY(i), e.getZ(i), e.getTitle(i), "l");
				} else {
					Util.plot3D(this, e.getX(i), e.getY(i), e.getZ(i), e.getTitle(i), "l", false);
				}
			}
			// The example's own commands go back through parse after the data, so they apply to
			// the sets just plotted.
			e.setLorentzCommands();
			for(int i = 0; i < e.getNoCmds(); i++) {
				parse(e.getCmd(i));
			}
		} else if (s[0].equals("h-fractal")) {
			Examples e = new Examples();
			e.setHFractal(0.0, 0.0, 1.0, Math.PI/2, 0.65, 10);
			for(int i = 0; i < e.getNoDataSets(); i++) {
				if (i == 0) {
					Util.plot2D(this, e.getX(i), e.getY(i), " ", "l1");
				} else {
					Util.plot2D(this, e.getX(i), e.getY(i), " ", "l1", false);
				}
			}
			e.setHFractalCommands();
			for(int i = 0; i < e.getNoCmds(); i++) {
				parse(e.getCmd(i));
			}
		}else if (s[0].equals("sine-contour")) {
			Examples e = new Examples();
			e.setSineContour(-2*Math.PI, 2*Math.PI, Math.PI/10, -3*Math.PI, 3*Math.PI, Math.PI/10);
			for(int i = 0; i < e.getNoDataSets(); i++) {
				if (i == 0) {
					Util.plot2DContour(this, e.getX(i), e.getY(i), e.getMat(), " ", "l1");
				} else {
					Util.plot2DContour(this, e.getX(i), e.getY(i), e.getMat(), " ", "l1", false);
				}
			}
			e.setSineContourCommands();
			for(int i = 0; i < e.getNoCmds(); i++) {
				parse(e.getCmd(i));
			}
		} else if (s[0].equals("licence")) {
			// EVENT_HELP carries a resource path for a listener to show.
			EventData[] ed = new EventData[1];
			ed[0] = new EventData("/licence.html");
			fireEvent(Plottable.EVENT_HELP, ed);
		}else if (s[0].equals("disclaimer")) {
			EventData[] ed = new EventData[1];
			ed[0] = new EventData("/disclaimer.html");
			fireEvent(Plottable.EVENT_HELP, ed);
		}
	}
	
	/**
	 * create stays true until the first series comes back through EVENT_SEND_2D_DATA and is
	 * plotted. Only that series starts a new plot, and the later comma-separated series are added
	 * to it.
	 */
	private void parsePlot(String cmd, String plotCmd) {
		create = true;
		// The leading command word is cut, and the series are split at commas outside quotes.
		String[] s = kao.string.Functions.splitIgnoreQuotes(cmd.substring(plotCmd.length()), ',');
		for(int i = 0; i < s.length; i++) {
			if (plotCmd.equals("plot")) {
				parseSinglePlot(s[i]);
			}else if (plotCmd.equals("splot")) {
				parseSingleSurface(s[i]);
			}
		}
	}
	
	/**
	 * The file name is taken from s[1] and must be in double quotes. Options follow from index 2
	 * as keyword/value pairs.
	 */
	private void parseSinglePlot(String str) {
		String[] s = kao.string.Functions.splitIgnoreQuotes(str, ' ');
		String file = parseQuotes(s[1]);
		title = file;
		int[] col = null;
		with = "p";

		// Each keyword must be followed by exactly one value. A keyword in last place reads past
		// the end of s and throws.
		for(int idx = 2; idx < s.length; idx += 2) {
			if (s[idx].equals("u") || s[idx].equals("using")) {
				String[] colstr = s[idx+1].split(":");
				col = new int[colstr.length];
				for(int i = 0; i < colstr.length; i++) {
					// Columns are 1-based in the command and 0-based in the event: "u 2:3" gives
					// {1, 2}.
					col[i] = Integer.parseInt(colstr[i]) - 1;
				}
			}

			if (s[idx].equals("w") || s[idx].equals("with")) {
				with = s[idx+1];
			}

			if (s[idx].equals("t") || s[idx].equals("title")) {
				title = parseQuotes(s[idx+1]);
			}
		}

		if (col == null) {
			col = new int[2];
			col[0] =0; col[1] = 1;
		}

		// Only the first two columns are sent, although ed[1] carries the count. "using" with one
		// column throws when col[1] is read.
		EventData[] ed = new EventData[4];
		ed[0] = new EventData(resolve(file));
		ed[1] = new EventData(col.length);
		ed[2] = new EventData(col[0]);
		ed[3] = new EventData(col[1]);

		// title and with stay in fields so the data handlers can use them when the data arrive.
		fireEvent(kao.data.DataEvents.EVENT_RQST_ASCII_DATA_COL, ed);

	}

	/**
	 * With "matrix", EVENT_RQST_ASCII_DATA_ALL carries only the file; otherwise
	 * EVENT_RQST_ASCII_DATA_COL carries three columns, by default 1:2:3.
	 */
	private void parseSingleSurface(String str) {
		String[] s = kao.string.Functions.splitIgnoreQuotes(str, ' ');
		String file = parseQuotes(s[1]);
		title = file;
		int[] col = null;
		with = "p";
		int n = 1;
		boolean matrix = false;
		
		// The step is 1 for single keywords such as matrix and 2 after a keyword that takes a
		// value.
		for(int idx = 2; idx < s.length; idx += n) {
			if (s[idx].equals("matrix")) {
				matrix = true; n = 1;
			}
			
			if (s[idx].equals("u") || s[idx].equals("using")) {
				String[] colstr = s[idx+1].split(":");
				col = new int[colstr.length];
				for(int i = 0; i < colstr.length; i++) {
					col[i] = Integer.parseInt(colstr[i]) - 1;
				}
			}

			if (s[idx].equals("w") || s[idx].equals("with")) {
				with = s[idx+1]; n = 2;
			}

			if (s[idx].equals("t") || s[idx].equals("title")) {
				title = parseQuotes(s[idx+1]); n = 2;
			}
		}
		
		if (col == null) {
			col = new int[3];
			col[0] =0; col[1] = 1; col[2] = 2;
		}
		
		// Failures while firing are reported as a message event and not passed to the caller.
		try{
			if (matrix) {
				EventData[] ed = new EventData[1];
				ed[0] = new EventData(resolve(file));
				fireEvent(kao.data.DataEvents.EVENT_RQST_ASCII_DATA_ALL, ed);	
			}else{
				EventData[] ed = new EventData[5];
				ed[0] = new EventData(resolve(file));
				ed[1] = new EventData(col.length);
				ed[2] = new EventData(col[0]);
				ed[3] = new EventData(col[1]);
				ed[4] = new EventData(col[2]);

				fireEvent(kao.data.DataEvents.EVENT_RQST_ASCII_DATA_COL, ed);
			}
		} catch (Exception e) {
			setMessage(e.getMessage());
		}
	}
	
	private void parseSet(String cmd, String obj) {
		if(obj.equals("xlabel")) {
			Util.setXlabel(this, parseQuotes(cmd));
		} else if(obj.equals("ylabel")) {
			Util.setYlabel(this, parseQuotes(cmd));
		} else if(obj.equals("y2label")) {
			Util.setY2label(this, parseQuotes(cmd));
		} else if(obj.equals("zlabel")) {
			Util.setZlabel(this, parseQuotes(cmd));
		} else if(obj.equals("cblabel")) {
			Util.setY2label(this, parseQuotes(cmd));
		} else if(obj.equals("title")) {
			Util.setTitle(this, parseQuotes(cmd));
		} else if(obj.equals("grid")) {
			Util.setGrid(this, true);
		} else if(obj.equals("key")) {
			Util.setKey(this, true);
		} else if(obj.equals("pointsize")) {
			// The value is the third word: "set pointsize 3" gives 3. Any other word count gives
			// 0.
			Util.setPointsize(this,  parseInt(cmd));
		} else if(obj.equals("linesize")) {
			Util.setLinesize(this,  parseInt(cmd));
		} else if(obj.equals("xrange")) {
			// null unless the command has exactly three words.
			double[] minmax = parseMinMax(cmd);
			if (minmax == null) {
				setMessage("Command is not valid");
			} else {
				Util.setXrange(this, minmax[0],  minmax[1]);
			}
		} else if(obj.equals("yrange")) {
			double[] minmax = parseMinMax(cmd);
			if (minmax == null) {
				setMessage("Command is not valid");
			} else {
				Util.setYrange(this, minmax[0],  minmax[1]);
			}
		} else if(obj.equals("size")) {
			// null unless the command has exactly three words, like the ranges.
			int[] sz = parseSize(cmd);
			if (sz == null) {
				setMessage("Command is not valid");
			} else {
				Util.setScreenSize(this, sz[0],  sz[1]);
			}
		} else if(obj.equals("imgsize")) {
			int[] sz = parseSize(cmd);
			if (sz == null) {
				setMessage("Command is not valid");
			} else {
				Util.setImgSize(this, sz[0],  sz[1]);
			}
		} else if(obj.equals("font")) {
			Util.setFont(this, parseFont(cmd));
		} else if(obj.equals("lt") || obj.equals("linetype")) {
			Util.setLinetype(this, parseType(cmd));
		} else if(obj.equals("pt") || obj.equals("pointtype")) {
			Util.setPointtype(this, parseType(cmd));
		} else if(obj.equals("view")) {
			Util.setView(this, parseView(cmd)); 
		}else{
			setMessage(obj + " is not valid");
		}
	}
	
	private void parseUnset(String obj) {
		EventData[] ed = new EventData[1];
			
		if(obj.equals("xlabel")) {
			// Labels are reset to a single space, not to an empty string.
			Util.setXlabel(this, " ");
		} else if(obj.equals("ylabel")) {
			Util.setYlabel(this, " ");
		} else if(obj.equals("y2label")) {
			Util.setY2label(this, " ");
		} else if(obj.equals("zlabel")) {
			Util.setZlabel(this, " ");
		} else if(obj.equals("cblabel")) {
			Util.setY2label(this, " ");
		} else if(obj.equals("title")) {
			Util.setTitle(this, " ");
		} else if(obj.equals("grid")) {
			Util.setGrid(this, false);
		} else if(obj.equals("key")) {
			Util.setKey(this, false);
		} else if(obj.equals("xrange")) {
			// The full double span stands for an unbounded range.
			Util.setXrange(this, -Double.MAX_VALUE, Double.MAX_VALUE);
		} else if(obj.equals("yrange")) {
			Util.setYrange(this, -Double.MAX_VALUE, Double.MAX_VALUE);
		} else if(obj.equals("lt") || obj.equals("linetype")) {
			Util.setLinetype(this, null);
		} else if(obj.equals("pt") || obj.equals("pointtype")) {
			Util.setPointtype(this, null);
		}else{
			setMessage(obj + " is not valid");
		}
	}
	
	/**
	 * The text after the last dot picks the format, matched case-blind, so "plot.PNG" sends "png"
	 * with EVENT_SAVE. A name without a dot, or ending in a dot, is rejected.
	 */
	private void parseSave(String filename) {
		filename = parseQuotes(filename);
		String suffix = getSuffix(filename);
		if (suffix != null && suffix.equals(filename)) {
			setMessage("Invalid filename: " + filename);
		} else if (suffix == null) {
			setMessage("Cannot decipher filetype: " + filename);
		} else{
			EventData[] ed = new EventData[2];
			ed[0] = new EventData(resolve(filename));
			ed[1] = new EventData(suffix.toLowerCase());
			fireEvent(Plottable.EVENT_SAVE, ed);
		}
	}

	private void parseLoad(String filename) {
		filename = parseQuotes(filename);
		// Each line runs as a command, so a script can load another. A file that loads itself
		// recurses until the stack overflows. A relative name resolves against dir.
		try (BufferedReader input = new BufferedReader(new FileReader(resolve(filename)))) {
			String line = null;
			while((line = input.readLine()) != null) {
				parse(line);
			}
		} catch(IOException e) {
			setMessage(e.getMessage());
		}
	}
	
	/**
	 * Resolves a relative file name against the directory set by cd.
	 */
	private String resolve(String file) {
		return new File(dir).toPath().resolve(file).toString();
	}
	
	/**
	 * Returns the text between the first and second double quote: `set title "A B"` gives A B.
	 * Without a quote it returns "".
	 */
	private String parseQuotes(String s) {
		if (s.contains("\"")) {
			String[] temp = s.split("\"");
			return temp[1];
		}
		return "";
	}
	
	private int parseInt(String s) {
		String[] temp = s.split(" ");
		if (temp.length == 3) {
			return Integer.parseInt(temp[2]);
		}
		return 0;
	}
	
	private double[] parseMinMax(String s) {
		String[] temp = s.split(" ");
		double[] d = null;
		if (temp.length == 3) {
			// Drops the first and last characters, the brackets: "[0:10]" gives {0, 10}.
			s = temp[2].substring(1, temp[2].length()-1);
			String[] temp1 = s.split(":");
			d = new double[2];
			d[0] = Double.parseDouble(temp1[0]);
			d[1] = Double.parseDouble(temp1[1]);
		}
		return d;
	}
	
	private int[] parseSize(String s) {
		String[] temp = s.split(" ");
		int[] i = null;
		if (temp.length == 3) {
			// "800x600" gives {800, 600}. null unless there are exactly three words.
			String[] temp1 = temp[2].split("x");
			i = new int[2];
			i[0] = Integer.parseInt(temp1[0]);
			i[1] = Integer.parseInt(temp1[1]);
		}
		return i;
	}
	
	/**
	 * Expects `set font "Serif,bold,12"`. A name with spaces makes more than three words and gives
	 * null. A style other than plain, bold or italic stays 0, which equals Font.PLAIN.
	 */
	private Font parseFont(String s) {
		Font f = null;
		String[] temp = s.split(" ");
		if (temp.length == 3) {
			String fontOpts = parseQuotes(temp[2]);
			String[] temp1 = fontOpts.split(",");
			String fontName = temp1[0];
			int fontStyle = 0;
			if (temp1[1].equals("plain")) {
				fontStyle = Font.PLAIN;
			} else if (temp1[1].equals("bold")) {
				fontStyle = Font.BOLD;
			} else if (temp1[1].equals("italic")) {
				fontStyle = Font.ITALIC;
			}
			int fontSize = Integer.parseInt(temp1[2]);
			
			f = new Font(fontName, fontStyle, fontSize);
		}
		return f;
	}
	
	/**
	 * Expects `"+,(255,0,0),2"`: type, colour, size. substring strips the character before red and
	 * the one after blue. null unless there are exactly three words.
	 */
	private Type parseType(String cmd) {
		Type t = null;
		String[] temp = cmd.split(" ");
		if (temp.length == 3) {
			String opts = parseQuotes(temp[2]);
			String[] temp1 = opts.split(",");
			String type = temp1[0];
			int red = Integer.parseInt(temp1[1].substring(1));
			int green = Integer.parseInt(temp1[2]);
			int blue = Integer.parseInt(temp1[3].substring(0,temp1[3].length()-1));
			Color c = new Color(red, green, blue);
			int size = Integer.parseInt(temp1[4]);
			t = new Type(type, c, size);
		}
		return t;
	}
	
	/**
	 * "set view 60,30" gives {60, 30}. Any other shape leaves {0, 0}.
	 */
	private double[] parseView(String cmd) {
		double[] d = new double[2];
		String[] temp = cmd.split(",");
		if (temp.length == 2) {
			String[] temp1 = temp[0].split(" ");
			d[0] = Double.parseDouble(temp1[2]);
			d[1] = Double.parseDouble(temp[1]);
		}
		return d;
	}
	
	/**
	 * Scans from the end: "a.b.png" gives "png". A trailing dot or no dot gives null.
	 */
	private String getSuffix(String filename) {
		char[] c = filename.toCharArray();
		for(int i = c.length - 1; i >= 0; i--) {
			if (c[i] == '.') {
				if (i == c.length - 1) {
					return null;
				}else{
					return filename.substring(i+1);
				}
			}
		}
		return null;
	}
	
	/**
	 * Adds <code>EventListener</code> <code>l</code> to be notified whenever an event is received.
	 * @param l listener to be notified
	 */
	public synchronized void addEventListener(EventListener l) {
		listeners.add(l);
	}
	
	/**
	 * Removes <code>EventListener</code> <code>l</code> to not be notified.
	 * @param l listener not to be notified
	 */
	public synchronized void removeEventListener(EventListener l) {
		listeners.remove(l);
	}
	
	/**
	 * Creates an event of type <code>type</code> with event data <code>ed</code>.
	 * @param type event type
	 * @param ed event data
	 */
	public synchronized void fireEvent(int type, EventData[] ed) {
		Event e = new Event(this, type, ed);
		for(int i = 0; i < listeners.size(); i++) {
			listeners.get(i).eventReceived(e);
		}
	}
	
	/**
	 * Responds to an event <code>event</code>.
	 * @param event event
	 */
	@Override
	public void eventReceived(Event event) {
		// EVENT_PARSE carries a command string and is parsed only with exactly one data item.
		if (event.getType() == Plottable.EVENT_PARSE) {
			int n = event.getNumEventData();
			if (n == 1) {
				EventData ed = event.getEventData(0);
				parse(ed.getStringData());
			}
		}

		if (event.getType() == kao.data.DataEvents.EVENT_SEND_2D_DATA) {
			eventData2DAction(event);
		}
		
		if (event.getType() == kao.data.DataEvents.EVENT_SEND_MATRIX_DATA) {
			eventDataMatrixAction(event);
		}
		
		if (event.getType() == kao.data.DataEvents.EVENT_SEND_3D_DATA) {
			eventData3DAction(event);
		}
	}
	
	private void eventData2DAction(Event event) {
		int n = event.getNumEventData();
		if (n == 2) {
			EventData edin = event.getEventData(0);
			kao.math.matvec.Vector vx  = (kao.math.matvec.Vector)edin.getObjectData();
			
			edin = event.getEventData(1);
			kao.math.matvec.Vector vy  = (kao.math.matvec.Vector)edin.getObjectData();

			Util.plot2D(this, vx, vy, title, with, create);
			create = false;
		}
	}
	
	private void eventData3DAction(Event event) {
		int n = event.getNumEventData();
		if (n == 3) {
			EventData edin = event.getEventData(0);
			kao.math.matvec.Vector vx  = (kao.math.matvec.Vector)edin.getObjectData();
			
			edin = event.getEventData(1);
			kao.math.matvec.Vector vy  = (kao.math.matvec.Vector)edin.getObjectData();
			
			edin = event.getEventData(2);
			kao.math.matvec.Vector vz  = (kao.math.matvec.Vector)edin.getObjectData();

			Util.plot3D(this, vx, vy, vz, title, with, create);
			create = false;
		}
	}
	
	/**
	 * x and y are index vectors 0..cols-1 and 0..rows-1 for the matrix. Like the 2D and 3D data,
	 * the contour data go out through Util, which creates a new plot and resets the data first.
	 */
	private void eventDataMatrixAction(Event event) {
		int n = event.getNumEventData();
		if (n == 1) {
			EventData edin = event.getEventData(0);
			kao.math.matvec.Matrix mat  = (kao.math.matvec.Matrix)edin.getObjectData();
			
			kao.math.matvec.Vector row = mat.getRow(0);

			kao.math.matvec.Vector x = new kao.math.matvec.Vector(row.getLength());
			kao.math.matvec.Vector y = new kao.math.matvec.Vector(mat.getRows());

			for(int i = 0; i < x.getLength(); i++) {
				x.set(i, i);
			}

			for(int i = 0; i < y.getLength(); i++) {
				y.set(i, i);
			}
			
			Util.plot2DContour(this, x, y, mat, title, "l");
		}	
	}
	
	/**
	 * Messages go to listeners as EVENT_ERR_MSG.
	 */
	private void setMessage(String text) {
		EventData[] ed = new EventData[1];
		ed[0] = new EventData(text);
		fireEvent(Plottable.EVENT_ERR_MSG, ed);
	}
}
