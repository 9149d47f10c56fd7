package kao.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

/**
 * 
 * 
 * A text field with a history.  up/down arrow keys 
 * allow the user to recall previously entered text.
 * 
 * */

public class HistoryTextField extends JTextField {

	/**
	 * Circular buffer. topIdx is the next slot to write, cycle turns true once writing wraps to 0,
	 * and n counts how many steps back the user has browsed.
	 */
	private String[] history;
	private int topIdx;
	private int displayIdx;
	private int n;
	private boolean cycle;
	
	
	public HistoryTextField()
	{
		history = new String[100];
		init();
	}
	
	
	/**
	 * n must be at least 1, because with an empty array the first Enter throws.
	 */
	public HistoryTextField(int n)
	{
		history = new String[n];
		init();
	}
	
	
	private void init()
	{
		cycle = false;
		topIdx = 0;
		displayIdx = -1;
		n = 0;
		// Typed and pressed events both go to process, which tells them apart by event ID.
		this.addKeyListener( new KeyAdapter(){
			@Override
			public void keyReleased(KeyEvent e) {}

			@Override
			public void keyTyped(KeyEvent e) 
			{
				process(e);
			}

			@Override
			public void keyPressed(KeyEvent e) 
			{
				process(e);
			}});
	}
	
	
	protected void process(KeyEvent e)
	{
		if (e.getID() == KeyEvent.KEY_TYPED)
		{
			// Store the entered text in the history on Enter
			if (e.getKeyChar() == '\n') 
			{
				history[topIdx] = getText();
				topIdx = next(topIdx);
				if (topIdx == 0) {cycle = true;}
				displayIdx = topIdx;
				n = 0;
				this.setText("");
			}
		}
		else if (e.getID() == KeyEvent.KEY_PRESSED)
		{
			// Up key recalls older entries
			if (e.getKeyCode() == KeyEvent.VK_UP) 
			{
				if (displayIdx >= 0)
				{
					n = n+1;
					
					// Max number of queries
					if (cycle && n > history.length) {n = n-1;}
					else if (!cycle && n > topIdx) {n = n-1;}
					else {displayIdx = prev(displayIdx);}
					
					setText(history[displayIdx]);
				}
			}
			
			// Down key steps back towards newer entries
			else if (e.getKeyCode() == KeyEvent.VK_DOWN) 
			{
				if (displayIdx >= 0)
				{
					n = n-1;
					// Stepping past the newest entry clears the field and returns to the top.
					if (n <= 0) {n = 0; displayIdx = topIdx; setText("");}
					else {displayIdx = next(displayIdx);
					setText(history[displayIdx]);}
				}
			}
		}
	}
	
	
	private int next(int i)
	{
		int n = i+1;
		if (n > history.length-1) {n = 0;}
		return n;
	}
	
	
	private int prev(int i)
	{
		int n = i-1;
		if (n < 0) {n = history.length-1;}
		return n;
	}
	
	
	public String getMostRecentText()
	{
		// Before any Enter this reads the last slot (index 99 for the default size), which is
		// still null.
		return history[prev(topIdx)];
	}
}
