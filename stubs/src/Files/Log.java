// Stand-in for the log of the .DAT converter library, which cannot be had: prints each entry as a
// line on standard error.
package src.Files;

public class Log {

  public static void Exception(Exception e) {
    System.err.println("Exception: " + e);
    e.printStackTrace();
  }

  public static void Exception(Exception e, String msg) {
    System.err.println("Exception: " + msg);
    e.printStackTrace();
  }

  public static void LogIt(String msg) {
    System.err.println(msg);
  }

  public static void Error(String msg) {
    System.err.println("Error: " + msg);
  }

  public static void Warning(String msg) {
    System.err.println("Warning: " + msg);
  }

  public static void Info(String msg) {
    System.err.println("Info: " + msg);
  }
}
