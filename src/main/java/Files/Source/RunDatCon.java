/*
 * Converts a .DAT flight log into a .csv and an .xml in the CsvView temp directory and returns the
 * .csv path, or null when the conversion fails. getCsvFileName builds both names from the log's
 * name and length and deletes an old .csv first. It then pre-analyses the log to pick a time
 * offset and runs a full conversion at 30 samples per second before writing the XML. The XML name
 * is kept in a field for getXMLFileName() to return afterwards.
 */
package Files.Source;

import Files.Utils;

import apps.CsvView;

import java.io.File;
import java.io.IOException;

import src.Files.ConvertDat;
import src.Files.CsvWriter;
import src.Files.DatConPopups;
import src.Files.DatFile;
import src.Files.DatHeader;
import src.Files.Exception.FileEnd;
import src.Files.Exception.NotDatFile;
import src.Files.Log;
import src.Files.Persist;

public class RunDatCon {
  private CsvView csvView;
  private String executable;
  private String datConVersion;
  private boolean viable = false;
  
  @SuppressWarnings("deprecation")
  public RunDatCon(CsvView csvView) {
    this.csvView = csvView;
    viable = true;
    datConVersion = "3.7.0";
    new Persist();
  }
  
  /**
   * csvFileName is overwritten by each getCsvFileName call.
   */
  public String datFileName = "";
  public String csvFileName = "";
  private String xmlFileName = "";
  
  public String getCsvFileName(String datFileName) {
    if (!viable) {
      return null;
    }
    DatFile datFile = null;
    CsvWriter csvPS = null;
    try {
      // verify csv file not in use		
      File flyFile = new File(datFileName);
      String flyFileName = flyFile.getName();
      long flyFileLength = flyFile.length();
      // The file name needs a '.'. Without one, lastIndexOf returns -1 and substring throws
      // StringIndexOutOfBoundsException.
      String flyFileNameRoot = flyFileName.substring(0, flyFileName.lastIndexOf('.'));
      // The length is part of the name: "FLY012.DAT" of 1048576 bytes gives
      // "<temp>/FLY012.1048576.csv", so same-named files of different sizes get separate outputs.
      csvFileName = csvView.getTempDirName() + File.separator + flyFileNameRoot + "." + flyFileLength
          + ".csv";
      xmlFileName = csvView.getTempDirName() + File.separator + flyFileNameRoot + "." + flyFileLength
          + ".xml";

      Log.LogIt("RunDatCon:getCsvFileName: " + datFileName + " xmlFileName " + xmlFileName);
      File csvFile = new File(csvFileName);		  
      // An old .csv with the same name is removed first. If it cannot be deleted, the method
      // returns null before any conversion starts.
      if (csvFile.exists()) {
        if (!csvFile.delete()) {
          Log.Error("Can't delete " + csvFileName + " probably because it's being used by another app");
          return null;
        }			
      }
      Log.LogIt("RunDatCon:executing " + executable + " " + datFileName + " " + csvFileName + " "
          + csvView.getTempDirName());

      long timeOffset = 0;
      datFile = DatFile.createDatFile(datFileName, CsvView.frame);
      datFile.preAnalyze();
      ConvertDat convertDat = datFile.createConVertDat();
      // The motor-start tick is used when it is nonzero, and a flight-start tick other than -1
      // overrides it. Motor start 1200 with flight start 1500 gives 1500; flight start -1 gives
      // 1200; 0 and -1 together leave the offset at 0.
      if (datFile.firstMotorStartTick != 0) {
        timeOffset = datFile.firstMotorStartTick;
      }
      if (datFile.flightStartTick != -1) {
        timeOffset = datFile.flightStartTick;
      }
      convertDat.timeOffset = timeOffset;
      datFile.reset();
      convertDat.sampleRate = 30;
      csvPS = new CsvWriter(csvFile);
      convertDat.csvWriter = csvPS;
      convertDat.csvEventLogOutput = true;
      convertDat.createRecordParsers();
      // Persist.showUnits is a shared static setting, and it stays false after this call returns.
      Persist.showUnits = false;
      convertDat.analyze(true);
      CsvWriter xmlWriter = new CsvWriter(xmlFileName);
      convertDat.setCsvWriter(xmlWriter);
      convertDat.createXMLFile();
      csvPS.close();
    } catch(NotDatFile ndf) {
      if (datFile == null) {
        Log.Error(datFileName + " is not an acceptable .DAT file because  " + ndf.getReason());
      } else {
        if (datFile.acType == DatHeader.AcType.UNKNOWN) {
          Log.Exception(ndf);
          DatConPopups.noACType(CsvView.frame);
        }
      }	
      return null;
    } catch(FileEnd e) {
      Log.Exception(e);
      return null;
    } catch(IOException e) {
      Log.Exception(e);
      return null;
    } finally {
      // closes the .csv on the failing paths too; closing it twice does no harm
      try {
        if (csvPS != null) {
          csvPS.close();
        }
      } catch (IOException e) {
        Log.Exception(e);
      }
    }
    return csvFileName;
  }
  
  /**
   * Takes the text after the last comma of the file's first line: "time,alt,3.7.0" gives "3.7.0".
   */
  private String getCsvFileVersion(String csvFileName) {
    String line = Utils.readFirstLine(csvFileName);
    int index = line.lastIndexOf(",");
    String version = line.substring(index+1);
    if (version != null) {
      return version;
    }
    return "Notknown";   
  }
  
  public boolean isViable() {
    return this.viable;
  }

  /**
   * Returns the name set by the most recent getCsvFileName call. It is assigned before the .csv
   * delete check, so it is set even when that call later returns null.
   */
  public String getXMLFileName() {
    return this.xmlFileName;
  }
}
