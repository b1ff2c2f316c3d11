package Files;

/**
 * A point on the map, in degrees.
 */
public class LongLat {
  public final double longitude;
  public final double latitude;

  /**
   * Longitude is the first argument, latitude the second; neither is range-checked.
   */
  public LongLat(double longitude, double latitude) {
    this.longitude = longitude;
    this.latitude = latitude;
  }
}
