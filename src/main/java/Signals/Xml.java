package Signals;

import java.util.List;

import org.jdom2.Element;

public class Xml {
	/**
	 * Text of the first element of that name, ignoring case; null when there is none.
	 */
	public static String extract(String name, List<Element> elements){
		for ( int i=0;i<elements.size();i++){
			if ( elements.get(i).getName().equalsIgnoreCase(name)){
				// The text is returned as it stands, untrimmed.
				return elements.get(i).getText();
			}
		}
		return null;
	}
}
