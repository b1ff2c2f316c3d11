/*
 * A Signal built from XML elements exactly as its parent builds it, typed as static.
 */
package Signals;

import apps.CsvView;

import java.util.List;

import org.jdom2.Element;

public class StaticSignal extends Signal {
	public StaticSignal(List<Element> elements, CsvView csvView) {
		super(elements,csvView);
	}
}
