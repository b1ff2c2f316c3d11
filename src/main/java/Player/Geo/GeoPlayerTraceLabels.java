/*
 * Builds a wrapping row of bordered panels, one for each geo path that the GeoPlayer returns. Each
 * panel holds the path name, a "Path" toggle that shows or hides the path, and one toggle for each
 * heading signal in the path's HeadingSignalGroup. The constructor only sets the layout and
 * background, so populate must be called before any panels appear. Toggle changes go back to
 * GeoPlayer or to the group, and each toggle is coloured green when selected and red when not.
 */
package Player.Geo;

import Files.WrapLayout;

import Player.Geo.PathPicker.HeadingSignalGroup;

import SolleTra.HeadingSignal;

import info.monitorenter.gui.chart.traces.DatCon.DatConTrace;
import info.monitorenter.gui.chart.traces.DatCon.GeoPath;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import src.Files.Log;

public class GeoPlayerTraceLabels extends JPanel
{
	GeoPlayer geoPlayer;
	LinkedList<DatConTrace> traces = new LinkedList<DatConTrace>();
	
	public GeoPlayerTraceLabels(GeoPlayer geoPlayer)
	{
		this.geoPlayer = geoPlayer;
		WrapLayout layout = new WrapLayout();
		setLayout(layout);
		setBackground(geoPlayer.getBackground());
		
	}//end constructor-----------------------------------------------------------------------------
	
	
	/**
	 * Reads the path list at call time and appends a panel for each path; existing panels are not
	 * removed, so a second call adds a second set.
	 */
	public void populate()
	{
		LinkedList<GeoPath> geoPaths = geoPlayer.getGeoPaths();
		for(int i = 0; i < geoPaths.size(); i++)
		{
			GeoPath geoPath = geoPaths.get(i);
			PathPanel pathPanel = new PathPanel(geoPlayer, geoPath);
			add(pathPanel);
		}
	}//end populate--------------------------------------------------------------------------------
	
	
	/**
	 * Inner class with its own geoPlayer field, which shadows the outer one; both refer to the
	 * player that populate passes in.
	 */
	private class PathPanel extends JPanel implements ActionListener
	{
		GeoPath geoPath;
		JToggleButton showButton;
		GeoPlayer geoPlayer;
		
		
		private PathPanel(GeoPlayer geoPlayer, GeoPath geoPath)
		{
			this.geoPlayer = geoPlayer;
			this.geoPath = geoPath;
			WrapLayout layout = new WrapLayout();
			setLayout(layout);
			setBorder(BorderFactory.createLineBorder(Color.black,1));
			JLabel pathName = new JLabel(geoPath.getName());
			showButton = new JToggleButton("Path");
			add(pathName);
			showButton.addActionListener(this);
			add(showButton);
			// Starts the toggle in the path's current visibility, so the button matches the map
			// from the start; setSelected does not fire action events, so this does not call back
			// into GeoPlayer.
			showButton.setSelected(geoPath.isVisible());
			if(showButton.isSelected())
				showButton.setBackground(Color.GREEN);
			else
				showButton.setBackground(Color.RED);
			
			// A path with no heading signal group gets only its name label and Path toggle.
			HeadingSignalGroup hsg = geoPlayer.getHeadingSigGroup(geoPath);
			if(hsg == null)
				return;
			LinkedList<HeadingSignal> headingSignals = hsg.getHeadingSignals();
			for(int i = 0; i < headingSignals.size(); i++)
			{
				HeadingSignal headingSignal = headingSignals.get(i);
				// HeadingSigButton is an inner class of PathPanel, so it uses this panel's
				// geoPlayer and geoPath to find its group.
				HeadingSigButton hsb = new HeadingSigButton(headingSignal);
				add(hsb);
			}
		}//end constructor-----------------------------------------------------------------------------------

		
		public void actionPerformed(ActionEvent e) 
		{
			try
			{
				Object source = e.getSource();
				// The colour update below runs for any source, but the visibility change is sent
				// only when the Path toggle fired.
				if(source == showButton)
					geoPlayer.setGeoPathVisible(geoPath, showButton.isSelected());
				if(showButton.isSelected())
					showButton.setBackground(Color.GREEN);
				else
					showButton.setBackground(Color.RED);
			}
			catch(Exception ex)
			{
				// Exceptions are logged so that they do not escape the Swing event handler.
				Log.Exception(ex);
			}
		}//end actionPerformed---------------------------------------------------------------------------------------------------
		
		
		/**
		 * Listens to its own clicks and starts unselected, with no background colour set until it
		 * is first toggled.
		 */
		private class HeadingSigButton extends JToggleButton implements ActionListener
		{
			private HeadingSignal headingSignal;
			private HeadingSignalGroup headingSignalGroup;
			
			
			public HeadingSigButton(HeadingSignal headingSignal)
			{
				this.headingSignal = headingSignal;
				// Fetches the group again from geoPlayer for the enclosing path instead of having
				// it passed in from the constructor.
				headingSignalGroup = geoPlayer.getHeadingSigGroup(geoPath);
				addActionListener(this);
				setText(headingSignal.getName());
			}//end constructor-------------------------------------------------------------------------------------------
			
			
			public void actionPerformed(ActionEvent e)
			{
				try
				{
					// The cast holds because this listener is registered only on this button, so
					// the source is always a HeadingSigButton.
					HeadingSigButton hsb = (HeadingSigButton)e.getSource();
					if(hsb.isSelected())
					{
						hsb.setBackground(Color.GREEN);
						headingSignalGroup.setHeadingSigVisible(headingSignal, true);
					}
					else
					{
						hsb.setBackground(Color.RED);
						headingSignalGroup.setHeadingSigVisible(headingSignal, false);
					}
				}//end try-------------------------------------------------------------------------------------
				catch(Exception ex)
				{
					Log.Exception(ex);
				}
				
			}//end actionPerformed-----------------------------------------------------------------------------------
		}//end HeadingSigButton------------------------------------------------------------------------------------------------
		
	}//end PathPanel--------------------------------------------------------------------------------------------
}//end GeoPlayerTraceLabels---------------------------------------------------------------------------------
