/*
 * Converts the sample .DAT through RunDatCon into a .csv and a signal .xml. Checks the .csv's
 * size, header and one row, then reads the .xml back with XmlSignals. Expects null for a text file
 * that holds no records.
 */
package Files.Source;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Signals.XmlSignals;

import apps.CsvView;
import apps.Sample;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RunDatConTest {

  @Test
  void convertsTheSampleAndRefusesAFileThatIsNoDat(@TempDir Path dir) throws Exception {
    CsvView csvView = Sample.onEdt(CsvView::new);
    RunDatCon runDatCon = new RunDatCon(csvView);
    List<String> rows = Files.readAllLines(Path.of(runDatCon.getCsvFileName(Sample.DAT)));
    // 301 lines: the header plus 300 rows, the sample count that the other tests also expect.
    assertEquals(301, rows.size());
    assertEquals("offsetTime,latitude,longitude,altitude,yaw,magX,magY,magZ,magMod,batteryVolts", rows.get(0));
    assertEquals("0.2,46.204427,6.1432,0.5,1.1,-38.2,35.0,477.2,480.0,16.8", rows.get(2));
    XmlSignals signals = new XmlSignals(runDatCon.getXMLFileName(), csvView);
    assertTrue(signals.readFile());
    assertEquals("offsetTime", signals.getTimeAxisSignal().getColName());
    // Nine series: every column except offsetTime, which becomes the time axis.
    assertEquals(9, signals.getSeriesSignals().size());

    Path notDat = Files.writeString(dir.resolve("notes.txt"), "flight notes\nno records\n");
    assertNull(new RunDatCon(csvView).getCsvFileName(notDat.toString()));
  }
}
