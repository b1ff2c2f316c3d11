/*
 * Turns the time column of a CSV row into a number: the column is either read directly as a double
 * or, with format "date1", parsed as date text into milliseconds since the epoch. getTime then
 * multiplies by the configured scale and subtracts the offset given through setOffset.
 */
package Signals;

import Player.CsvReader;

import apps.CsvView;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.jdom2.Element;

import src.Files.Log;

public class TimeAxisSignal extends Signal {
	
public enum FormatType{
	AUTOLOGIC	
}
	
private double scale = 1.0;
/**
 * The pattern puts a colon, not a dot, before the milliseconds; parsing uses the default time
 * zone.
 */
DateFormat autologicDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS"); 
FormatType  formatType = null;

	public TimeAxisSignal(List<Element> elements, CsvView csvView) {
		super(elements,csvView);
		
		String  f = Xml.extract("format", elements);
		if ( f !=null && f.equalsIgnoreCase("date1")){
			formatType = FormatType.AUTOLOGIC;
		}
		
		String  scale = Xml.extract("scale", elements);
		if ( scale !=null){
			this.scale = Float.parseFloat(scale);
		}
		
	}
	
	public double getScale(){
		return scale;
	}
	
	public boolean hasFormatting(){
		if ( formatType != null ){
			return true;
		}
		return false;
	}
	public double getValue(String formattedString){
		long numMillSecs = 0L;
		Date date;
		// getValue needs a non-null formatType, since switching on null throws
		// NullPointerException; getTime only calls it when one is set.
		switch( formatType ){
		case AUTOLOGIC:
			try {
				date = autologicDF.parse(formattedString);
				numMillSecs = date.getTime();
				} catch (ParseException e) {
					Log.Error("TimeAxisSignal unknown format "+formattedString);
					return Double.NaN;
				}
			break;
		default:
			Log.Error("TimeAxisSignal unknown format");
			return Double.NaN;
		}
				
		return numMillSecs;
	}
	public TimeAxisSignal(){}
	public double getTime(CsvReader reader) {
		double time=0;
		String timeString;
		try {
			if ( formatType!=null){
				timeString = reader.getString(getColIndex());
				time = getValue(timeString);
			}else{
				time = reader.getDouble(getColIndex());
			}
			// Example: raw 1500 with scale 0.001 and offset 1.0 gives 0.5; a NaN from a failed
			// date parse stays NaN.
			time = time * this.scale - offset;
		} catch (IOException e) {
			time = Double.NaN;
		      }
		return time;
	}

	private double offset = 0;
	public void setOffset(double offset) {
		this.offset = offset;
	}
}
