/*
 * Extends Signal with a table of discrete states, each mapping an integer value to a name and a
 * colour. The constructor reads the inverse, bitCoded and size options and every statespec child,
 * and registers each state through addStateSpec, which rejects repeated indexes other than -1.
 * Lookups by value go through getStateName and getColorFromIndex; the latter also adds entries for
 * values not yet known, colouring them from the view's state colour generator.
 */
package Signals;

import Files.Utils;

import apps.CsvView;

import java.awt.Color;
import java.util.LinkedList;
import java.util.List;

import org.jdom2.Element;

public class StateSignal extends Signal {
	/**
	 * Set only by the element-list constructor; getColorFromIndex reads it whenever it must
	 * generate a colour.
	 */
	private CsvView csvView ;
	public class StateSpec{
		int stateIndex;
		String name;
		Color color;
		public StateSpec(int index, String n, Color c){
			stateIndex=index;
			name=n;
			color = c;
		}
		
		
		/**
		 * @return the name of this state
		 */
		public String getStateDesc() {
			return name;
		}
		
		public void setIndex(int index){
			stateIndex = index;
		}
		public int getIndex(){
			return stateIndex;
		}
		public String toString(){
			
			return name + " "+ stateIndex +" "+color ;
		}
	}

	LinkedList<StateSpec> stateSpecs = new LinkedList<StateSpec>();
	private boolean inverse = false;
	private boolean bitCoded = false;
	private int size = -1;
	
	public StateSignal(List<Element> elements, CsvView csvView) {
		super(elements,csvView);
		String  inverse = Xml.extract("inverse", elements);
		// Any non-null value turns the option on, so a text of "false" still enables it; the same
		// holds for bitCoded below.
		if ( inverse!=null){ this.inverse = true;}		
		String  bitCoded = Xml.extract("bitCoded", elements);
		if ( bitCoded!=null){ this.bitCoded = true;}		
		String sizestr = Xml.extract("size", elements);
		if ( sizestr!=null){ 
			try{
				size = Integer.parseInt(sizestr);
			}catch(NumberFormatException nfe){
				// A size that is not a number falls back to -1, so getMaxStateNameLength measures
				// the names instead.
				size = -1;
			}
		}		
		this.csvView = csvView;
		// Forces DOUBLE whatever numType the XML gave, so isValid cannot fail here on the numeric
		// type.
		m_numType = Signal.numType.DOUBLE;
		// This placeholder comes first, so getStateName(-1) returns "" and getColorFromIndex(-1)
		// returns white, even when inverse mode later adds more states under -1.
		addStateSpec(-1,"",Utils.stringToColor("white"));
		for ( int i=0;i<elements.size();i++){
			Element element = elements.get(i);
			if ( element.getName().equalsIgnoreCase("statespec")){
				String index = "";
				String name = "";
				String color ="";
				List<Element> children = element.getChildren();
				for ( int j=0;j<children.size();j++){
					Element child = children.get(j);
					
					if ( child.getName().equalsIgnoreCase("statename")){
						name = child.getText();
					}
					if ( child.getName().equalsIgnoreCase("index")){
						index = child.getText();
					}
					
					if ( child.getName().equalsIgnoreCase("color")){
						color = child.getText();
					}
				}
				// If inv, index is irrelevant
				if ( this.inverse){
					if ( !name.equals("")){
						addStateSpec(-1,name, Utils.stringToColor(color));
					}
				}else{
					if ( !name.equals("") && !index.equals("")){
						// A non-numeric index makes parseInt throw and a repeated index makes
						// addStateSpec throw; either exception leaves the constructor.
						addStateSpec(Integer.parseInt(index),name, Utils.stringToColor(color));
					}
				}
			}
		}
	}
	
	public boolean isInverse(){ return inverse; }
	
	public StateSignal(){}
	
	public LinkedList<StateSpec> getStateSpecs(){
		return stateSpecs; 
	}
	public String getStateName(int state){
		String retv = "Unknown("+state+")";
		for ( int i=0;i<stateSpecs.size();i++){
			StateSpec ss = stateSpecs.get(i);
			// a spec added by getColorFromIndex has no name
			if ( ss.stateIndex == state && ss.name != null){
				retv = ss.name;
				break;
			}
		}
		return retv;
	}
	
	public Color getColorFromIndex(int index){
		StateSpec ss = null;
		for ( int i=0;i<stateSpecs.size();i++){
			if ( stateSpecs.get(i).stateIndex == index){
				ss = stateSpecs.get(i);
				break;
			}
		}
		if ( ss == null){
			// state index value not known yet, add it with a generated colour
			ss = addStateSpec(index, null,csvView.stateColorGenerator.nextColor());
		}else{
			if ( ss.color == null){
				ss.color = csvView.stateColorGenerator.nextColor();
			}
		}
		return ss.color;
	}
	
	public int getMaxStateNameLength(){
		StateSpec ss = null;
		// A positive configured size wins over the measured names; the placeholder adds nothing,
		// its name being empty.
		if ( size>0){return size;}
		int retv = 0;
		for ( int i=0;i<stateSpecs.size();i++){
			ss = stateSpecs.get(i);
			if ( ss.name != null ){
				if ( ss.name.length() > retv ){
					retv = ss.name.length();
				}
			}
		}
		return retv;
	}
	
	public StateSpec addStateSpec(int index,String stateDescription,Color color){
		// Index -1 skips the duplicate check, which lets inverse mode register every named state
		// under -1.
		if ( index!=-1){
			// check index not already used
			for ( int i=0;i<stateSpecs.size();i++){
				if( stateSpecs.get(i).stateIndex == index){
					throw new RuntimeException("StateSignal:addStateSpec duplicate index "+index + " for " +stateDescription);
				}
			}
		}
		StateSpec ss = new StateSpec(index,stateDescription,color);
		stateSpecs.add(ss);
		return ss;
	}

	public boolean isBitCoded() {
		return bitCoded ;
	}
	
}
