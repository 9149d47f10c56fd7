/*
 * Holds With entries read back by position. The string form maps a leading 'p' to points and
 * anything else to lines, and turns an optional 1-based index into a 0-based one.
 */
package kao.plot;

import java.util.ArrayList;

public class WithGroup
{
	private ArrayList<With> with = new ArrayList<With>();
	
	//-------------------------------------------------------
	public WithGroup()
	{
	}
	
	//-------------------------------------------------------
	public void add(With w)
	{
		with.add(w);
	}
	public void add(String w)
	{
		int type, idx;

		if (w.charAt(0) == 'p')
			type = Config.POINTS;
		else
			type = Config.LINES;
		
		// Without an explicit 1-based index, use the next position
		idx = with.size();
		// "p3" gives index 2; a bare "l" added to a two-entry group also gives 2.
		if (w.length() > 1)
			idx = Integer.parseInt(w.substring(1))-1;
		
		with.add(new With(type, idx));
	}
	
	//-------------------------------------------------------
	public int getType(int i)
	{
		return with.get(i).getType();
	}
	public int getIdx(int i)
	{
		return with.get(i).getIdx();
	}

	//-------------------------------------------------------

}
