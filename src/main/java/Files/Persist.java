/*
 * Keeps the viewer's settings in static fields and copies them to and from a properties file in
 * the working directory. load fills the fields from the file, and save writes all three back. Both
 * report a failed read or write to the log and carry on. load has to run before the fields are
 * read, as the CsvView constructor does at start-up.
 */
package Files;

import Files.Source.WorkingDir;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import src.Files.Log;

/**
 * The viewer's settings, kept in a properties file in the working dir.
 */
public class Persist {
  public static boolean showWhenNewTCTVerAvail = true;
  public static boolean showSignalUnits = false;
  public static String googleMapKey = "";

  static File getFile() {
    return new File(WorkingDir.instance.getDir(), "CsvView.properties");
  }

  public static void load() {
    Properties props = new Properties();
    File file = getFile();
    // A missing file is no error: every field keeps the value it already has.
    if (!file.exists()) {
      return;
    }
    try (InputStream in = new FileInputStream(file)) {
      props.load(in);
      // Each default passed to getProperty is the field's current value, so a key absent from the
      // file leaves that field unchanged.
      showWhenNewTCTVerAvail = Boolean.parseBoolean(
          props.getProperty("showWhenNewTCTVerAvail", String.valueOf(showWhenNewTCTVerAvail)));
      showSignalUnits = Boolean.parseBoolean(
          props.getProperty("showSignalUnits", String.valueOf(showSignalUnits)));
      googleMapKey = props.getProperty("googleMapKey", googleMapKey);
    } catch (IOException e) {
      Log.Exception(e);
    }
  }

  public static void save() {
    Properties props = new Properties();
    props.setProperty("showWhenNewTCTVerAvail", String.valueOf(showWhenNewTCTVerAvail));
    props.setProperty("showSignalUnits", String.valueOf(showSignalUnits));
    props.setProperty("googleMapKey", googleMapKey);
    try (OutputStream out = new FileOutputStream(getFile())) {
      props.store(out, "CsvView settings");
    } catch (IOException e) {
      Log.Exception(e);
    }
  }
}
