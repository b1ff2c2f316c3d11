/*
 * Runs the main window. The constructor loads settings and shows a frame with a file label and the
 * signal player list. open converts a .DAT log, reads its signal definitions, maps them to .csv
 * columns and loads the player prototypes. The players read the current log through getCsvFileName
 * and getXmlSignals. Geo, mag and signal players are opened from here; signal players are kept in
 * a list with one selected.
 */
package apps;

import Files.ColorGenerator;
import Files.Persist;
import Files.SigPlayerPanel;
import Files.Utils;
import Files.Source.CheckTXTlogToCSVTool;
import Files.Source.RunDatCon;
import Files.Source.SourceType;
import Files.Source.WorkingDir;

import Player.CsvReader;
import Player.Geo.GeoPlayer;
import Player.Geo.GeoPlayerFrame;
import Player.MagPlayer.MagPlayer;
import Player.MagPlayer.MagPlayerFrame;
import Player.Sig.SigPlayer;
import Player.Sig.SigPlayerFrame;

import Signals.Signal;
import Signals.XmlSignals;

import SolleTra.GeoPlayerProto;
import SolleTra.SigPlayerProto;
import SolleTra.PlayerProtos;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import src.Files.Log;

/**
 * The main window: opens a .DAT log, lists the players for it and keeps the open ones.
 */
public class CsvView {
  public static JFrame frame;
  public static String version = "1.0.0";
  public static Dimension sigPlayerSize = new Dimension(800, 400);
  public WorkingDir workingDir = WorkingDir.instance;
  public CsvViewMenuBar menuBar;
  /**
   * The State type starts at ordinal 1, so the first state colour is blue.
   */
  public ColorGenerator stateColorGenerator = new ColorGenerator(ColorGenerator.ColorType.State);
  SigPlayerPanel sigPlayerPanel;
  JLabel fileLabel = new JLabel("No file open");
  LinkedList<SigPlayer> players = new LinkedList<SigPlayer>();
  SigPlayer selectedPlayer = null;
  private XmlSignals xmlSignals = null;
  private String csvFileName = null;
  PlayerProtos playerProtos = null;

  public CsvView() {
    Persist.load();
    frame = new JFrame("CsvView " + version);
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    menuBar = new CsvViewMenuBar(this);
    frame.setJMenuBar(menuBar);
    sigPlayerPanel = new SigPlayerPanel(this);
    frame.getContentPane().add(fileLabel, BorderLayout.NORTH);
    frame.getContentPane().add(sigPlayerPanel, BorderLayout.CENTER);
    frame.setSize(500, 300);
    frame.setVisible(true);
    // The converter tool is looked for in executables under the current directory, and its file
    // size is passed to the check.
    File exec = new File(getInstallDir() + "executables" + File.separator + "TXTlogToCSVtool.exe");
    if (exec.exists()) {
      new CheckTXTlogToCSVTool(this, exec.length());
    }
  }

  /**
   * The window is built on Swing's event thread, and a first argument is opened as a log.
   */
  public static void main(final String[] args) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        CsvView csvView = new CsvView();
        if (args.length > 0) {
          csvView.open(args[0]);
        }
      }
    });
  }

  public String getInstallDir() {
    // The install directory is the process's current directory, with a trailing separator so names
    // can be appended directly.
    return new File("").getAbsolutePath() + File.separator;
  }

  public String getTempDirName() {
    File temp = new File(workingDir.getDir(), "temp");
    temp.mkdirs();
    return temp.getAbsolutePath();
  }

  public String getCsvFileName() {
    return csvFileName;
  }

  public XmlSignals getXmlSignals() {
    return xmlSignals;
  }

  /**
   * Converts the .DAT, reads its signals, matches them to the .csv's columns and lists its
   * players. False when any step fails.
   */
  public boolean open(String datFileName) {
    RunDatCon runDatCon = new RunDatCon(this);
    String csvName = runDatCon.getCsvFileName(datFileName);
    // A null name means the conversion failed; nothing has changed yet.
    if (csvName == null) {
      return false;
    }
    XmlSignals signals = new XmlSignals(runDatCon.getXMLFileName(), this);
    if (!signals.readFile()) {
      return false;
    }
    List<String> header;
    try {
      CsvReader reader = new CsvReader(csvName);
      // Only the header line is read here, to map each signal's column name to an index.
      header = Arrays.asList(reader.getHeader());
      reader.close();
    } catch (IOException e) {
      Log.Exception(e);
      return false;
    }
    for (Signal signal : signals.getSignals()) {
      // indexOf gives -1 for a name not in the header. With header [time, magX], magX maps to 1,
      // and magY maps to -1 and is removed.
      signal.setColIndex(header.indexOf(signal.getColName()));
      if (signal.getColIndex() < 0) {
        Log.Warning("No column " + signal.getColName() + " in " + csvName);
        signals.removeSignal(signal);
      }
    }
    // These are assigned only after every step has succeeded, so a failed open leaves the previous
    // log's state in place.
    csvFileName = csvName;
    xmlSignals = signals;
    playerProtos = new PlayerProtos(this, SourceType.DATCON, signals);
    playerProtos.loadSysProtos();
    // System prototypes load first, then user ones; the list shown draws on both.
    playerProtos.loadUserProtos();
    sigPlayerPanel.populate(playerProtos.getSigPlayerProtos());
    fileLabel.setText(datFileName);
    frame.validate();
    return true;
  }

  void openFile() {
    JFileChooser chooser = new JFileChooser(getInstallDir());
    if (chooser.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION) {
      open(chooser.getSelectedFile().getAbsolutePath());
    }
  }

  void importPlayer() {
    // Importing needs a prototype set, which exists only after a successful open.
    if (playerProtos == null) {
      Log.Error("Open a log before importing a player");
      return;
    }
    JFileChooser chooser = Utils.createPlayerJFileChooser();
    if (chooser.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION) {
      playerProtos.importFile(chooser.getSelectedFile().getAbsolutePath());
      sigPlayerPanel.populate(playerProtos.getSigPlayerProtos());
      frame.validate();
    }
  }

  void openGeoPlayer() {
    // null covers both cases: no log open, or no geo prototype for the log.
    GeoPlayerProto proto = playerProtos == null ? null : playerProtos.getGeoPlayerProto();
    if (proto == null) {
      Log.Error("No GeoPlayer for this log");
      return;
    }
    new GeoPlayerFrame(new GeoPlayer(this, proto));
  }

  void openMagPlayer() {
    if (xmlSignals == null) {
      Log.Error("Open a log before the MagPlayer");
      return;
    }
    new MagPlayerFrame(new MagPlayer(this));
  }

  public SigPlayer createSigPlayer(SigPlayerProto sigPlayerProto) {
    SigPlayer sigPlayer = new SigPlayer(this, sigPlayerProto);
    // Tracked so that removePlayer can drop it when its window goes; the main frame is passed as
    // the new window's owner.
    players.add(sigPlayer);
    new SigPlayerFrame(sigPlayer, frame);
    return sigPlayer;
  }

  public void removePlayer(SigPlayer sigPlayer) {
    players.remove(sigPlayer);
    // The selection is cleared when the removed player was the selected one.
    if (selectedPlayer == sigPlayer) {
      selectedPlayer = null;
    }
  }

  public void setSelectedPlayer(SigPlayer sigPlayer) {
    selectedPlayer = sigPlayer;
  }
}
