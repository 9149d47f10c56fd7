package kao.plot;

import java.util.ArrayList;

/**
 * The titles of the data series, one for each series, in the order they were added.
 */
public class DataTitleGroup
{
	private ArrayList<String> title = new ArrayList<String>();
	
	//-------------------------------------------------------
	public DataTitleGroup()
	{
	}
	
	//-------------------------------------------------------
	public void add(String t)
	{
		title.add(t);
	}
	
	//-------------------------------------------------------
	public int getN()
	{
		return title.size();
	}
	public String get(int i)
	{
		return title.get(i);
	}

	//-------------------------------------------------------

}
