/*
 * Loads a signal definition file and indexes its contents. The constructor only records the file
 * name and view; readFile must run before any getter returns data. It reads the root's single
 * timeAxis, then its axis, series, state and static children in that order, keeping valid signals
 * in a name-keyed map plus separate series and state lists, and axes in their own map. Lookups,
 * removal and axis copies all work on these collections.
 */
package Signals;

import apps.CsvView;

import java.io.FileInputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;

import src.Files.Log;

public class XmlSignals {

	private String xmlSource;
	TimeAxisSignal tas;
	/**
	 * Both lists hold only signals that passed isValid; the map also holds the time axis and
	 * static signals.
	 */
	LinkedList<Signal> seriesSignals =null;
	LinkedList<Signal> stateSignals =null;
	HashMap<String,Signal> signals = null;
	private CsvView csvView;
	private HashMap<String,Axis> m_axes = new HashMap<String, Axis>();
			
	public XmlSignals(String fileName, CsvView csvView) {
		seriesSignals = new LinkedList<Signal>();
		stateSignals = new LinkedList<Signal>();
		signals = new HashMap<String,Signal>();
		xmlSource = fileName; 
		this.csvView = csvView;
		
	}

	public boolean readFile() {
		boolean retv = true;
		
		SAXBuilder jdomBuilder = new SAXBuilder();
		// do not resolve external entities or DTDs
		jdomBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		jdomBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		jdomBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		// Create the document
		Document jdomDocument;
		// Any exception inside, such as a wrong timeAxis count, a bad state index or an XML error,
		// is logged and makes the result false; entries added before the failure stay in the
		// collections.
		try (FileInputStream xmlIS = new FileInputStream(xmlSource)) {
			jdomDocument = jdomBuilder.build(xmlIS);
			Element rss = jdomDocument.getRootElement();
			List<Element> elements = rss.getChildren("timeAxis");
			if ( elements.size()!=1){
				throw new RuntimeException("There must be exactly one timeAxis");
			}

			Element timeAxis = elements.get(0);
			tas = new TimeAxisSignal(timeAxis.getChildren(),csvView);
			// The time axis is stored without an isValid check.
			signals.put(tas.getName(), tas);
			
			List<Element> axesElement = rss.getChildren("axis");
			Iterator<Element> axesIter = axesElement.iterator();
			while (axesIter.hasNext()) {
				Element axisElement = axesIter.next();
				Axis axis = new Axis(axisElement.getChildren(),csvView);
				if ( axis.hasRequisiteParts()){
					m_axes.put(axis.getName(),axis);
				}else{
					Log.Warning("sigDefs file "+xmlSource+"contains incomplete definitions of axis "+axis.getName());
				}
			}
			
			
			List<Element> seriess = rss.getChildren("series");
			Iterator<Element> seriesIter = seriess.iterator();
			while (seriesIter.hasNext()) {
				Element series = seriesIter.next();
				SeriesSignal ssignal = new SeriesSignal(series.getChildren(),csvView);
				if ( ssignal.isValid()){
					seriesSignals.add(ssignal);
					// put replaces an earlier signal of the same name, the time axis included,
					// without a warning.
					signals.put(ssignal.getName(), ssignal);
				}
			}
			
			List<Element> statesigs = rss.getChildren("state");
			for (int i=0;i<statesigs.size();i++) {
				Element stateSig = statesigs.get(i);
				StateSignal ssignal = new StateSignal(stateSig.getChildren(),csvView);
				if ( ssignal.isValid()){
					// A state signal whose name is already taken still enters stateSignals, though
					// the map keeps the earlier signal.
					stateSignals.add(ssignal);
					if (signals.containsKey(ssignal.getName())){
						Log.Warning("sigDefs file "+xmlSource+ "contains multiple definitions of signal"+ssignal.getName());
					}else{
						signals.put(ssignal.getName(), ssignal);
					}
				}
			}
			
			List<Element> staticsigs = rss.getChildren("static");
			for (int i=0;i<staticsigs.size();i++) {
				Element staticSig = staticsigs.get(i);
				StaticSignal ssignal = new StaticSignal(staticSig.getChildren(),csvView);
				if ( ssignal.isValid()){
					// Static signals overwrite same-named entries silently and join neither list.
					signals.put(ssignal.getName(), ssignal);
				}
			}
			return retv;
					
		} catch (Exception e) {
			Log.Exception(e);
			retv=false;
		}
		return retv;
		
	}
	
	public TimeAxisSignal getTimeAxisSignal(){
		
		return tas;
	}
	
	public LinkedList<Signal> getStateSignals() {
		return stateSignals;
	}

	public LinkedList<Signal> getSeriesSignals() {
		return seriesSignals;
	}

	public LinkedList<Signal> getSignals(String[] sigs) {
		LinkedList<Signal> retv = new LinkedList<Signal>();
		for ( int i=0;i<sigs.length;i++){
			// Unknown names are skipped, so the result can be shorter than sigs; found signals
			// keep the order of sigs.
			Signal signal = getSignalFromName(sigs[i]);
			if ( signal != null ){
				retv.add(signal);
			}
		}
		return retv;
	}

	public Signal getSignalFromName(String name) {
		return signals.get(name);
	}

	public LinkedList<Signal> getSignals() {
		// A new list in the map's unspecified order; changing it leaves the map untouched.
		return new LinkedList<Signal>(signals.values());
	}

	public void removeSignal(Signal signal) {
		if ( signal != null ){
			// The two-argument remove deletes the entry only while the name still maps to an equal
			// signal, so another signal stored under that name stays.
			signals.remove(signal.getName(), signal);
		}
		stateSignals.remove(signal);
		seriesSignals.remove(signal);
	}

	
	/**
	 * @return clones of the axes
	 */
	public LinkedList<Axis> getCopyOfAxes() {
		// Order follows the HashMap and is unspecified; only axes that had all required parts were
		// stored.
		Collection<Axis> axes = m_axes.values();
		LinkedList<Axis> retv = new LinkedList<Axis>();
		Iterator<Axis> iter = axes.iterator();
		while ( iter.hasNext() ){
			Axis axis = iter.next().clone();  
			retv.add(axis);
		}
		return retv;
	}

}
