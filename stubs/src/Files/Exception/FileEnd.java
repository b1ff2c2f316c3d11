// Stand-in for the .DAT converter library, which cannot be had: thrown when a record ends early.
package src.Files.Exception;

public class FileEnd extends Exception {
  public FileEnd(String msg) {
    super(msg);
  }
}
