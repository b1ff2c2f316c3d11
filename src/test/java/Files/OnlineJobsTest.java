/*
 * Drives CheckTXTlogToCSVTool's update check and GeoPlayer's 3D elevation sampling against a local
 * server on port 443. The server is started once for the class, given a 1234-byte tool file, and
 * counts version and elevation queries. Swing steps run on the event thread through Sample.onEdt
 * or invokeLater, and waiting is done by polling from the test thread. Persist and the server's
 * counters are shared across tests, so the tests set the flag, and snapshot or clear the counters
 * they check.
 */
package Files;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Files.Source.CheckTXTlogToCSVTool;
import Files.Source.SourceType;

import Player.Geo.GeoPlayer;

import SolleTra.PlayerProtos;

import apps.CsvView;
import apps.Sample;

import info.monitorenter.gui.chart.GeoChart;
import info.monitorenter.gui.chart.traces.DatCon.GeoPath;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * The update check and the elevation sampling, against the stand-in server on port 443.
 */
class OnlineJobsTest {
  static final String TITLE = "Newer TXTlogToCSVtool Version Available";
  static StandInServer server;

  @BeforeAll
  static void startStandIn(@TempDir Path dir) throws Exception {
    // The check compares against this size. Given 1000, the check sees a different size and shows
    // the dialog; given 1234, it shows nothing.
    Path tool = Files.write(dir.resolve("TXTlogToCSVtool.exe"), new byte[1234]);
    server = new StandInServer(443, tool.toFile());
  }

  @AfterAll
  static void stopStandIn() {
    server.stop();
  }

  @Test
  void aDifferentSizeBringsTheDialogUntilTheUserOptsOut() throws Exception {
    CsvView csvView = Sample.onEdt(CsvView::new);
    // Forces the dialog on, whatever an earlier run saved.
    Persist.showWhenNewTCTVerAvail = true;
    Sample.onEdt(() -> new CheckTXTlogToCSVTool(csvView, 1000));
    Window dialog = Sample.waitForDialog(TITLE, 10);
    assertNotNull(dialog);
    JButton dontShow = Sample.find((JDialog) dialog, JButton.class, "Don't show this again");
    // The click is queued on the event thread because its handler works on Swing. The loop then
    // polls for up to ten seconds until the dialog is disposed.
    SwingUtilities.invokeLater(dontShow::doClick);
    for (int i = 0; i < 100 && dialog.isDisplayable(); i++) {
      Thread.sleep(100);
    }
    assertFalse(dialog.isDisplayable());
    // Opting out must reach both the menu bar's check box and the saved properties file.
    assertFalse(csvView.menuBar.showWhenNewVerAvail.isSelected());
    Properties saved = new Properties();
    try (InputStream in = new FileInputStream(Persist.getFile())) {
      saved.load(in);
    }
    assertEquals("false", saved.getProperty("showWhenNewTCTVerAvail"));

    Persist.showWhenNewTCTVerAvail = true;
    // Counter snapshot, so that the assertion below sees exactly one new query from this check,
    // whatever earlier tests asked. With the flag back on, a matching size must still ask the
    // server but show no dialog within three seconds.
    int asked = server.versionQueries.get();
    Sample.onEdt(() -> new CheckTXTlogToCSVTool(csvView, 1234));
    assertNull(Sample.waitForDialog(TITLE, 3));
    assertEquals(asked + 1, server.versionQueries.get());
  }

  @Test
  void closingTheDownloadResultsWindowClosesOnlyIt() throws Exception {
    CsvView csvView = Sample.onEdt(CsvView::new);
    CheckTXTlogToCSVTool check = Sample.onEdt(() -> new CheckTXTlogToCSVTool(csvView, 1234));
    // UpdatedDialog is an inner class, so it is built through the check instance, on the event
    // thread.
    SwingUtilities.invokeLater(() -> check.new UpdatedDialog(true));
    Window dialog = Sample.waitForDialog("Download TXTlogToCSVtool results", 10);
    assertNotNull(dialog);
    // invokeAndWait ensures the closing event has been handled before isDisplayable is checked.
    SwingUtilities.invokeAndWait(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
    assertFalse(dialog.isDisplayable());
  }

  @Test
  void the3DButtonSamplesTheElevationOverThePathsArea() throws Exception {
    CsvView csvView = Sample.open();
    PlayerProtos playerProtos = new PlayerProtos(csvView, SourceType.DATCON, csvView.getXmlSignals());
    playerProtos.loadSysProtos();
    GeoPlayer geoPlayer = Sample.onEdt(() -> new GeoPlayer(csvView, playerProtos.getGeoPlayerProto()));
    GeoChart chart = Sample.find(geoPlayer, GeoChart.class);
    // Cleared so that only the queries caused by the 3D click are counted, up to the 100 checked
    // below.
    server.elevationQueries.clear();
    // the requests run off the event thread, and their end reaches the chart: done() gives it
    // the (empty) result in place of this image, which makes it opaque again
    int askedByTheClick = Sample.onEdt(() -> {
      chart.setGoogleEarthImage(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB));
      Sample.find(geoPlayer, JButton.class, "3D").doClick();
      return server.elevationQueries.size();
    });
    // The count is read in the same event-thread step as the click. Fewer than 100 shows that the
    // click returns before the queries are all made.
    assertTrue(askedByTheClick < 100);
    // setGoogleEarthImage makes the chart opaque only when given null, so opacity marks that the
    // background result has arrived. Polls for up to ten seconds.
    for (int i = 0; i < 100 && !Sample.onEdt(chart::isOpaque); i++) {
      Thread.sleep(100);
    }
    assertTrue(Sample.onEdt(chart::isOpaque));
    assertEquals(100, server.elevationQueries.size());
    GeoPath path = geoPlayer.getGeoPaths().getFirst();
    // Each query is "latitude,longitude". Every sampled point must lie in the first path's bounds,
    // where y is latitude and x is longitude.
    for (String location : server.elevationQueries) {
      String[] latLong = location.split(",");
      double latitude = Double.parseDouble(latLong[0]);
      double longitude = Double.parseDouble(latLong[1]);
      assertTrue(latitude >= path.getMinY() && latitude <= path.getMaxY(), location);
      assertTrue(longitude >= path.getMinX() && longitude <= path.getMaxX(), location);
    }
  }
}
