package SolleTra;

import Signals.Signal;

import java.awt.Color;

/**
 * A signal drawn in a geo player as the heading at its path's last point.
 */
public class HeadingSignal
{
    private Signal signal;
    /**
     * A heading line starts black and hidden until its check box is ticked.
     */
    private Color color = Color.BLACK;
    private boolean visible = false;

    public HeadingSignal(Signal signal)
    {
        this.signal = signal;
    }

    public Signal getSignal()
    {
        return signal;
    }

    public String getName()
    {
        // The signal must not be null.
        return signal.getName();
    }

    public Color getColor()
    {
        return color;
    }

    public void setColor(Color color)
    {
        this.color = color;
    }

    public boolean isVisible()
    {
        return visible;
    }

    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }
}
