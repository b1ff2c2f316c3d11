// Stand-in for the settings of the .DAT converter library, which cannot be had.
package src.Files;

public class Persist {
  public static boolean EXPERIMENTAL_FIELDS = false;
  public static boolean showUnits = false;

  @Deprecated
  public Persist() {
  }
}
