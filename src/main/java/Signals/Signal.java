/*
 * Holds one signal definition read from XML child elements: the constructor pulls the name,
 * description, column name, units, experimental flag and numeric type from the element list, and
 * isValid then decides whether the definition may be used. The column index starts at -1 until
 * setColIndex fills it.
 */
package Signals;

import apps.CsvView;

import java.util.List;

import org.jdom2.Element;

import src.Files.Log;
import src.Files.Persist;

public class Signal {
	
	public boolean isValid(){
		// Experimental signals count as invalid unless experimental fields are enabled in Persist;
		// a signal also needs a recognised numeric type and non-empty column and signal names.
		if ( ( m_experimental && !Persist.EXPERIMENTAL_FIELDS )|| m_numType==null || m_numType==numType.UNDEFINED || m_colName.equals("") || m_name.equals("")){
			return false;
		}
		return true;
	}
	
	public Signal(List<Element> elements,CsvView csvView) {
		this.csvView = csvView;
		m_name = Xml.extract("sigName", elements);
		m_description = Xml.extract("description", elements);
		m_colName = Xml.extract("colName", elements);
		String	experimental = Xml.extract("experimental", elements);
		if ( experimental!=null && experimental.equals("true")){
			m_experimental = true;
		}
		String units = Xml.extract("units", elements);
		if ( units!=null ){
			m_units = units;
		}
		
		String numTypeName = Xml.extract("numType", elements);
		// A missing or empty numType leaves m_numType null, which isValid rejects just like
		// UNDEFINED; matching ignores case, so "Float" gives FLOAT4.
		if ( numTypeName!=null && !numTypeName.equals("")){
			if ( numTypeName.equalsIgnoreCase("float")){
				m_numType = numType.FLOAT4;
			}else if ( numTypeName.equalsIgnoreCase("double")){
				m_numType = numType.DOUBLE;
			}else if ( numTypeName.equalsIgnoreCase("int")){
				m_numType = numType.INT;
			}else{
				m_numType = numType.UNDEFINED;
				Log.Error("Signal "+m_name+" undefined numType "+numTypeName);
			}
		}
		
	}
	public Signal(){
		
	}

	public enum numType{
		FLOAT4,
		DOUBLE,
		INT,
		UNDEFINED
	}
	
	public String m_name="";
	public String m_description="";
	protected String  m_units="";
	public String m_colName = "";
	public numType m_numType=null;
	private int m_colIndex = -1;
	private boolean m_experimental=false;
	protected CsvView csvView;

	public numType getNumType(){
		return m_numType;
	}
	
	public String getColName(){
		return  m_colName;
	}
	
	public String getName(){
		return m_name;
	}
	public void setColIndex(int index){
		m_colIndex = index;
	}
	public int getColIndex(){
		return m_colIndex;
	}
	public String getUnits(){
		return m_units;
	}
	
	public String getSigBoxLabel(){
		// Units appear in brackets only when showSignalUnits is on and units are non-empty, so
		// name "speed" with units "km/h" gives "speed[km/h] ".
		if ( Files.Persist.showSignalUnits && m_units != null && !m_units.equals("") ){
			return m_name + "[" + m_units + "] ";
		}else{
			return m_name + " ";
		}
	}
	
	public String getDesc() {
		if ( m_units != null ){
			return m_description + "[" + m_units + "]" ;
		}else{
			return m_description;
		}
	}
}
