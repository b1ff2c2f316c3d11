// Stand-in for the .DAT converter library, which cannot be had: thrown for a file it can't read.
package src.Files.Exception;

public class NotDatFile extends Exception {
  private String reason;

  public NotDatFile(String reason) {
    super(reason);
    this.reason = reason;
  }

  public String getReason() {
    return reason;
  }
}
