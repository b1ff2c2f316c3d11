// Stand-in for the .DAT reader of the .DAT converter library, which cannot be had. Real .DAT
// flight records are not decoded: it reads a plain text format, line 1 "DAT <aircraft type>",
// line 2 a header "tick,<field>,...", then one record a line, numbers only, tick in milliseconds.
package src.Files;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import javax.swing.JFrame;

import src.Files.Exception.NotDatFile;

public class DatFile {
  public DatHeader.AcType acType = DatHeader.AcType.UNKNOWN;
  public long firstMotorStartTick = 0;
  public long flightStartTick = -1;
  private List<String> lines;
  private int next = 2;

  private DatFile(List<String> lines) {
    this.lines = lines;
    String[] words = lines.get(0).trim().split("\\s+");
    if (words.length > 1) {
      for (DatHeader.AcType type : DatHeader.AcType.values()) {
        if (type.name().equalsIgnoreCase(words[1])) {
          acType = type;
        }
      }
    }
  }

  public static DatFile createDatFile(String fileName, JFrame frame) throws NotDatFile, IOException {
    List<String> lines = Files.readAllLines(Paths.get(fileName));
    if (lines.size() < 2 || !lines.get(0).startsWith("DAT")) {
      throw new NotDatFile("it has no DAT line");
    }
    return new DatFile(lines);
  }

  public void preAnalyze() throws NotDatFile {
    if (acType == DatHeader.AcType.UNKNOWN) {
      throw new NotDatFile("unknown aircraft type");
    }
    String[] first = nextRecord();
    flightStartTick = first == null ? -1 : (long) Double.parseDouble(first[0]);
    firstMotorStartTick = flightStartTick;
  }

  public ConvertDat createConVertDat() {
    return new ConvertDat(this, lines.get(1).split(","));
  }

  public void reset() {
    next = 2;
  }

  String[] nextRecord() {
    while (next < lines.size()) {
      String line = lines.get(next++).trim();
      if (!line.isEmpty()) {
        return line.split(",");
      }
    }
    return null;
  }
}
