/*
 * A Trace2DSimple named after a Signal that keeps that Signal, so chart code can get from a trace
 * back to its signal.
 */
package info.monitorenter.gui.chart.traces.DatCon;

import Signals.Signal;

import info.monitorenter.gui.chart.traces.Trace2DSimple;

/**
 * The trace of one signal over time.
 */
public class DatConTrace extends Trace2DSimple {
  private Signal signal;

  public DatConTrace(Signal signal) {
    super(signal.getName());
    this.signal = signal;
  }

  public Signal getSignal() {
    return signal;
  }
}
