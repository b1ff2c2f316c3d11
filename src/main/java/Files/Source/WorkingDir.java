/*
 * Resolves the viewer's folders under the user's home: the CsvView folder, its players subfolder
 * and one subfolder of players per source kind. Every getter creates the folder it names before
 * returning it, so a caller can write into the result at once.
 */
package Files.Source;

import java.io.File;

/**
 * The viewer's folder in the user's home: settings, converted files and user players.
 */
public class WorkingDir {
  public static final WorkingDir instance = new WorkingDir();
  private final File dir = new File(System.getProperty("user.home"), "CsvView");

  public File getDir() {
    return made(dir);
  }

  public File getPlayerDir() {
    return made(new File(dir, "players"));
  }

  /**
   * Builds players and then players/<source> inside it and returns the absolute path as text;
   * "dat" gives <home>/CsvView/players/dat.
   */
  private String getPlayerDirName(String source) {
    return made(new File(getPlayerDir(), source)).getAbsolutePath();
  }

  /**
   * mkdirs does nothing when the folder already exists, and its result is ignored, so the folder
   * is returned whether or not it could be made.
   */
  private static File made(File folder) {
    folder.mkdirs();
    return folder;
  }

  public String getDatPlayerDirName() {
    return getPlayerDirName("dat");
  }

  public String getDatMPPlayerDirName() {
    return getPlayerDirName("datMP");
  }

  public String getDatP4PlayerDirName() {
    return getPlayerDirName("datP4");
  }

  public String getDatP4PPlayerDirName() {
    return getPlayerDirName("datP4P");
  }

  public String getDatI2PlayerDirName() {
    return getPlayerDirName("datI2");
  }

  public String getDatM100PlayerDirName() {
    return getPlayerDirName("datM100");
  }

  public String getDatM600PlayerDirName() {
    return getPlayerDirName("datM600");
  }

  public String getDatGenericPlayerDirName() {
    return getPlayerDirName("datGeneric");
  }

  public String getTxtPlayerDirName() {
    return getPlayerDirName("txt");
  }

  public String getLitchiPlayerDirName() {
    return getPlayerDirName("litchi");
  }

  public String getFPVPlayerDirName() {
    return getPlayerDirName("fpv");
  }

  public String getAutologicPlayerDirName() {
    return getPlayerDirName("autologic");
  }
}
