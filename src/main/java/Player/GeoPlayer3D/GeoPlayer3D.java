/*
 * Computes the bounding box of a geo player's non-empty paths, with longitude as x and latitude as
 * y. It then hands itself to RetrieveGoogle3DStuff, offering the corner, spans, centre, chart and
 * map key through its getters.
 */
package Player.GeoPlayer3D;

import Files.LongLat;
import Files.Persist;
import Files.RetrieveGoogle3DStuff;

import Player.Geo.GeoPlayer;

import info.monitorenter.gui.chart.GeoChart;
import info.monitorenter.gui.chart.traces.DatCon.GeoPath;

/**
 * The area of a geo player's paths, over which the elevation is sampled.
 */
public class GeoPlayer3D
{
	/**
	 * Copied from Persist when the object is made, so a later change to the stored key does not
	 * reach this object.
	 */
	public String googleMapKey = Persist.googleMapKey;
	/**
	 * The bounds start inverted so that the first non-empty path sets them; if every path is
	 * empty, they stay at these extremes.
	 */
	private double minLat = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE;
	private double minLong = Double.MAX_VALUE, maxLong = -Double.MAX_VALUE;

	private GeoPlayer geoPlayer;

	public GeoPlayer3D(GeoPlayer geoPlayer)
	{
		this.geoPlayer = geoPlayer;
		for (GeoPath geoPath : geoPlayer.getGeoPaths())
		{
			if (geoPath.isEmpty())
				continue;
			minLong = Math.min(minLong, geoPath.getMinX());
			maxLong = Math.max(maxLong, geoPath.getMaxX());
			minLat = Math.min(minLat, geoPath.getMinY());
			maxLat = Math.max(maxLat, geoPath.getMaxY());
		}
		new RetrieveGoogle3DStuff(this);
	}

	public double getMinLat()
	{
		return minLat;
	}

	public double getMinLong()
	{
		return minLong;
	}

	public double getLatSpan()
	{
		return maxLat - minLat;
	}

	public double getLongSpan()
	{
		return maxLong - minLong;
	}

	public GeoChart getGeoChart()
	{
		return geoPlayer.getGeoChart();
	}

	public LongLat getCenter()
	{
		// The centre is the midpoint of each span: longitudes 10 to 12 and latitudes 50 to 51 give
		// (11, 50.5).
		return new LongLat(minLong + getLongSpan() / 2, minLat + getLatSpan() / 2);
	}
}
