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
		// A leading 'p' selects points (0) and any other character selects lines (1). The number
		// after the first character is stored as written. An empty string throws
		// StringIndexOutOfBoundsException, and a one-character string throws
		// NumberFormatException.
		if (with.charAt(0) == 'p')
			type = 0;
		else
			type = 1;
		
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
