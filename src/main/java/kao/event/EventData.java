/*
 * EventData holds one value of a single kind, chosen by the constructor, which records a TYPE_ tag
 * in type. Each typed getter returns the stored value only when the tag matches, and otherwise
 * returns a neutral default: 0, false, an empty string or null. Byte arrays and objects also carry
 * a caller-supplied objType, which DataManager fills with DataEvents codes such as
 * EVENT_SEND_DATAVECTOR.
 */
package kao.event;

/**
 * class EventData
 * 
 * stores information that needs to be exchanged between all classes when an event is raised
 * 
 * 
 * */

public class EventData 
{
	public static final int TYPE_INT = 1;
	public static final int TYPE_LONG = 2;
	public static final int TYPE_FLOAT = 3;
	public static final int TYPE_DOUBLE = 4;
	public static final int TYPE_CHAR = 5;
	public static final int TYPE_STRING = 6;
	public static final int TYPE_BOOLEAN = 7;
	public static final int TYPE_BYTE_ARRAY = 8;
	public static final int TYPE_OBJECT = 9;
	
	private int type;
	/**
	 * Stays 0 for every constructor except the byte array and object ones.
	 */
	private int objType;
	private int intData;
	private long longData;
	private float floatData;
	private double doubleData;
	private char charData;
	private String stringData;
	private boolean booleanData;
	private byte[] byteData;
	private Object objectData;
	
	public EventData(int intData)
	{
		type = TYPE_INT;
		
		this.intData = intData;
	}
	
	public EventData(long longData)
	{
		type = TYPE_LONG;
		
		this.longData = longData;
	}
	
	public EventData(float floatData)
	{
		type = TYPE_FLOAT;
		
		this.floatData = floatData;
	}
	
	public EventData(double doubleData)
	{
		type = TYPE_DOUBLE;
		
		this.doubleData = doubleData;
	}
	
	public EventData(char charData)
	{
		type = TYPE_CHAR;
		
		this.charData = charData;
	}
	
	public EventData(String stringData)
	{
		type = TYPE_STRING;
		
		this.stringData = stringData;
	}
	
	public EventData(boolean booleanData)
	{
		type = TYPE_BOOLEAN;
		
		this.booleanData = booleanData;
	}
	
	/**
	 * Java picks this overload over the Object one for a byte array, because byte[] is the more
	 * specific parameter type.
	 */
	public EventData(byte[] byteData, int objType)
	{
		type = TYPE_BYTE_ARRAY;
		
		this.byteData = byteData;
		this.objType = objType;
	}
	
	public EventData(Object objectData, int objType)
	{
		type = TYPE_OBJECT;
		
		this.objectData = objectData;
		this.objType = objType;
	}
	
	
	public int getType()
	{
		return type;
	}
	
	public int getObjType()
	{
		return objType;
	}
	
	/**
	 * No conversion across kinds takes place: new EventData("3").getIntData() returns 0, not 3.
	 */
	public int getIntData()
	{
		if (type == TYPE_INT) {return intData;}
		else {return 0;}
	}
	
	public long getLongData()
	{
		if (type == TYPE_LONG) {return longData;}
		else {return 0l;}
	}
	
	public float getFloatData()
	{
		if (type == TYPE_FLOAT) {return floatData;}
		else {return 0f;}
	}
	
	public double getDoubleData()
	{
		if (type == TYPE_DOUBLE) {return doubleData;}
		else {return 0d;}
	}
	
	public char getCharData()
	{
		if (type == TYPE_CHAR) {return charData;}
		else {return 0;}
	}
	
	/**
	 * A non-string entry gives an empty string rather than null.
	 */
	public String getStringData()
	{
		if (type == TYPE_STRING) {return stringData;}
		else {return "";}
	}
	
	public boolean getBooleanData()
	{
		if (type == TYPE_BOOLEAN) {return booleanData;}
		else {return false;}
	}
	
	public byte[] getByteData()
	{
		if (type == TYPE_BYTE_ARRAY) {return byteData;}
		else {return null;}
	}
	
	public Object getObjectData()
	{
		if (type == TYPE_OBJECT) {return objectData;}
		else {return null;}
	}
}
