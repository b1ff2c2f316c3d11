package Player.Geo;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

public class GeoPlayerFrame extends JFrame
{
	private GeoPlayer geoPlayer;

	public GeoPlayerFrame(GeoPlayer geoPlayer)
	{
		super("GeoPlayer " + geoPlayer.getTitle());
		this.geoPlayer = geoPlayer;
		// Set before the picker can open, because the picker is given this frame.
		geoPlayer.frame = this;
		getContentPane().add(geoPlayer);
		addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosing(WindowEvent e)
			{
				// The open path picker goes with the player, and what the picker opened with it.
				if (geoPlayer.geoPathPickerFrame != null)
				{
					geoPlayer.geoPathPicker.removeParts();
					geoPlayer.geoPathPickerFrame.dispose();
					// Cleared so the player keeps no reference to the closed picker.
					geoPlayer.removeGeoPathPicker();
				}
				dispose();
			}
		});
		// The frame is shown as soon as it is built.
		setSize(700, 600);
		setVisible(true);
	}
}
