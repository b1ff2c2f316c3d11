/*
 * Row for one geo path in the picker. It has a checkbox for visibility, a button that opens a
 * colour chooser window created on first use, and one HeadingSigPanel for each heading signal in
 * the path's group. Colour changes apply to the path live and repaint the player. removeParts
 * disposes the chooser window and passes the call on to the heading panels.
 */
package Player.Geo.PathPicker;

import Player.Geo.GeoPlayer;

import SolleTra.HeadingSignal;

import info.monitorenter.gui.chart.traces.DatCon.GeoPath;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import src.Files.Log;

class PathPanel extends JPanel implements ActionListener
{
	GeoPath geoPath;
	JCheckBox checkBox = null;
	ChooseColorButton chooseColorButton = null;
	GeoPlayer geoPlayer;
	/**
	 * Null when no chooser window exists; it is set again to null when that window closes or is
	 * removed.
	 */
	JFrame chooseColorFrame = null;
	LinkedList<HeadingSigPanel> headingSigPanels = new LinkedList<HeadingSigPanel>();
	
	PathPanel(GeoPlayer geoPlayer, GeoPath geoPath)
	{
		super();
		this.geoPlayer = geoPlayer;
		this.geoPath = geoPath;
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		setBorder(BorderFactory.createLineBorder(Color.black,1));
		setAlignmentX(LEFT_ALIGNMENT);
		
		checkBox = new JCheckBox(geoPath.getName());
		checkBox.addActionListener(this);
		// Mirrors the path's current visibility; setSelected fires no action event, so this does
		// not call setGeoPathVisible.
		checkBox.setSelected(geoPath.isVisible());
		add(checkBox);
		chooseColorButton = new ChooseColorButton(geoPath.getColor());
		chooseColorButton.addActionListener(this);
		add(chooseColorButton);
		
		// Without a group, headingSigPanels stays empty and removeParts handles only the colour
		// window.
		HeadingSignalGroup hsg = geoPlayer.getHeadingSigGroup(geoPath);
		if(hsg == null)
			return;
		LinkedList<HeadingSignal> headingSignals = hsg.getHeadingSignals();
		for(int i = 0; i < headingSignals.size(); i++)
		{
			HeadingSigPanel hsp = new HeadingSigPanel(this, headingSignals.get(i));
			add(hsp);
			headingSigPanels.add(hsp);
		}
	}//end constructor------------------------------------------------------------------------------------------------------------
	
	
	public void actionPerformed(ActionEvent e) 
	{
		try
		{
			Object source = e.getSource();
			if(source == checkBox)
				geoPlayer.setGeoPathVisible(geoPath, checkBox.isSelected());
			else if(source == chooseColorButton)
			{
				// Reuses an open chooser, so a second click only brings the existing window
				// forward instead of creating another.
				if(chooseColorFrame == null)
				{
					chooseColorFrame = new JFrame();
					chooseColorFrame.addWindowListener(new WindowAdapter() 
					{
						public void windowClosing(WindowEvent e) 
			  			{
			    			chooseColorFrame.dispose();
			    			// Clearing the field after closing makes the next button click build a
			    			// fresh chooser.
			    			chooseColorFrame = null;
			  			}
					});
					GeoPathColorChooser gpcc = new GeoPathColorChooser(geoPath, chooseColorButton);
					chooseColorFrame.add(gpcc);
					chooseColorFrame.setTitle("Choose Color: "+geoPath.getName() + " geoPath");
					chooseColorFrame.pack();
				}
				chooseColorFrame.setVisible(true);
			}
			
		}//end try-------------------------------------------------------------------------------
		catch(Exception ex)
		{
			Log.Exception(ex);
		}
	}//end actionPerformed------------------------------------------------------------------------------
	
	
	/**
	 * Inner class, so stateChanged reaches the enclosing panel's geoPlayer to repaint.
	 */
	private class GeoPathColorChooser extends JColorChooser implements ChangeListener
	{
		private GeoPath geoPath;
		private ChooseColorButton chooseColorButton;
		
		
		public GeoPathColorChooser(GeoPath geoPath, ChooseColorButton chooseColorButton)
		{
			// The chooser opens on the path's current colour.
			super(geoPath.getColor());
			this.geoPath = geoPath;
			this.chooseColorButton = chooseColorButton;
			// Listening on the selection model means every colour change in the chooser is applied
			// at once, with no confirm step.
			getSelectionModel().addChangeListener(this);
		}//end constructor-----------------------------------------------------------------------------
		
		
		public void stateChanged(ChangeEvent ce) 
		{
			Color color = getColor();
			// The path colour and the highlight colour are both set to the chosen colour.
			geoPath.setColor(color);
			geoPath.setHighLightColor(color);
			chooseColorButton.setBackGround(color);
			// Repaints so the new colour shows on the map at once.
			geoPlayer.repaintGeoPlayer();
		}//end stateChanged------------------------------------------------------------------------------------
		
	}//end GeoPathColorChooser---------------------------------------------------------------------------------------
	
	
	public void removeParts()
	{
		for(int i = 0; i < headingSigPanels.size(); i++)
			headingSigPanels.get(i).removeParts();
		if(chooseColorFrame != null)
		{
			chooseColorFrame.dispose();
			chooseColorFrame = null;
		}
	}//end removeParts-----------------------------------------------------------------------------------------------------------------
}//end PathPanel------------------------------------------------------------------------------------------------------------------
