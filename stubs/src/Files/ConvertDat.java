// Stand-in for the converter of the .DAT converter library, which cannot be had: writes the
// records of its plain text .DAT format as a .csv, and the signal definitions of that .csv.
package src.Files;

import java.io.IOException;

import src.Files.Exception.FileEnd;

public class ConvertDat {
  public long timeOffset = 0;
  public int sampleRate = 30;
  public CsvWriter csvWriter;
  public boolean csvEventLogOutput = false;
  private DatFile datFile;
  private String[] header;
  private String[] fields;

  ConvertDat(DatFile datFile, String[] header) {
    this.datFile = datFile;
    this.header = header;
  }

  public void createRecordParsers() {
    fields = new String[header.length - 1];
    System.arraycopy(header, 1, fields, 0, fields.length);
  }

  public void analyze(boolean printVersion) throws FileEnd, IOException {
    csvWriter.println("offsetTime," + String.join(",", fields));
    double lastTime = Double.NEGATIVE_INFINITY;
    String[] record;
    while ((record = datFile.nextRecord()) != null) {
      if (record.length < header.length) {
        throw new FileEnd("record of " + record.length + " values, the header has " + header.length);
      }
      double time = (Double.parseDouble(record[0]) - timeOffset) / 1000.0;
      if (time - lastTime < 1.0 / sampleRate) {
        continue;
      }
      lastTime = time;
      StringBuilder row = new StringBuilder().append(time);
      for (int i = 1; i < header.length; i++) {
        row.append(",").append(Double.parseDouble(record[i]));
      }
      csvWriter.println(row.toString());
    }
  }

  public void setCsvWriter(CsvWriter csvWriter) {
    this.csvWriter = csvWriter;
  }

  public void createXMLFile() throws IOException {
    csvWriter.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
    csvWriter.println("<signals>");
    csvWriter.println("<timeAxis><sigName>offsetTime</sigName><colName>offsetTime</colName>"
        + "<numType>double</numType><units>s</units></timeAxis>");
    for (String field : fields) {
      csvWriter.println("<series><sigName>" + field + "</sigName><colName>" + field
          + "</colName><numType>double</numType></series>");
    }
    csvWriter.println("</signals>");
    csvWriter.close();
  }
}
