/*
 * Stacks one PathPanel for each of the GeoPlayer's geo paths in a vertical column and keeps those
 * panels in a list. The list lets removeParts ask each panel to release the windows and heading
 * panels it owns. The panel is built completely in the constructor, and setFrame stores nothing.
 */
package Player.Geo.PathPicker;

import Player.Geo.GeoPlayer;

import info.monitorenter.gui.chart.traces.DatCon.DatConTrace;
import info.monitorenter.gui.chart.traces.DatCon.GeoPath;

import java.util.LinkedList;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class GeoPathPicker extends JPanel 
{
	GeoPlayer geoPlayer;
	LinkedList<DatConTrace> traces = new LinkedList<DatConTrace>();
	/**
	 * Same panels as the ones added to this container, kept so removeParts can reach each one.
	 */
	LinkedList<PathPanel> pathPanels = new LinkedList<PathPanel>();
	
	public GeoPathPicker(GeoPlayer geoPlayer)
	{
		this.geoPlayer = geoPlayer;
		// The Y_AXIS layout places one path row under another; each row sets itself left-aligned.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setBackground(geoPlayer.getBackground());
		
		LinkedList<GeoPath> geoPaths = geoPlayer.getGeoPaths();
		for(int i = 0; i < geoPaths.size(); i++)
		{
			GeoPath geoPath = geoPaths.get(i);
			PathPanel pathPanel = new PathPanel(geoPlayer, geoPath);
			pathPanels.add(pathPanel);
			add(pathPanel);
		}
		
		// Fixes the preferred size at the value computed from the rows present now, so later
		// layout queries return this stored size.
		setPreferredSize(getPreferredSize());
	}//end constructor--------------------------------------------------------------------------------------------
	
	
	public GeoPlayer getGeoPlayer()
	{
		return geoPlayer;
	}//end getGeoPlayer---------------------------------------------------------------------------------------
	
	
	public void setFrame(GeoPathPickerFrame geoPathPickerFrame)
	{
		//called from GeoPathPickerFrame constructor
	}//end setFrame------------------------------------------------------------------------------------------
	
	
	/**
	 * Each PathPanel disposes its colour chooser window, if one is open, and passes the call on to
	 * its heading signal panels.
	 */
	public void removeParts()
	{
		for(int i = 0; i < pathPanels.size(); i++)
			pathPanels.get(i).removeParts();
	}//end removeParts--------------------------------------------------------------------------------------------------
	
}//end GeoPathPicker----------------------------------------------------------------------------------------------------------------
