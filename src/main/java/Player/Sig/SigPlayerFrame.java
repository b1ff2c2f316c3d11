/*
 * Wraps a SigPlayer in a Swing window placed at the mouse and registered with the player. Focusing
 * the window makes it the CsvView's selected player, and closing it removes the player from its
 * CsvView before disposing the frame.
 */
package Player.Sig;

import Files.Utils;

import apps.CsvView;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

public class SigPlayerFrame extends JFrame
{
	private SigPlayer sigPlayer;

	public SigPlayerFrame(SigPlayer sigPlayer, JFrame csvViewFrame)
	{	
		super(sigPlayer.getShortTitle());

		this.sigPlayer=sigPlayer;
		sigPlayer.setFrame(this);

		Utils.setFrameLocationToMouseLoc(this);
		
		getContentPane().add(sigPlayer);
		addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosing(WindowEvent e)
			{
				removeSigPlayerFromCsvView();
				dispose();
			}
		});
		
		addWindowFocusListener(new WindowAdapter()
		{
			@Override
			public void windowGainedFocus(WindowEvent e)
			{
				sigPlayer.csvView.setSelectedPlayer(sigPlayer);
			}
		});

		// The icon is loaded from a relative path, so it depends on the working directory.
		ImageIcon img = new ImageIcon("sigPlayer.jpg");
		setIconImage(img.getImage());

		setSize(CsvView.sigPlayerSize);
		setVisible(true);
	}

	public void removeSigPlayerFromCsvView()
	{
		CsvView csvView=sigPlayer.getCsvView();

		csvView.removePlayer(sigPlayer);
	}
}
