package kao.data;

/**
 * Event type identifiers for data exchange
 */

public abstract class DataEvents 
{
	// Send data events
	public static final int EVENT_SEND_DATAVECTOR=101;
	public static final int EVENT_SEND_DATAVECTORGROUP=102;
	public static final int EVENT_SEND_2D_DATA=103;
	public static final int EVENT_SEND_MATRIX_DATA=104;
	/**
	 * Shares the value of EVENT_SEND_2D_DATA; receivers can only tell 2D from 3D by the number of
	 * event data entries.
	 */
	public static final int EVENT_SEND_3D_DATA=EVENT_SEND_2D_DATA;
	
	// Request ascii data event
	public static final int EVENT_RQST_ASCII_DATA_COL=100;
	public static final int EVENT_RQST_ASCII_DATA_ALL=101;
}
