package info.monitorenter.gui.chart;

import java.awt.Graphics;
import java.awt.Image;

/**
 * The chart of a geo player; an image given to it is drawn behind the traces.
 */
public class GeoChart extends Chart2D {
  private Image googleEarthImage = null;

  public GeoChart() {
    enablePointHighlighting(true);
  }

  public void setGoogleEarthImage(Image image) {
    googleEarthImage = image;
    // The chart is opaque only while there is no image. Non-opaque, it doesn't fill its background
    // over the image.
    setOpaque(image == null);
    repaint();
  }

  @Override
  protected synchronized void paintComponent(Graphics g) {
    if (googleEarthImage != null) {
      // Stretched to the whole component and drawn before the chart, so the traces land on top.
      g.drawImage(googleEarthImage, 0, 0, getWidth(), getHeight(), this);
    }
    super.paintComponent(g);
  }
}
