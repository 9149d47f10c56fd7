package kao.string;

/**
 * A range [start, end) of a string that is raised or lowered. The level is
 * TextAttribute.SUPERSCRIPT_SUPER or TextAttribute.SUPERSCRIPT_SUB.
 */
public class SuperscriptProperties
{
	private Integer level;
	private int start;
	private int end;

	public SuperscriptProperties(Integer level, int start, int end)
	{
		this.level = level;
		this.start = start;
		this.end = end;
	}

	public Integer getLevel()
	{
		return level;
	}

	public int getStart()
	{
		return start;
	}

	public int getEnd()
	{
		return end;
	}
}
