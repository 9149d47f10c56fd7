package kao.string;

import java.awt.font.TextAttribute;
import java.util.ArrayList;

/**
 * Strips the superscript mark ^ and the subscript mark _ from a string and keeps the ranges they
 * cover. A mark covers the next character, or the {...} group that follows it: "x_0" gives "x0"
 * with the 0 lowered, and "e^{-t}" gives "e-t" with "-t" raised.
 */
public class SuperscriptString
{
	private String string;
	private ArrayList<SuperscriptProperties> props = new ArrayList<SuperscriptProperties>();

	public SuperscriptString(String s)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (c != '^' && c != '_')
			{
				sb.append(c);
				continue;
			}
			String part = "";
			if (i + 1 < s.length() && s.charAt(i + 1) == '{')
			{
				int close = s.indexOf('}', i + 2);
				if (close < 0) {close = s.length();}
				part = s.substring(i + 2, close);
				i = close;
			} else if (i + 1 < s.length())
			{
				part = s.substring(i + 1, i + 2);
				i++;
			}
			// An empty range is left out, since AttributedString rejects one.
			if (part.length() > 0)
			{
				Integer level = c == '^' ? TextAttribute.SUPERSCRIPT_SUPER : TextAttribute.SUPERSCRIPT_SUB;
				props.add(new SuperscriptProperties(level, sb.length(), sb.length() + part.length()));
				sb.append(part);
			}
		}
		string = sb.toString();
	}

	public String getString()
	{
		return string;
	}

	public SuperscriptProperties[] getSuperscriptProperties()
	{
		return props.toArray(new SuperscriptProperties[0]);
	}
}
