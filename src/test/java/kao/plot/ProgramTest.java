/*
 * Exercises the program end to end: key events on the command line, plot loading data, error
 * reports for a bad data file or image format, the licence page and a batch run in a separate JVM.
 */
package kao.plot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;

import javax.swing.JEditorPane;

import org.junit.Test;

import kao.gui.HistoryTextField;

public class ProgramTest extends FrameWorkCase
{
	private static void key(HistoryTextField f, int id, int code, char c)
	{
		// The event goes straight to the field's key listeners rather than through the event
		// queue, so it acts within the same event-thread task.
		KeyEvent e = new KeyEvent(f, id, 0, 0, code, c);
		for (KeyListener l : f.getKeyListeners())
		{
			if (id == KeyEvent.KEY_TYPED) l.keyTyped(e);
			else l.keyPressed(e);
		}
	}

	@Test
	public void commandLineRunsACommandOnEnterAndRecallsItWithUp() throws Exception
	{
		HistoryTextField f = fw.pw.cmdLine;
		onEdt(() -> {
			f.setText("set title \"T\"");
			key(f, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, '\n');
		});
		assertEquals("T", fw.pd.getTitle());
		// Enter is expected to run the text and clear the field; Up then brings the last command
		// back.
		assertEquals("", f.getText());

		onEdt(() -> key(f, KeyEvent.KEY_PRESSED, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED));
		assertEquals("set title \"T\"", f.getText());
	}

	@Test
	public void plotLoadsTheFileThroughTheDataManager() throws Exception
	{
		File d = data(tmp.getRoot(), "d.txt");
		run("plot \"" + d + "\" u 1:3 w l t \"ten\"");

		assertTrue(fw.p instanceof Plot2D);
		assertEquals(1, fw.pd.getX().size());
		assertEquals(20, fw.pd.getY().get(0).get(2), 0);
		assertEquals("ten", fw.pd.getDataTitle().get(0));
		// isOpen reads the process's open descriptors, so a reader left open on d.txt fails here.
		assertFalse(isOpen(d));
	}

	@Test
	public void aFileThatCannotBeLoadedIsReportedAndClosed() throws Exception
	{
		File d = write(tmp.getRoot(), "bad.txt", "a b c\n");
		run("plot \"" + d + "\"", "splot \"" + d + "\"", "splot \"" + d + "\" matrix");

		// Splitting with limit -1 yields one more piece than there are matches, so this expects
		// the parse error reported exactly once for each of the three loads.
		assertEquals(output(), 3, output().split("For input string: \"a\"", -1).length - 1);
		assertFalse(isOpen(d));
	}

	@Test
	public void saveReportsAFormatItCannotWrite() throws Exception
	{
		run("save \"bad.bmp\"");
		assertTrue(output(), output().contains("Image format bmp not supported"));
	}

	@Test
	public void licenceShowsItsPage() throws Exception
	{
		run("licence");
		JEditorPane[] page = new JEditorPane[1];
		onEdt(() -> {for (Window w : Window.getWindows()) if (w.isShowing() && page[0] == null) page[0] = find(w);});
		// The page text may arrive after the window shows, so this polls up to 50 times at 100 ms.
		for (int i = 0; i < 50 && !page[0].getText().contains("Licence"); i++) Thread.sleep(100);
		assertTrue(page[0].getText(), page[0].getText().contains("<h1>"));
	}

	private static JEditorPane find(Component c)
	{
		if (c instanceof JEditorPane) return (JEditorPane) c;
		if (c instanceof Container)
			for (Component k : ((Container) c).getComponents())
				if (find(k) != null) return find(k);
		return null;
	}

	@Test
	public void batchRunsACommandFileAndExits() throws Exception
	{
		File d = data(tmp.getRoot(), "d.txt");
		File png = new File(tmp.getRoot(), "b.png");
		File cmds = write(tmp.getRoot(), "b.txt", "plot \"" + d + "\" w l\nsave \"" + png + "\"\n");
		// A child JVM with this class path runs Main on the command file; exit code 0 means the
		// batch run ended by itself.
		Process java = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "kao.plot.Main", cmds.getPath()).inheritIO().start();

		assertEquals(0, java.waitFor());
		assertTrue(png.length() > 0);
	}
}
