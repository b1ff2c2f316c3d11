package Files;

import java.awt.Color;

/**
 * Hands out distinct colours in a fixed order; each type starts at its own place in the list.
 */
public class ColorGenerator {
  public enum ColorType {
    HeadingSignal, State, Trace, GeoPath
  }

  private static final Color[] colors = {Color.RED, Color.BLUE, new Color(0, 150, 0),
      Color.MAGENTA, Color.ORANGE, Color.CYAN, Color.PINK, new Color(128, 0, 128),
      new Color(128, 64, 0), Color.DARK_GRAY};
  private int next;

  public ColorGenerator(ColorType colorType) {
    // Each type starts at its own ordinal, so State starts at BLUE and Trace at the green.
    next = colorType.ordinal();
  }

  public Color nextColor() {
    // After ten calls the list wraps, so the eleventh colour repeats the first.
    Color color = colors[next % colors.length];
    next++;
    return color;
  }
}
