/*
 * Parses a geoPlayer element from a string with JDOM and builds a GeoPlayerProto against the
 * sample's signals. Checks which geopath entries survive, in what order, and which defaults they
 * take for symbol, display and heading signals.
 */
package SolleTra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import SolleTra.GeoPlayerProto.GeoPathProto;

import apps.Sample;

import java.io.StringReader;
import java.util.LinkedList;

import org.jdom2.input.SAXBuilder;
import org.junit.jupiter.api.Test;

class GeoPlayerProtoTest
{
    @Test
    void incompletePathsAreDroppedAndTheRestTakeTheirDefaults() throws Exception
    {
        // Of the six paths, four are dropped: one with no name, one with an empty name, one with
        // no latitude, and one whose longitude names no signal. hidden and shown are kept, in that
        // order.
        String xml = "<geoPlayer><name>G</name>"
                + "<geopath><latitude>latitude</latitude><longitude>longitude</longitude></geopath>"
                + "<geopath><name></name><latitude>latitude</latitude><longitude>longitude</longitude></geopath>"
                + "<geopath><name>noLat</name><longitude>longitude</longitude></geopath>"
                + "<geopath><name>badLong</name><latitude>latitude</latitude><longitude>none</longitude></geopath>"
                + "<geopath><name>hidden</name><latitude>latitude</latitude><longitude>longitude</longitude>"
                + "<default>DONTDISPLAY</default><headingSignal>yaw</headingSignal><headingSignal>magX</headingSignal></geopath>"
                + "<geopath><name>shown</name><symbol>*</symbol><latitude>latitude</latitude><longitude>longitude</longitude>"
                + "<default>display</default></geopath></geoPlayer>";
        GeoPlayerProto proto = new GeoPlayerProto(new SAXBuilder().build(new StringReader(xml)).getRootElement().getChildren(),
                Sample.open().getXmlSignals());
        LinkedList<GeoPathProto> paths = proto.getGeoPaths();
        assertEquals(2, paths.size());
        GeoPathProto hidden = paths.get(0);
        assertEquals("hidden", hidden.getName());
        // With no symbol element, hidden takes the first letter of its name.
        assertEquals("h", hidden.symbol);
        // DONTDISPLAY turns the display default off; shown's lowercase display turns it on.
        assertFalse(hidden.isDisplayDefault());
        LinkedList<HeadingSignal> headings = hidden.getHeadingSignals();
        // Only the first heading signal starts visible, and the two signals get different colours.
        assertTrue(headings.get(0).isVisible());
        assertFalse(headings.get(1).isVisible());
        assertNotEquals(headings.get(0).getColor(), headings.get(1).getColor());
        assertEquals("*", paths.get(1).symbol);
        assertTrue(paths.get(1).isDisplayDefault());
    }
}
