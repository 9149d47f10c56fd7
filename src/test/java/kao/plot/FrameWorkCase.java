/*
 * Starts a fresh PlotFrameWork on the Swing event thread for each test, with standard output
 * captured into a buffer, and afterwards restores standard output and disposes all windows.
 * Helpers run commands, write files into the JUnit temporary folder and look for open file
 * descriptors.
 */
package kao.plot;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the program as Main does, with its commands run on the Swing event thread.
 */
public abstract class FrameWorkCase
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	protected PlotFrameWork fw;
	private ByteArrayOutputStream out = new ByteArrayOutputStream();
	private PrintStream stdout = System.out;

	@Before
	public void start() throws Exception
	{
		// Autoflush pushes each println into the buffer, so output() sees it right after a
		// command.
		System.setOut(new PrintStream(out, true));
		onEdt(() -> fw = new PlotFrameWork(640, 480));
	}

	@After
	public void stop() throws Exception
	{
		System.setOut(stdout);
		// Every window is disposed, not just the frame, so pages and dialogs a test opened close
		// too.
		onEdt(() -> {for (Window w : Window.getWindows()) w.dispose();});
	}

	protected void onEdt(Runnable r) throws Exception
	{
		SwingUtilities.invokeAndWait(r);
	}

	protected void run(String... cmds) throws Exception
	{
		// All commands run in one event-thread task, in the given order, and the call returns only
		// after the last one.
		onEdt(() -> {for (String c : cmds) fw.cp.parse(c);});
	}

	protected String output()
	{
		return out.toString();
	}

	/** Three columns x, x+1 and 10x, in rows x = 0, 1, 2. */
	protected File data(File dir, String name) throws IOException
	{
		return write(dir, name, "0 1 0\n1 2 10\n2 3 20\n");
	}

	/** Whether this process still holds f open, as /proc/self/fd lists it. */
	protected boolean isOpen(File f) throws IOException
	{
		// The descriptor links under /proc/self/fd hold resolved paths, so the file is compared by
		// its canonical path; Files.list fails where that directory does not exist.
		String name = f.getCanonicalPath();
		try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd")))
		{
			return fds.anyMatch(fd -> {
				try {return Files.readSymbolicLink(fd).toString().equals(name);}
				catch (IOException e) {return false;}
			});
		}
	}

	protected File write(File dir, String name, String text) throws IOException
	{
		File f = new File(dir, name);
		Files.writeString(f.toPath(), text);
		return f;
	}
}
