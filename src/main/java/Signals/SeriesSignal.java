/*
 * A Signal built from XML elements exactly as its parent builds it, typed as a series.
 */
package Signals;

import apps.CsvView;

import java.util.List;

import org.jdom2.Element;

public class SeriesSignal extends Signal {
	public SeriesSignal(List<Element> elements, CsvView csvView) {
		super(elements,csvView);
	}
}
