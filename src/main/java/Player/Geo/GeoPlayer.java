/*
 * Builds a chart panel of geographic paths from a geo player prototype. The constructor makes one
 * GeoPath per path prototype, fills them all in one pass over the .csv, adds heading lines, then
 * adds the buttons and labels. Paths, heading signal groups, heading lines and the paths those
 * lines belong to are linked through maps keyed by the same objects. Each visibility change goes
 * through repaintGeoPlayer, so a heading line hides with its path or its signal. The path picker
 * window is made on first use and forgotten through removeGeoPathPicker.
 */
package Player.Geo;

import Files.ColorGenerator;

import Player.CsvReader;
import Player.Geo.PathPicker.GeoPathPicker;
import Player.Geo.PathPicker.GeoPathPickerFrame;
import Player.Geo.PathPicker.HeadingSignalGroup;
import Player.GeoPlayer3D.GeoPlayer3D;

import SolleTra.GeoPlayerProto;
import SolleTra.GeoPlayerProto.GeoPathProto;
import SolleTra.HeadingSignal;

import apps.CsvView;

import info.monitorenter.gui.chart.GeoChart;
import info.monitorenter.gui.chart.ITrace2D;
import info.monitorenter.gui.chart.ITracePoint2D;
import info.monitorenter.gui.chart.traces.Trace2DSimple;
import info.monitorenter.gui.chart.traces.DatCon.GeoPath;

import java.awt.BorderLayout;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.JButton;
import javax.swing.JPanel;

import src.Files.Log;

/**
 * Draws the paths of a geo player prototype from the .csv, longitude across and latitude up,
 * with a short line at each path's last point for each visible heading signal.
 */
public class GeoPlayer extends JPanel
{
	private GeoPlayerProto geoPlayerProto;
	private GeoChart chart = new GeoChart();
	private LinkedList<GeoPath> geoPaths = new LinkedList<GeoPath>();
	private HashMap<GeoPath, HeadingSignalGroup> headingSigGroups = new HashMap<GeoPath, HeadingSignalGroup>();
	/**
	 * Keyed by heading signal: the line drawn for it, and the path whose last point it starts
	 * from. A signal with no value read has no entry in either map.
	 */
	private HashMap<HeadingSignal, ITrace2D> headingTraces = new HashMap<HeadingSignal, ITrace2D>();
	private HashMap<HeadingSignal, GeoPath> headingPaths = new HashMap<HeadingSignal, GeoPath>();
	/**
	 * Set by GeoPlayerFrame's constructor and handed to the picker frame when the picker is first
	 * opened.
	 */
	GeoPlayerFrame frame;
	GeoPathPicker geoPathPicker;
	GeoPathPickerFrame geoPathPickerFrame;

	public GeoPlayer(CsvView csvView, GeoPlayerProto geoPlayerProto)
	{
		super(new BorderLayout());
		this.geoPlayerProto = geoPlayerProto;
		LinkedList<GeoPathProto> protos = geoPlayerProto.getGeoPaths();
		// The GeoPath type starts at ordinal 3 of the colour list, so the first path is magenta,
		// the second orange, and so on, wrapping after ten.
		ColorGenerator colorGenerator = new ColorGenerator(ColorGenerator.ColorType.GeoPath);
		// Each row that reaches a heading overwrites its entry, so after the pass this holds the
		// last value read for each heading signal.
		HashMap<HeadingSignal, Double> headings = new HashMap<HeadingSignal, Double>();
		for (GeoPathProto proto : protos)
		{
			GeoPath geoPath = new GeoPath(proto.getName());
			geoPaths.add(geoPath);
			headingSigGroups.put(geoPath, new HeadingSignalGroup(this, proto.getHeadingSignals()));
			chart.addTrace(geoPath);
			geoPath.setColor(colorGenerator.nextColor());
			geoPath.setHighLightColor(geoPath.getColor());
		}
		try
		{
			CsvReader reader = new CsvReader(csvView.getCsvFileName());
			while (reader.readRow())
			{
				// protos and geoPaths were filled in the same order, so index i pairs each
				// prototype with its path.
				for (int i = 0; i < protos.size(); i++)
				{
					GeoPathProto proto = protos.get(i);
					try
					{
						// Both getDouble calls run before addPoint, so a missing column or
						// non-number adds no point to this path for the row; the other paths still
						// get theirs.
						geoPaths.get(i).addPoint(reader.getDouble(proto.getLongSignal().getColIndex()),
								reader.getDouble(proto.getLatSignal().getColIndex()));
						for (HeadingSignal hs : proto.getHeadingSignals())
							headings.put(hs, reader.getDouble(hs.getSignal().getColIndex()));
					}
					catch (IOException e)
					{
						// a row without a position leaves the path as it was
					}
				}
			}
			reader.close();
		}
		catch (IOException e)
		{
			// An unreadable file is logged and the player is still built with the points added so
			// far.
			Log.Exception(e);
		}
		// Runs after the read, because heading lines need each path's extent and last point.
		addHeadingTraces(headings);
		// Setting each path's starting visibility also sets its heading lines' visibility, through
		// repaintGeoPlayer.
		for (int i = 0; i < protos.size(); i++)
			setGeoPathVisible(geoPaths.get(i), protos.get(i).isDisplayDefault());

		JPanel buttons = new JPanel();
		JButton pathsButton = new JButton("Paths");
		pathsButton.addActionListener(e -> openGeoPathPicker());
		JButton threeDButton = new JButton("3D");
		threeDButton.addActionListener(e -> new GeoPlayer3D(this));
		buttons.add(pathsButton);
		buttons.add(threeDButton);
		add(buttons, BorderLayout.NORTH);
		add(chart, BorderLayout.CENTER);
		GeoPlayerTraceLabels traceLabels = new GeoPlayerTraceLabels(this);
		traceLabels.populate();
		add(traceLabels, BorderLayout.SOUTH);
	}

