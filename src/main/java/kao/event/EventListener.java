package kao.event;

/**
 * Notes:
 *  -This event structure is based on the java.util.EventObject
 *   functionality.
 *  -Objects wishing to respond to custom events may implement
 *   the EventListener interface.
 *  -Events are protected by the synchronized modifier to prevent
 *   late submitted events from disappearing during events (this
 *   might be an unnecessary over-precaution).
 * 
 */
public interface EventListener 
{
	/**
	 * Called synchronously on the firing thread. With DataManager, this happens while its lock is
	 * held.
	 */
	public void eventReceived(Event event);
}
