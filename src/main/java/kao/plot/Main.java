package kao.plot;

import javax.swing.SwingUtilities;

/**
 * Starts the program: with no argument the window with its command line, with one argument a
 * command file run in batch. The Swing parts are made, and the commands run, on the Swing event
 * thread, so that drawing for a save never races a repaint.
 */
public class Main
{
	public static void main(final String[] args)
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				if (args.length == 1)
				{
					new PlotFrameWork(640, 480, args[0]);
				} else
				{
					new PlotFrameWork(640, 480);
				}
			}
		});
	}
}
