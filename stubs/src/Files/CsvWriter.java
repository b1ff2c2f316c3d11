// Stand-in for the .csv writer of the .DAT converter library, which cannot be had.
package src.Files;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class CsvWriter {
  private BufferedWriter writer;

  public CsvWriter(File file) throws IOException {
    writer = new BufferedWriter(new FileWriter(file));
  }

  public CsvWriter(String fileName) throws IOException {
    this(new File(fileName));
  }

  public void print(String text) throws IOException {
    writer.write(text);
  }

  public void println(String text) throws IOException {
    writer.write(text);
    writer.newLine();
  }

  public void close() throws IOException {
    writer.close();
  }
}
