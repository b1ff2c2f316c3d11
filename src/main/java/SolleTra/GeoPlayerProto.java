/*
 * Builds a player description from parsed XML: a name, a description and a list of geographic
 * paths, each tying latitude, longitude and optional altitude signals to a display symbol and a
 * set of colored heading signals. The constructor walks the top-level elements, turns each geopath
 * into a GeoPathProto through createGeoPath and drops any that come back null; geopoint elements
 * are passed to a handler with no body. All signal names are resolved against the XmlSignals
 * given, so those signals must already be defined there.
 */
package SolleTra;

import Files.ColorGenerator;

import Signals.Signal;
import Signals.Xml;
import Signals.XmlSignals;

import java.util.LinkedList;
import java.util.List;

import org.jdom2.Element;

import src.Files.Log;

public class GeoPlayerProto extends PlayerProto
{
	private String m_description;

	LinkedList<GeoPathProto> geoPaths=new LinkedList<>();

	private boolean isValid=true;

	public boolean isValid()
	{
		return isValid;
	}
	
	@Override
	public String getDescription()
	{
		return this.m_description;
	}
	@Override
	public void setDescription(String description)
	{
		this.m_description=description;
	}
	
	////////////////////////////////////////////////////////////////////
	// GEOPATH
	////////////////////////////////////////////
	public class GeoPathProto
	{
		/**
		 * Filled by createGeoPath in XML order; the first entry is set visible.
		 */
		LinkedList<HeadingSignal> headingSignals=new LinkedList<>();
		private Signal latSignal=null;
		private Signal longSignal=null;
		private Signal altSignal;
		private String name="";
		/**
		 * Replaced by the symbol tag or the first letter of the path name.
		 */
		public String symbol="NA";
		private boolean displayDefault=true;

		public boolean isDisplayDefault()
		{
			return displayDefault;
		}
		public void setDisplayDefault(boolean displayDefault)
		{
			this.displayDefault = displayDefault;
		}
		public LinkedList<HeadingSignal>getHeadingSignals()
		{
			return headingSignals;
		}
		
		public Signal getLatSignal()
		{
			return latSignal;
		}
		
		public Signal getLongSignal()
		{
			return longSignal;
		}
		
		public Signal getAltSignal()
		{
			return altSignal;
		}
		
		public String getName()
		{
			return name;
		}

		@Override
		public String toString()
		{
			return name;
		}
	}
	
	/**
	 * Returns null, after logging, when the name, latitude or longitude is missing or when
	 * latitude, longitude or a given altitude names an unknown signal; an unknown heading signal
	 * is only logged and skipped. The enclosing class sets the inner object's private fields
	 * directly.
	 */
	private GeoPathProto createGeoPath(List<Element> children, XmlSignals signals)
	{
		// A new generator per call, so each path takes its heading colors from its own sequence.
		ColorGenerator headingSignalsColorGenerator = new ColorGenerator(ColorGenerator.ColorType.HeadingSignal);
		GeoPathProto geoPath=new GeoPathProto();

		String tag="";
		
		String pathName=Xml.extract("name",children);
		if(pathName==null || pathName.isEmpty())
		{
			Log.Error("GeoPath has no name");
			return null;
		}
		geoPath.name=pathName;
		
		String latString=Xml.extract("latitude",children);
		String longString=Xml.extract("longitude",children);
		String altString=Xml.extract("altitude",children);
		String symbol=Xml.extract("symbol",children);
		String defaultString=Xml.extract("default",children);
		
		if(latString==null)
		{
			tag="latitude";
			Log.Error("GeoPath " + pathName + " doesn't have a " + tag + " tag");
			return null;
		}
		// Stores the resolved signal and tests it in one step.
		if((geoPath.latSignal=signals.getSignalFromName(latString))==null)
		{
			Log.Info("GeoPath " + pathName + " has signal " + latString + " that isn't defined");
			return null;
		}

		if(longString==null)
		{
			tag="longitude";
			Log.Error("GeoPath " + pathName + " doesn't have a " + tag + " tag");
			return null;
		}
		if((geoPath.longSignal=signals.getSignalFromName(longString))==null)
		{
			Log.Info("GeoPath " + pathName + " has signal " + longString + " that isn't defined");
			return null;
		}
		
		if(altString!=null)
		{
			if((geoPath.altSignal=signals.getSignalFromName(altString))==null)
			{
				Log.Error("GeoPath " + pathName + " has signal " + altString + " that isn't defined");
				return null;
			}
		}
		
		if(symbol!=null)
		{
			geoPath.symbol=symbol;
		}
		else
		{
			// Safe because an empty name was rejected above; a path named Truck gets symbol T.
			geoPath.symbol=pathName.substring(0,1);
		}
		// headingSignals
		for(int j=0; j<children.size(); j++)
		{
			Element child = children.get(j);
			// Tag names match case-insensitively, and the element's text is the signal name.
			if(child.getName().equalsIgnoreCase("headingSignal"))
			{
				String headingSignalName=child.getText();
				Signal signal;
				if((signal=signals.getSignalFromName(headingSignalName))!=null)
				{
					HeadingSignal hs = new HeadingSignal(signal);
					hs.setColor(headingSignalsColorGenerator.nextColor());
					// the first heading signal is shown by default
					if(geoPath.headingSignals.isEmpty())
						hs.setVisible(true);
					geoPath.headingSignals.add(hs);
				}
				else
				{
					Log.Info("GeoPath " + pathName + " has headingSignal " + headingSignalName + " that isn't defined");
				}
			}
		}
		
		// Only the value dontDisplay, in any case, hides the path; a missing or other value keeps
		// the default of shown.
		if(defaultString!=null&&defaultString.equalsIgnoreCase("dontDisplay"))
			geoPath.displayDefault=false;
		return geoPath;
	}
	///////////////////////////////////////////////////////////
	// GEOPOINTS -- Currently NOT USED!!!!
	////////////////////////////////////////////
	private void geoPoint(List<Element> children, XmlSignals signals)
	{
	}
	///////////////////////////////////////////////////////////
	// CONSTRUCTORS
	////////////////////////////////////////////
	public GeoPlayerProto(List<Element> elements, XmlSignals signals)
	{
		String name=Xml.extract("name", elements);
		setName(name);

		String description=Xml.extract("description", elements);
		setDescription(description);		
		
		for (int i = 0; i < elements.size(); i++) 
		{
			Element element = elements.get(i);
			if (element.getName().equalsIgnoreCase("geopath")) 
			{
				GeoPathProto geoPath=createGeoPath(element.getChildren(),signals);
				// A path that failed to parse is not added, so only paths that passed every check
				// reach geoPaths here.
				if(geoPath!=null) 
					geoPaths.add(geoPath);
			}
			else if (element.getName().equalsIgnoreCase("geopoint")) 
			{
				geoPoint(element.getChildren(),signals);
			}
		}
	}
	////////////////////////////////////////////////////////		
	////////////////////////////////////////////////////////		
	public GeoPlayerProto()
	{
	}
	/**
	 * Gives a proto named Empty with no paths and a null description.
	 */
	public static GeoPlayerProto createEmpty()
	{
		GeoPlayerProto retv=new GeoPlayerProto();
		retv.setName("Empty");
		return retv;
	}

	public LinkedList<GeoPathProto> getGeoPaths() {
		return geoPaths;
	}
}
