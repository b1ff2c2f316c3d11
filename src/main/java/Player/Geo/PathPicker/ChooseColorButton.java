/*
 * A button labelled "Color" whose background shows a given colour; it is made opaque so that the
 * background is painted.
 */
package Player.Geo.PathPicker;

import java.awt.Color;

import javax.swing.JButton;

/**
 * A button that shows a colour.
 */
public class ChooseColorButton extends JButton
{
	public ChooseColorButton(Color color)
	{
		super("Color");
		setOpaque(true);
		setBackGround(color);
	}

	public void setBackGround(Color color)
	{
		setBackground(color);
	}
}
