/*
 * Builds a chart panel for a signal player prototype: one trace per signal, coloured in order,
 * filled in one pass over the .csv. Each row's time from the log's time axis is the x value for
 * every trace. A value that fails to parse leaves that trace without a point for the row. An
 * unreadable file is logged, and the chart keeps what was read.
 */
package Player.Sig;

import Files.ColorGenerator;

import Player.CsvReader;

import Signals.Signal;
import Signals.TimeAxisSignal;

import SolleTra.SigPlayerProto;

import apps.CsvView;

import info.monitorenter.gui.chart.SigChart;
import info.monitorenter.gui.chart.traces.DatCon.DatConTrace;

import java.awt.BorderLayout;
import java.io.IOException;
import java.util.LinkedList;

import javax.swing.JPanel;

import src.Files.Log;

/**
 * Plots the signals of its prototype against the time axis, one trace each, from the .csv.
 */
public class SigPlayer extends JPanel
{
	public CsvView csvView;
	private SigPlayerProto sigPlayerProto;
	private SigChart chart = new SigChart();
	private SigPlayerFrame frame;

	public SigPlayer(CsvView csvView, SigPlayerProto sigPlayerProto)
	{
		super(new BorderLayout());
		this.csvView = csvView;
		this.sigPlayerProto = sigPlayerProto;
		setBackground(sigPlayerProto.getBackground());
		chart.setBackground(sigPlayerProto.getBackground());
		add(chart, BorderLayout.CENTER);
		// The Trace type starts at ordinal 2, so the first trace is the dark green (0,150,0), the
		// next magenta, then orange.
		ColorGenerator colorGenerator = new ColorGenerator(ColorGenerator.ColorType.Trace);
		LinkedList<DatConTrace> traces = new LinkedList<DatConTrace>();
		for (Signal signal : sigPlayerProto.getSignals())
		{
			DatConTrace trace = new DatConTrace(signal);
			trace.setColor(colorGenerator.nextColor());
			chart.addTrace(trace);
			traces.add(trace);
		}
		TimeAxisSignal timeAxis = csvView.getXmlSignals().getTimeAxisSignal();
		try
		{
			CsvReader reader = new CsvReader(csvView.getCsvFileName());
			while (reader.readRow())
			{
				// The time is read once per row and shared by all of the traces.
				double time = timeAxis.getTime(reader);
				for (DatConTrace trace : traces)
				{
					try
					{
						trace.addPoint(time, reader.getDouble(trace.getSignal().getColIndex()));
					}
					catch (IOException e)
					{
						// a row without this value leaves a gap
					}
				}
			}
			reader.close();
		}
		catch (IOException e)
		{
			Log.Exception(e);
		}
	}

	public CsvView getCsvView()
	{
		return csvView;
	}

	public String getShortTitle()
	{
		return sigPlayerProto.getName();
	}

	public void setFrame(SigPlayerFrame frame)
	{
		this.frame = frame;
	}
}
