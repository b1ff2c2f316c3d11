package Player.Geo.PathPicker;

import SolleTra.HeadingSignal;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * A check box that shows or hides one heading signal of a path.
 */
public class HeadingSigPanel extends JPanel
{
	JCheckBox checkBox;

	public HeadingSigPanel(PathPanel pathPanel, HeadingSignal headingSignal)
	{
		// Starts from the signal's current visibility, so a reopened picker shows its state.
		checkBox = new JCheckBox(headingSignal.getName(), headingSignal.isVisible());
		// The group is looked up again on every click.
		checkBox.addActionListener(e -> pathPanel.geoPlayer.getHeadingSigGroup(pathPanel.geoPath)
				.setHeadingSigVisible(headingSignal, checkBox.isSelected()));
		add(checkBox);
	}

	/**
	 * The panel opens no window of its own, so there is nothing to close.
	 */
	public void removeParts()
	{
	}
}
