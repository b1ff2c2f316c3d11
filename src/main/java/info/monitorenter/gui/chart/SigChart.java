package info.monitorenter.gui.chart;

/**
 * The chart of a signal player: one DatConTrace per signal.
 */
public class SigChart extends Chart2D {
}
