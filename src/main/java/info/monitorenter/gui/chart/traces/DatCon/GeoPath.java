package info.monitorenter.gui.chart.traces.DatCon;

import info.monitorenter.gui.chart.pointpainters.PointPainterDisc;
import info.monitorenter.gui.chart.traces.Trace2DSimple;

import java.awt.Color;

/**
 * A flight path: longitude on x, latitude on y. Once on a chart, the point under the mouse is
 * highlighted in the highlight colour.
 */
public class GeoPath extends Trace2DSimple {

  public GeoPath(String name) {
    super(name);
  }

  public void setHighLightColor(Color color) {
    // A disc 8 wide, with outline and fill in the same colour. Call again after every colour
    // change.
    PointPainterDisc highLighter = new PointPainterDisc(8);
    highLighter.setColor(color);
    highLighter.setColorFill(color);
    setPointHighlighter(highLighter);
  }
}
