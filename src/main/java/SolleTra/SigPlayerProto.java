/*
 * Reads a signal player prototype from XML child elements: name, description and background
 * colour. It also takes every element named signal, ignoring case, in document order, and looks
 * the names up through XmlSignals. createEmpty makes a stand-alone placeholder named "Empty" with
 * no signals, which valid reports as invalid.
 */
package SolleTra;

import Files.Utils;

import Signals.Signal;
import Signals.Xml;
import Signals.XmlSignals;

import java.awt.Color;
import java.util.LinkedList;
import java.util.List;

import org.jdom2.Element;

/**
 * A signal player read from a sigPlayer element: its name, description, background and the
 * signals it plots.
 */
public class SigPlayerProto extends PlayerProto
{
    private String description;
    private Color background = Color.LIGHT_GRAY;
    private LinkedList<Signal> signals = new LinkedList<Signal>();
    private pType ptype;

    public SigPlayerProto(List<Element> elements, XmlSignals xmlSignals, pType ptype)
    {
        this.ptype = ptype;
        setName(Xml.extract("name", elements));
        setDescription(Xml.extract("description", elements));
        // The light gray default survives only in createEmpty; this constructor always replaces it
        // with stringToColor's result.
        background = Utils.stringToColor(Xml.extract("background", elements));
        LinkedList<String> names = new LinkedList<String>();
        for (Element element : elements)
        {
            // Names are collected as written, duplicates included; what survives the lookup
            // decides valid.
            if (element.getName().equalsIgnoreCase("signal"))
                names.add(element.getText());
        }
        signals = xmlSignals.getSignals(names.toArray(new String[0]));
    }

    private SigPlayerProto()
    {
    }

    public static SigPlayerProto createEmpty()
    {
        SigPlayerProto retv = new SigPlayerProto();
        retv.setName("Empty");
        return retv;
    }

    /**
     * Valid when at least one of its signals is defined.
     */
    public boolean valid()
    {
        return !signals.isEmpty();
    }

    public LinkedList<Signal> getSignals()
    {
        return signals;
    }

    public Color getBackground()
    {
        return background;
    }

    @Override
    public String getDescription()
    {
        return description;
    }

    @Override
    public void setDescription(String description)
    {
        this.description = description;
    }
}
