/*
 * Runs as a SwingWorker that the constructor starts at once. The background step walks a 10 by 10
 * grid of latitude/longitude points across the span of the GeoPlayer3D and opens a Google Maps
 * Elevation API request for each point, reading each response into memory. Whatever doInBackground
 * returns is handed to the GeoChart in done() on the event thread.
 */
package Files;

import Player.GeoPlayer3D.GeoPlayer3D;

import info.monitorenter.gui.chart.GeoChart;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.swing.SwingWorker;

import src.Files.Log;

public class RetrieveGoogle3DStuff extends SwingWorker <Image, Void> {

  private GeoChart geoChart;
  private String googleMapKey;
  private int zoom;
  private LongLat center;
  private int mapHeight;
  private int mapWidth;
  private GeoPlayer3D geoPlayer3D;

  String elevationURL = 
      "https://maps.googleapis.com/maps/api/elevation/json?locations=39.7391536,-104.9847034&key=";

  /**
   * Center, key and chart are read from the GeoPlayer3D before execute(), so they are in place
   * before the worker thread starts.
   */
  public RetrieveGoogle3DStuff(GeoPlayer3D geoPlayer3D) {
    this.geoPlayer3D = geoPlayer3D;
    this.center = geoPlayer3D.getCenter();
    this.googleMapKey = geoPlayer3D.googleMapKey;
    this.geoChart = geoPlayer3D.getGeoChart();

    // The requests run on a worker thread; done() follows on the event thread.
    execute();
  }

  @Override
  protected Image doInBackground() {
    BufferedImage bufferedImage = null;
    try {
      // Each axis is cut into ten equal steps. With a longitude span of 2.0 the step is 0.2, and
      // the columns sit at minLong, minLong+0.2, up to minLong+1.8.
      double longDiv = geoPlayer3D.getLongSpan()/10.0;
      double latDiv = geoPlayer3D.getLatSpan()/10.0;
      for (int i = 0; i < 10; i++) {
        double latitude = geoPlayer3D.getMinLat()+(i*latDiv);
        for (int j = 0; j < 10; j++) {
          double longitude = geoPlayer3D.getMinLong()+(j*longDiv);

          URL elevationURL = new URL("https://maps.googleapis.com/maps/api/elevation/json?locations="
              + latitude + "," + longitude);
          // Try-with-resources closes each point's stream, even when a read throws.
          try (InputStream elevationIS = elevationURL.openStream()) {
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length;
            while ((length = elevationIS.read(buffer)) != -1) {
              result.write(buffer, 0, length);
            }
          }
        }
      }

    } catch (IOException e) {
      // This catch wraps both loops, so the first IOException ends the whole grid and the
      // remaining points are not requested.
      Log.Exception(e, "Google maps choked, did you specify a valid key?");
    }

    return bufferedImage;
  }

  @Override
  protected void done() {
    try {
      super.done();
      // get() returns what doInBackground returned, or throws if it failed; the catch below logs
      // either kind of failure.
      geoChart.setGoogleEarthImage(get());
    } catch (Exception e) {
      Log.Exception(e);
    }
  }

}
