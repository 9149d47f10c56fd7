/*
 * DataManager listens for ASCII file requests, loads the file through AsciiFileLoader, keeps the
 * result in named maps and passes it on to its own listeners as events. A column request stores
 * vectors under "x", "y" and, for three columns, "z". A whole-file request stores a matrix under
 * "mat". Each load replaces the earlier entry of the same key, so the maps hold only the latest
 * result per name. A failed load reaches the same listeners as an error message instead of data.
 */
package kao.data;

import java.util.ArrayList;
import java.util.HashMap;

import kao.event.Event;
import kao.event.EventData;
import kao.event.EventListener;
import kao.math.matvec.Matrix;
import kao.math.matvec.Vector;

public class DataManager implements EventListener{
	// Matrix, vector and scalar data containers
	private HashMap<String,Matrix> dataMat;
	private HashMap<String,Vector> dataVec;
	private HashMap<String,Double> dataSca;
	
	/**
	 * Registered listeners, read and changed only inside synchronized methods, so registration
	 * cannot interleave with delivery.
	 */
	private ArrayList<EventListener> listeners = new ArrayList<EventListener>();
	
	public DataManager()
	{
		dataMat = new HashMap<String,Matrix>();
		dataVec = new HashMap<String,Vector>();
		dataSca = new HashMap<String,Double>();
	}
	
	public synchronized void addEventListener(EventListener l) {listeners.add(l);}
	public synchronized void removeEventListener(EventListener l) {listeners.remove(l);}
	
	/**
	 * Delivers to listeners in registration order on the caller's thread while holding this
	 * object's lock. The size is read on each pass, so a listener added during delivery also gets
	 * the current event.
	 */
	private synchronized void fireEvent(int type, EventData[] ed)
	{
		Event e = new Event(this,type,ed);
		for (int i = 0; i < listeners.size(); i++) 
		{
			listeners.get(i).eventReceived(e);
		}
	}

	/**
	 * Messages go to listeners as EVENT_ERR_MSG, like those of the parser and the plots.
	 */
	private void setMessage(String text)
	{
		EventData[] ed = new EventData[1];
		ed[0] = new EventData(text);
		fireEvent(kao.plot.Plottable.EVENT_ERR_MSG, ed);
	}

	@Override
	public void eventReceived(Event event) 
	{
		// Other event types are ignored.
		if (event.getType() == kao.data.DataEvents.EVENT_RQST_ASCII_DATA_COL) {eventAsciiFileColAction(event);}
		if (event.getType() == kao.data.DataEvents.EVENT_RQST_ASCII_DATA_ALL) {eventAsciiFileAllAction(event);}
	}


	/**
	 * Expects entry 0 to be the file name, entry 1 a column count n, and entries 2 to n+1 the
	 * column indices. Only n of 2 or 3 sends anything. A file that cannot be loaded sends its
	 * error as a message instead of data.
	 */
	private void eventAsciiFileColAction(Event event) {
		// Entries are read by position. A non-string entry 0 gives an empty file name, and a
		// non-int entry 1 gives nCols 0, so nothing is loaded or sent.
		EventData ed = event.getEventData(0);
		
		String file = ed.getStringData();
		
		ed = event.getEventData(1);
		int nCols = ed.getIntData();
		
		int[] col = new int[nCols];
		for (int i = 0; i < nCols; i++)
		{
			ed = event.getEventData(2+i);
			col[i] = ed.getIntData();
		}
		
		// 2D data (x, y)
		if (nCols == 2)
		{
			try {
				AsciiFileLoader fl = new AsciiFileLoader(file,col);
				
				dataVec.put("x", Vector.data(fl.getData(0)));
				dataVec.put("y", Vector.data(fl.getData(1)));
				
				EventData[] edout = new EventData[2];
				// The vectors sent are the ones just stored, read back from the map, each tagged
				// with EVENT_SEND_DATAVECTOR as its object type.
				edout[0] = new EventData(dataVec.get("x"), kao.data.DataEvents.EVENT_SEND_DATAVECTOR);
				edout[1] = new EventData(dataVec.get("y"), kao.data.DataEvents.EVENT_SEND_DATAVECTOR);
								
				fireEvent(kao.data.DataEvents.EVENT_SEND_2D_DATA,edout);
			}
			catch (Exception e) {setMessage(e.getMessage());}
		}
		
		// 3D data (x, y, z)
		if (nCols == 3)
		{
			try {
				AsciiFileLoader fl = new AsciiFileLoader(file,col);
				
				dataVec.put("x", Vector.data(fl.getData(0)));
				dataVec.put("y", Vector.data(fl.getData(1)));
				dataVec.put("z", Vector.data(fl.getData(2)));
				
				EventData[] edout = new EventData[3];
				edout[0] = new EventData(dataVec.get("x"), kao.data.DataEvents.EVENT_SEND_DATAVECTOR);
				edout[1] = new EventData(dataVec.get("y"), kao.data.DataEvents.EVENT_SEND_DATAVECTOR);
				edout[2] = new EventData(dataVec.get("z"), kao.data.DataEvents.EVENT_SEND_DATAVECTOR);
								
				// EVENT_SEND_3D_DATA has the same value as EVENT_SEND_2D_DATA, so listeners tell
				// the two cases apart by the number of entries, two or three.
				fireEvent(kao.data.DataEvents.EVENT_SEND_3D_DATA,edout);
			}
			catch (Exception e) {setMessage(e.getMessage());}
		}
	}
	
	
	private void eventAsciiFileAllAction(Event event) {
		EventData ed = event.getEventData(0);
		
		String file = ed.getStringData();
		
		try {
			AsciiFileLoader fl = new AsciiFileLoader(file);
			// Columns are set one at a time in file order, so column i of the matrix holds column
			// i of the file.
			Matrix mat = Matrix.empty(0, 0, false);
			for (int i = 0; i < fl.getCols(); i++)
			{
				Vector col = Vector.data(fl.getData(i));
				mat.setCol(i, col);
			}
	
			dataMat.put("mat", mat);
			
			EventData[] edout = new EventData[1];
			// The whole matrix goes out as a single entry.
			edout[0] = new EventData(dataMat.get("mat"), kao.data.DataEvents.EVENT_SEND_DATAVECTORGROUP);
			fireEvent(kao.data.DataEvents.EVENT_SEND_MATRIX_DATA, edout);
			
		}
		catch (Exception e) {setMessage(e.getMessage());}
	}
}
