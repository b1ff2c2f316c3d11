/*
 * Writes signal definitions, wrapped in a signals element, to a temporary sigs.xml and reads them
 * with XmlSignals, with no CsvView. The first test covers each kind of element and the values
 * derived from it. The second expects readFile to fail on a missing or repeated time axis, or on a
 * repeated state index.
 */
package Signals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XmlSignalsTest {
	@TempDir
	Path dir;

	/**
	 * A time axis parsed with the date1 format and scaled by 0.001, used by both tests.
	 */
	static final String TIME = "<timeAxis><sigName>time</sigName><colName>time</colName><numType>double</numType>"
			+ "<format>date1</format><scale>0.001</scale></timeAxis>";

	XmlSignals read(String body) throws IOException {
		Path file = Files.writeString(dir.resolve("sigs.xml"), "<signals>" + body + "</signals>");
		// Passes null for the CsvView, so the reads below run with no view.
		return new XmlSignals(file.toString(), null);
	}

	@Test
	void readsEveryKindOfDefinition() throws IOException {
		XmlSignals signals = read(TIME
				+ "<axis><name>volts</name><min>0</min><max>20</max></axis>"
				+ "<axis><name>broken</name><min>low</min><max>20</max></axis>"
				+ "<series><sigName>speed</sigName><colName>spd</colName><numType>float</numType><units>m/s</units></series>"
				+ "<series><sigName>odd</sigName><colName>odd</colName><numType>long</numType></series>"
				+ "<state><sigName>mode</sigName><colName>mode</colName>"
				+ "<stateSpec><stateName>GPS</stateName><index>6</index><color>green</color></stateSpec></state>"
				+ "<static><sigName>serial</sigName><colName>serial</colName><numType>int</numType></static>");
		assertTrue(signals.readFile());
		TimeAxisSignal time = signals.getTimeAxisSignal();
		assertTrue(time.hasFormatting());
		assertEquals(0.001, time.getScale(), 1e-9);
		// The two stamps differ only in their last field, 678 against 000, and their values differ
		// by 678.0.
		assertEquals(678.0, time.getValue("2020-01-02 03:04:05:678") - time.getValue("2020-01-02 03:04:05:000"));
		// The axis whose min is not a number is dropped, leaving only volts.
		assertEquals(1, signals.getCopyOfAxes().size());
		assertEquals("volts", signals.getCopyOfAxes().get(0).getName());
		// Of the two series only speed is kept. odd, with numType long, is not.
		assertEquals(1, signals.getSeriesSignals().size());
		// float maps to FLOAT4 and int maps to INT.
		assertEquals(Signal.numType.FLOAT4, signals.getSignalFromName("speed").getNumType());
		assertEquals("spd", signals.getSignalFromName("speed").getColName());
		assertEquals("GPS", ((StateSignal)signals.getSignalFromName("mode")).getStateName(6));
		assertEquals(Signal.numType.INT, signals.getSignalFromName("serial").getNumType());
	}

	@Test
	void aMissingOrRepeatedTimeAxisOrStateIndexFailsTheRead() throws IOException {
		assertFalse(read("<series><sigName>a</sigName><colName>a</colName><numType>double</numType></series>").readFile());
		assertFalse(read(TIME + TIME).readFile());
		assertFalse(read(TIME + "<state><sigName>mode</sigName><colName>mode</colName>"
				+ "<stateSpec><stateName>A</stateName><index>1</index></stateSpec>"
				+ "<stateSpec><stateName>B</stateName><index>1</index></stateSpec></state>").readFile());
	}
}
