/*
 * Puts a MagPlayer into a resizable Swing window titled after the player, sized from the player
 * once it is built.
 */
package Player.MagPlayer;

import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

public class MagPlayerFrame extends JFrame
{
	private MagPlayer magPlayer;

	public MagPlayerFrame(MagPlayer magPlayer)
	{
		super(magPlayer.getTitle());
		this.magPlayer=magPlayer;

		getContentPane().add(magPlayer);
		addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosing(WindowEvent e)
			{
				removeMagPlayerFromCsvView();
			}
		});

		// create runs before getPlayerSize so the size is read from the built player.
		magPlayer.create();
		Dimension d = magPlayer.getPlayerSize();
		setSize(d);
		setResizable(true);
		
		setVisible(true);
	}

	public void removeMagPlayerFromCsvView()
	{
		magPlayer.getCsvView();
	}
}
