/*
 * Holds one path's heading signals and the player that draws them. Changing a signal's visibility
 * here repaints that player, so the signal's heading line follows. The list kept is the one passed
 * in.
 */
package Player.Geo.PathPicker;

import Player.Geo.GeoPlayer;

import SolleTra.HeadingSignal;

import java.util.LinkedList;

/**
 * The heading signals of one path of a geo player.
 */
public class HeadingSignalGroup
{
	private GeoPlayer geoPlayer;
	private LinkedList<HeadingSignal> headingSignals;

	public HeadingSignalGroup(GeoPlayer geoPlayer, LinkedList<HeadingSignal> headingSignals)
	{
		this.geoPlayer = geoPlayer;
		this.headingSignals = headingSignals;
	}

	public LinkedList<HeadingSignal> getHeadingSignals()
	{
		return headingSignals;
	}

	public void setHeadingSigVisible(HeadingSignal headingSignal, boolean visible)
	{
		headingSignal.setVisible(visible);
		geoPlayer.repaintGeoPlayer();
	}
}
