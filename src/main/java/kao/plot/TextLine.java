/*
 * Turns a label string, or a number formatted by its magnitude, into an AttributedString and
 * measures it with a TextLayout. SuperscriptString supplies the superscript runs, and the
 * Graphics2D's current font supplies the size, the family and, when bold, an extra-bold weight.
 * Each constructor captures the font metrics and render context first, because building and
 * measuring the text read them. setLocationProperties then turns an anchor point and an alignment
 * list into the origin returned by getX0 and getY0.
 */
package kao.plot;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.text.AttributedString;
import java.text.DecimalFormat;

import kao.string.Latex;
import kao.string.SuperscriptProperties;
import kao.string.SuperscriptString;

public class TextLine
{
	// ------------------------------------------------
	private String text;
	private AttributedString as;
	
	private int x0;
	private int y0;
	private int textWidth;
	private int textHeight;

	private FontMetrics fm;
	private FontRenderContext frc;

	// ------------------------------------------------
	public TextLine(String text, Graphics2D g2d)
	{
		fm = g2d.getFontMetrics();
		frc = g2d.getFontRenderContext();
		
		// Only text containing a backslash goes through Latex.replace; other text reaches
		// SuperscriptString unchanged.
		if (text.contains("\\"))
			text = Latex.replace(text);
		
		setString(text);
		as = setAttributedString(text);
		setTextProperties();
	}
	public TextLine(double d, Graphics2D g2d)
	{
		fm = g2d.getFontMetrics();
		frc = g2d.getFontRenderContext();
		
		setString(d);
		as = setAttributedString(text);
		setTextProperties();
	}
	private void setString(String text)
	{
		this.text = text;
	}
	private void setString(double d)
	{
		double dabs = Math.abs(d);
		double eps = 1.0e-10;
		
		String s = "";
		
		// The pattern is chosen from the magnitude. For example, 0.05 uses "0.0##" and prints
		// "0.05", while 12345 is past 9999.5, falls to the scientific pattern and prints "1.23E4".
		if (dabs < eps)
			s = "0";
		else if (dabs >= 1.0 && dabs < 10.0)
			s = "0.###";
		else if (dabs >= 10.0 && dabs < 100.0)
			s = "00.##";
		else if (dabs >= 100.0 && dabs < 1000.0)
			s = "000.#";
		else if (dabs >= 1000.0 && dabs < 9999.5)
			s = "0000";
		else if (dabs < 1.0 && dabs >= 0.1)
			s = "0.###";
		else if (dabs < 0.1 && dabs >= 0.01)
			s = "0.0##";
		else if (dabs < 0.01 && dabs >= 0.001)
			s = "0.00#";
		else if (dabs < 0.001 && dabs > 0.0005)
			s = "0.000";
		else
			s = "0.0#E0#";

		DecimalFormat df = new DecimalFormat(s);
		// Only the scientific pattern produces an "E", so the replacement below turns "1.23E4"
		// into "1.23E+4". Values below 1 keep their negative exponent, as in "4.0E-4".
		text = df.format(d);
		
		// ---- Mark positive exponents explicitly with a "+"
		if (Math.abs(d) >= 1.0)
			text = text.replace("E", "E+");
	}
	private AttributedString setAttributedString(String text)
	{
		Font f = fm.getFont();
		
		SuperscriptString ss = new SuperscriptString(text);
		SuperscriptProperties[] sp = ss.getSuperscriptProperties();
		
		AttributedString as = new AttributedString(ss.getString());
		for (int i=0; i<sp.length; i++)
			as.addAttribute(TextAttribute.SUPERSCRIPT, sp[i].getLevel(), sp[i].getStart(), sp[i].getEnd());
		as.addAttribute(TextAttribute.SIZE, f.getSize());
		as.addAttribute(TextAttribute.FAMILY, f.getFamily());
		if (f.isBold())
			as.addAttribute(TextAttribute.WEIGHT, TextAttribute.WEIGHT_EXTRABOLD);
		return as;
	}
	private void setTextProperties()
	{
		TextLayout tl = new TextLayout(as.getIterator(), frc);
		// One pixel is added before truncating, so a bound width of 39.4 gives 40 rather than 39.
		textWidth  = (int)(tl.getBounds().getWidth()+1);
		textHeight = (int)(tl.getBounds().getHeight()+1);
	}
	// ------------------------------------------------
	public void setLocationProperties(int x, int y, String por)
	{
		String temp[] = por.split(",");

		// Tokens are applied in order, so a later token for the same axis overrides an earlier
		// one, and unknown tokens are ignored. For x=100, textWidth=40 and "x-centre", x0 becomes
		// 80. An axis with no token keeps its previous x0 or y0, which starts at 0.
		for (int i=0; i<temp.length; i++)
		{
			if (temp[i].equals("x-centre"))
				x0 = x - (textWidth/2);
			else if (temp[i].equals("y-centre"))
				y0 = y - (textHeight/2);

			else if (temp[i].equals("x-left"))
				x0 = x;
			else if (temp[i].equals("y-bottom"))
				y0 = y;

			else if (temp[i].equals("x-right"))
				x0 = x - textWidth;
			else if (temp[i].equals("y-top"))
				y0 = y - textHeight;	
		}
		
		// The maximum descent is always added, so when por has no y token the previous y0 is
		// shifted by it again on each call.
		y0 += fm.getMaxDescent();
	}
	// ------------------------------------------------
	public int getX0()
	{
		return x0;
	}
	public int getY0()
	{
		return y0;
	}
	public int getTextWidth()
	{
		return textWidth;
	}
	public int getTextHeight()
	{
		return textHeight;
	}
	public String getText()
	{
		return text;
	}
	public AttributedString getAs()
	{
		return as;
	}

}
