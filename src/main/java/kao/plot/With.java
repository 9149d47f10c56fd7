package kao.plot;

public class With
{
	private int type;
	private int idx;
	
	//-------------------------------------------------------
	public With(int type, int idx)
	{
		this.type = type;
		this.idx = idx;
	}
	public With(String with)
	{
		// A leading 'p' selects points and any other character selects lines. The number
		// after the first character is stored as written. An empty string throws
		// StringIndexOutOfBoundsException, and a one-character string throws
		// NumberFormatException.
		if (with.charAt(0) == 'p')
			type = Config.POINTS;
		else
			type = Config.LINES;
		
		idx = Integer.parseInt(with.substring(1));
	}
	
	//-------------------------------------------------------
	public int getType()
	{
		return type;
	}
	public int getIdx()
	{
		return idx;
	}
	
	//-------------------------------------------------------
}
