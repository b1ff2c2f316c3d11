/*
 * Window that shows a GeoPathPicker, titled after the GeoPlayerFrame and placed relative to it,
 * and made visible at the end of construction. When the user closes it, the GeoPlayer is told to
 * drop its picker and the window is disposed.
 */
package Player.Geo.PathPicker;

import Files.Utils;

import Player.Geo.GeoPlayerFrame;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

public class GeoPathPickerFrame extends JFrame
{
	private GeoPathPicker geoPathPicker;
	
	public GeoPathPickerFrame(GeoPathPicker geoPathPicker, GeoPlayerFrame geoPlayerFrame)
	{
		super("GeoPathPicker "+geoPlayerFrame.getTitle());
		this.geoPathPicker = geoPathPicker;
		// The picker is linked to this frame before it is added to the content pane.
		geoPathPicker.setFrame(this);
		Utils.setFrameLocationRelativeTo(this, geoPlayerFrame);
		getContentPane().add(geoPathPicker);
		this.addWindowListener(new WindowAdapter() 
		{
			public void windowClosing(WindowEvent e) 
  			{
  				// Unregisters the picker from its player before disposing, so the player no longer
  				// refers to a closed window.
  				removeGeoPathPickerFromGeoPlayer();
    			dispose();
  			}
		});
		// Packing before showing sizes the window to the picker's fixed preferred size.
		pack();
		setVisible(true);
	}//end constructor----------------------------------------------------------------------------------------------------
	
	
	public void removeGeoPathPickerFromGeoPlayer()
	{
		geoPathPicker.getGeoPlayer().removeGeoPathPicker();
	}//end removeGeoPathPickerFromGeoPlayer----------------------------------------------------------------------
	
	
}//end GeoPathPickerFrame-------------------------------------------------------------------------------------------------------------
