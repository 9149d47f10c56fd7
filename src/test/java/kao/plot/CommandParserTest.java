/*
 * Sends command strings to the parser through FrameWorkCase and checks the plot data, axis ranges,
 * saved files and window size they leave behind. Most inputs come from data, whose rows are x, x+1
 * and 10x for x = 0, 1, 2.
 */
package kao.plot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class CommandParserTest extends FrameWorkCase
{
	@Test
	public void unsetRangeReturnsTheAxisToTheDataRange() throws Exception
	{
		File d = data(tmp.getRoot(), "d.txt");
		run("plot \"" + d + "\"", "set xrange [-5:5]", "unset xrange");

		// After unset, the x axis is expected to span 0 to 2, the first column of d.txt, and not
		// the -5 to 5 set before.
		assertEquals(0, ((PlotBase) fw.p).apx.getMin(), 0);
		assertEquals(2, ((PlotBase) fw.p).apx.getMax(), 0);
	}

	@Test
	public void unsetLinetypeClearsTheTypes() throws Exception
	{
		run("set linetype \"-,(255,0,0),1\"");
		assertEquals(1, fw.pd.getLineType().getN());
		run("unset linetype");
		assertEquals(0, fw.pd.getLineType().getN());
	}

	@Test
	public void saveWithoutANameWritesOutputPng() throws Exception
	{
		run("cd " + tmp.getRoot(), "save");
		assertTrue(output(), new File(tmp.getRoot(), "output.png").length() > 0);
	}

	@Test
	public void cdAndSaveKeepTheCaseOfTheirNames() throws Exception
	{
		File dir = tmp.newFolder("Data");
		run("cd " + dir, "save \"Fig1.PNG\"");
		// Fig1.PNG is looked up in Data under its exact name, so the case of both arguments must
		// reach the file system unchanged.
		assertTrue(output(), new File(dir, "Fig1.PNG").length() > 0);
	}

	@Test
	public void relativeNamesResolveAgainstTheDirectoryOfCd() throws Exception
	{
		data(tmp.getRoot(), "d.txt");
		write(tmp.getRoot(), "s.txt", "plot \"d.txt\"\nsave \"p.png\"\n");
		// s.txt names d.txt and p.png without a directory, so both are found only if relative
		// names resolve against the directory given to cd.
		run("cd " + tmp.getRoot(), "load \"s.txt\"");

		assertEquals(1, fw.pd.getX().size());
		assertTrue(new File(tmp.getRoot(), "p.png").length() > 0);
	}

	@Test
	public void plotSplitsSeriesOnlyAtCommasOutsideQuotes() throws Exception
	{
		File d = data(tmp.getRoot(), "myplot.txt");
		// The comma inside the quoted title must not split the series; the second series uses
		// column 3, whose x = 2 row holds 20.
		run("plot \"" + d + "\" t \"a, b\", \"" + d + "\" u 1:3");

		assertEquals(2, fw.pd.getX().size());
		assertEquals("a, b", fw.pd.getDataTitle().get(0));
		assertEquals(20, fw.pd.getY().get(1).get(2), 0);
	}

	@Test
	public void keyKeepsEightShortTitlesInsideTheKey() throws Exception
	{
		File d = data(tmp.getRoot(), "d.txt");
		StringBuilder cmd = new StringBuilder("plot ");
		for (char t = 'a'; t <= 'h'; t++) cmd.append(t == 'a' ? "" : ", ").append("\"" + d + "\" t \"" + t + "\"");
		run(cmd.toString());
		// The plot is drawn once into an offscreen 640x480 image, on the event thread, before the
		// label positions are read.
		onEdt(() -> fw.p.draw(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB).createGraphics()));

		for (Label l : ((PlotBase) fw.p).key.getLabels()) assertTrue(l.getTextLine(0).getY0() >= 0);
	}

	@Test
	public void splotOfThreeColumnsDrawsTheChosenColumnsIn3D() throws Exception
	{
		File d = data(tmp.getRoot(), "d3.txt");
		run("splot \"" + d + "\" u 2:1:3 w l t \"helix\"");

		assertTrue(fw.p instanceof Plot3D);
		// With u 2:1:3 the file's second row, 1 2 10, gives x = 2, y = 1 and z = 10.
		assertEquals(2, fw.pd.getX().get(0).get(1), 0);
		assertEquals(1, fw.pd.getY().get(0).get(1), 0);
		assertEquals(10, fw.pd.getZ().get(0).get(1), 0);
		assertEquals("helix", fw.pd.getDataTitle().get(0));
	}

	@Test
	public void splotMatrixAfterAPlotStartsFromFreshData() throws Exception
	{
		File d = data(tmp.getRoot(), "d.txt");
		File png = new File(tmp.getRoot(), "m.png");
		run("plot \"" + d + "\"", "splot \"" + d + "\" matrix", "save \"" + png + "\"");

		assertTrue(fw.p instanceof Plot2DContour);
		// The matrix load must leave one series, not one added to the earlier plot; the 3 by 3
		// file gives its x vector length 3.
		assertEquals(1, fw.pd.getX().size());
		assertEquals(3, fw.pd.getX().get(0).getLength());
		assertTrue(png.length() > 0);
	}

	@Test
	public void setSizeResizesTheWindow() throws Exception
	{
		run("set size 800x600");
		assertEquals(800, fw.pw.getPlotPanel().getWidth());
		assertEquals(600, fw.pw.getPlotPanel().getHeight());
	}

	@Test
	public void epsHasABoundingBox() throws Exception
	{
		File eps = new File(tmp.getRoot(), "out.eps");
		run("lorentz", "save \"" + eps + "\"");
		assertTrue(Files.readString(eps.toPath()).startsWith("%!PS-Adobe-3.0 EPSF-3.0\n%%BoundingBox: "));
	}
}
