/*
 * Runs the three string helpers on inputs that reach their edge cases: a leading separator, quoted
 * blanks, a Greek name running into letters, an unknown name and empty braces.
 */
package kao.string;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.font.TextAttribute;

import org.junit.Test;

public class StringTest
{
	@Test
	public void splitIgnoreQuotesKeepsQuotedBlanksAndEmptyTokens()
	{
		String[] s = Functions.splitIgnoreQuotes(" \"my data.txt\" u 1:3", ' ');
		assertArrayEquals(new String[] {"", "\"my data.txt\"", "u", "1:3"}, s);
	}

	@Test
	public void latexMatchesTheLongestNameThatRunsIntoLetters()
	{
		assertEquals("x Δt = 0.01, λ", Latex.replace("x \\Deltat = 0.01, \\lambda"));
		assertEquals("\\unknown", Latex.replace("\\unknown"));
	}

	@Test
	public void superscriptStringStripsMarksAndKeepsRanges()
	{
		// x_0 lowers 0 at [1, 2) and e^{-t} raises -t at [6, 8) of "x0 = e-t, y"; y^{} adds no
		// range, leaving two.
		SuperscriptString ss = new SuperscriptString("x_0 = e^{-t}, y^{}");
		assertEquals("x0 = e-t, y", ss.getString());
		SuperscriptProperties[] sp = ss.getSuperscriptProperties();
		assertEquals(2, sp.length);
		assertEquals(TextAttribute.SUPERSCRIPT_SUB, sp[0].getLevel());
		assertEquals(1, sp[0].getStart());
		assertEquals(2, sp[0].getEnd());
		assertEquals(TextAttribute.SUPERSCRIPT_SUPER, sp[1].getLevel());
		assertEquals(6, sp[1].getStart());
		assertEquals(8, sp[1].getEnd());
	}
}
