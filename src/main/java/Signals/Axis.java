/*
 * A named min/max pair read from XML child elements, stored as the text found there.
 * hasRequisiteParts checks that all three are present and that both bounds parse as doubles.
 */
package Signals;

import apps.CsvView;

import java.util.List;

import org.jdom2.Element;

/**
 * A named value range that signals can share.
 */
public class Axis implements Cloneable {
	private String name;
	private String min;
	private String max;

	public Axis(List<Element> elements, CsvView csvView) {
		name = Xml.extract("name", elements);
		min = Xml.extract("min", elements);
		max = Xml.extract("max", elements);
	}

	/**
	 * min "0" with max "abc" gives false, as does a missing name.
	 */
	public boolean hasRequisiteParts(){
		if ( name==null || min==null || max==null){
			return false;
		}
		try{
			Double.parseDouble(min);
			Double.parseDouble(max);
		}catch(NumberFormatException nfe){
			return false;
		}
		return true;
	}

	public String getName(){
		return name;
	}

	@Override
	public Axis clone(){
		try{
			// The copy is field by field; the fields are immutable strings, so the clone shares
			// nothing that can change.
			return (Axis)super.clone();
		}catch(CloneNotSupportedException e){
			throw new RuntimeException(e);
		}
	}
}
