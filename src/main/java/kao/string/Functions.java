package kao.string;

import java.util.ArrayList;

/**
 * String functions for the command parser.
 */
public abstract class Functions
{
	/**
	 * Splits s at every c that is not inside double quotes. The quotes stay in the tokens and
	 * empty tokens are kept, so " \"a b\" u" gives "", "\"a b\"" and "u".
	 */
	public static String[] splitIgnoreQuotes(String s, char c)
	{
		ArrayList<String> tokens = new ArrayList<String>();
		boolean quoted = false;
		int start = 0;
		for (int i = 0; i < s.length(); i++)
		{
			if (s.charAt(i) == '"') {quoted = !quoted;}
			else if (s.charAt(i) == c && !quoted)
			{
				tokens.add(s.substring(start, i));
				start = i + 1;
			}
		}
		tokens.add(s.substring(start));
		return tokens.toArray(new String[0]);
	}
}