	/**
	 * A line a tenth of the larger span long, from the path's last point along the heading,
	 * in degrees clockwise from north.
	 */
	private void addHeadingTraces(HashMap<HeadingSignal, Double> headings)
	{
		// length is a tenth of the largest width or height among non-empty paths. A path spanning
		// 0.02 degrees of longitude and 0.01 of latitude gives 0.002. If every path is empty,
		// length stays 0.
		double length = 0;
		for (GeoPath geoPath : geoPaths)
		{
			if (!geoPath.isEmpty())
				length = Math.max(length, Math.max(geoPath.getMaxX() - geoPath.getMinX(),
						geoPath.getMaxY() - geoPath.getMinY()) / 10);
		}
		for (GeoPath geoPath : geoPaths)
		{
			if (geoPath.isEmpty())
				continue;
			// The path is walked to its end through the iterator to find its last point.
			double x = 0, y = 0;
			Iterator<ITracePoint2D> points = geoPath.iterator();
			while (points.hasNext())
			{
				ITracePoint2D point = points.next();
				x = point.getX();
				y = point.getY();
			}
			for (HeadingSignal hs : headingSigGroups.get(geoPath).getHeadingSignals())
			{
				Double heading = headings.get(hs);
				// A signal with no value read gets no line and no map entries, so repaintGeoPlayer
				// never touches it.
				if (heading == null)
					continue;
				Trace2DSimple trace = new Trace2DSimple(hs.getName());
				trace.setColor(hs.getColor());
				chart.addTrace(trace);
				trace.addPoint(x, y);
				// The heading is clockwise from north, so sin moves east along x and cos moves
				// north along y. A heading of 90 gives (x+length, y); a heading of 0 gives (x,
				// y+length).
				trace.addPoint(x + length * Math.sin(Math.toRadians(heading)),
						y + length * Math.cos(Math.toRadians(heading)));
				headingTraces.put(hs, trace);
				headingPaths.put(hs, geoPath);
			}
		}
	}

	/**
	 * An open picker is reused; once removeGeoPathPicker clears both fields, the next call builds
	 * a new one.
	 */
	private void openGeoPathPicker()
	{
		if (geoPathPickerFrame == null)
		{
			geoPathPicker = new GeoPathPicker(this);
			geoPathPickerFrame = new GeoPathPickerFrame(geoPathPicker, frame);
		}
		geoPathPickerFrame.toFront();
	}

	public String getTitle()
	{
		return geoPlayerProto.getName();
	}

	public GeoChart getGeoChart()
	{
		return chart;
	}

	public LinkedList<GeoPath> getGeoPaths()
	{
		return geoPaths;
	}

	/**
	 * Returns null rather than an empty group, so callers can tell a path that has no heading
	 * signals.
	 */
	public HeadingSignalGroup getHeadingSigGroup(GeoPath geoPath)
	{
		HeadingSignalGroup hsg = headingSigGroups.get(geoPath);
		if (hsg == null || hsg.getHeadingSignals().isEmpty())
			return null;
		return hsg;
	}

	/**
	 * Repaints so that the path's heading lines follow its new visibility.
	 */
	public void setGeoPathVisible(GeoPath geoPath, boolean visible)
	{
		geoPath.setVisible(visible);
		repaintGeoPlayer();
	}

	/**
	 * A heading line shows when its signal and its path are visible.
	 */
	public void repaintGeoPlayer()
	{
		// A line is visible only when its signal and its path both are; the chart is repainted
		// once after all lines are set.
		for (HeadingSignal hs : headingTraces.keySet())
			headingTraces.get(hs).setVisible(hs.isVisible() && headingPaths.get(hs).isVisible());
		chart.repaint();
	}

	public void removeGeoPathPicker()
	{
		geoPathPicker = null;
		geoPathPickerFrame = null;
	}
}
