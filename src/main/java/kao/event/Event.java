/*
 * Event carries a source, an integer type and an array of EventData entries that listeners read
 * back by position, as DataManager does.
 */
package kao.event;

import java.util.EventObject;

/**
 * class kao.event.Event
 * 
 * */

public class Event extends EventObject
{
	private int type;
	private EventData[] ed;
	
	public Event(Object source, int type, EventData[] ed)
	{
		super(source);
		
		this.type = type;
		this.ed = ed;
	}
	
	
	public int getType()
	{
		return type;
	}
	
	public int getNumEventData()
	{
		return ed.length;
	}
	
	public EventData getEventData(int i)
	{
		return ed[i];
	}
}
