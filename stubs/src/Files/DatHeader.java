// Stand-in for the .DAT converter library, which cannot be had: the aircraft types its plain
// text .DAT format names on its first line.
package src.Files;

public class DatHeader {
  public enum AcType {
    P3, P4, P4P, MAVIC, I2, M100, M600, UNKNOWN
  }
}
