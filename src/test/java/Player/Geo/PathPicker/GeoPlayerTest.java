/*
 * Builds a GeoPlayer from the opened sample's system prototypes and a GeoPathPicker over it.
 * Checks that the picker's row and the trace label's toggle both change the first path's
 * visibility. Checks that the row's colour chooser recolours the path, its highlighter and the
 * button, and that a heading check box hides its signal. Finally checks that removeParts drops the
 * colour frame. It all runs in one event-thread step, since each call works on Swing.
 */
package Player.Geo.PathPicker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Files.Source.SourceType;

import Player.Geo.GeoPlayer;
import Player.Geo.GeoPlayerTraceLabels;

import SolleTra.HeadingSignal;
import SolleTra.PlayerProtos;

import apps.CsvView;
import apps.Sample;

import info.monitorenter.gui.chart.pointpainters.APointPainter;
import info.monitorenter.gui.chart.traces.DatCon.GeoPath;

import java.awt.Color;

import javax.swing.JColorChooser;
import javax.swing.JToggleButton;

import org.junit.jupiter.api.Test;

class GeoPlayerTest
{
	@Test
	void pickerAndTraceLabelsShowHideAndRecolourThePath() throws Exception
	{
		CsvView csvView = Sample.open();
		PlayerProtos playerProtos = new PlayerProtos(csvView, SourceType.DATCON, csvView.getXmlSignals());
		playerProtos.loadSysProtos();
		Sample.onEdt(() ->
		{
			GeoPlayer geoPlayer = new GeoPlayer(csvView, playerProtos.getGeoPlayerProto());
			GeoPath path = geoPlayer.getGeoPaths().getFirst();
			assertEquals(300, path.getSize());
			GeoPathPicker picker = new GeoPathPicker(geoPlayer);
			PathPanel row = picker.pathPanels.getFirst();

			row.checkBox.doClick();
			assertFalse(path.isVisible());
			// the trace label's toggle still shows the path as it was built: shown, so the first
			// click hides and the second shows
			JToggleButton pathToggle = Sample.find(Sample.find(geoPlayer, GeoPlayerTraceLabels.class), JToggleButton.class);
			pathToggle.doClick();
			assertFalse(path.isVisible());
			assertEquals(Color.RED, pathToggle.getBackground());
			pathToggle.doClick();
			assertTrue(path.isVisible());

			row.chooseColorButton.doClick();
			// Setting the chooser's colour is enough: the path, its highlighter and the row's
			// button follow it with no confirming step.
			Sample.find(row.chooseColorFrame, JColorChooser.class).setColor(Color.ORANGE);
			assertEquals(Color.ORANGE, path.getColor());
			assertEquals(Color.ORANGE, ((APointPainter<?>)path.getPointHighlighters().iterator().next()).getColor());
			assertEquals(Color.ORANGE, row.chooseColorButton.getBackground());

			// The first heading signal of the path's group starts visible, so clicking the first
			// heading row hides it.
			HeadingSignal yaw = geoPlayer.getHeadingSigGroup(path).getHeadingSignals().getFirst();
			assertTrue(yaw.isVisible());
			row.headingSigPanels.getFirst().checkBox.doClick();
			assertFalse(yaw.isVisible());

			picker.removeParts();
			assertNull(row.chooseColorFrame);
			return null;
		});
	}
}
