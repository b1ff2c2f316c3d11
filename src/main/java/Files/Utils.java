/*
 * Static helpers for the chart and player UI: turning colours into text and back, reading a file's
 * first line, matching signals to their chart traces by object identity, building a file chooser
 * limited to .pml files in the player directory, and placing frames on screen. The static methods
 * keep no state between calls. The instance fields build a FileSystemView rooted at the player
 * directory each time a Utils object is created; createPlayerJFileChooser builds its own copy
 * instead.
 */
package Files;

import Files.Source.WorkingDir;

import Signals.Signal;

import info.monitorenter.gui.chart.ITrace2D;
import info.monitorenter.gui.chart.SigChart;
import info.monitorenter.gui.chart.traces.DatCon.DatConTrace;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.filechooser.FileSystemView;

public class Utils {

  /**
   * Accepts numbers that Color.decode understands, such as "#ff8000" or "0xff8000". Otherwise it
   * looks for a public static field of Color with exactly that name, such as "RED" or "red". A
   * null input gives LIGHT_GRAY, but an unknown name gives null.
   */
  public static Color stringToColor(String value) {
    if (value == null) {
      return Color.LIGHT_GRAY;
    }
    try {
      // Try to decode the HTML color code first
      return Color.decode(value);
    } catch(NumberFormatException nfe) {
      // Hmm, RGB code was not found, let's try to find a matching swing color
      try {
        // Find the field and value
        Field field = Color.class.getField(value);
        return (Color)field.get(null);
      } catch (Exception ce) {
        // Not found
        return null;
      }
    }
  }
  public static String colorToString(Color color) {
    String retv = "";
    if (color != null) {
      // Masking with 0xffffff drops alpha, so the output is always six lowercase hex digits:
      // Color(255,128,0) gives "#ff8000", which stringToColor reads back. A null colour gives the
      // empty string.
      retv = String.format("#%06x", (color.getRGB()& 0xffffff));
    }
    return retv;
  }


  /**
   * Returns null when the file cannot be read or is empty.
   */
  public static String readFirstLine(String fileName) {
    String retv = null;
    try (BufferedReader inFile = new BufferedReader(new FileReader(fileName))) {
      retv = inFile.readLine();
    } catch (IOException e) {
    }
    return retv;
  }



  public static Signal getSignal(DatConTrace trace, LinkedList<Signal> signals) {
    for (int i = 0; i < signals.size(); i++) {
      // The match is by identity, so an equal but separate Signal object is not found.
      if (trace.getSignal() == signals.get(i)) {
        return signals.get(i);
      }
    }
    return null;
  }
  
  /**
   * Every trace in the chart must be a DatConTrace, because each one is cast before it is
   * compared. The first trace whose signal is the same object is returned.
   */
  public static DatConTrace getTrace(Signal signal, SigChart chart) {
    Iterator<ITrace2D> traces = chart.getTraces().iterator();
    while (traces.hasNext()) {
      DatConTrace trace = (DatConTrace)traces.next();
      if (trace.getSignal() == signal) {
        return trace;
      }
    }
    return null;
  }
  


  public static DatConTrace getTrace(Signal signal, LinkedList<DatConTrace> traces) {
    for (int i = 0; i < traces.size(); i++) {
      DatConTrace trace = traces.get(i);
      if (trace.getSignal() == signal) {
        return trace;
      }
    }
    return null;
  }

  /**
   * Evaluated each time a Utils object is created, reading the player directory at that moment.
   */
  final File workingDir = WorkingDir.instance.getPlayerDir();

  final FileSystemView fileSystemView = new FileSystemView() {

    @Override
    public File[] getRoots() {
      File[] retv = new File[1];
      retv[0] = workingDir;
      return retv;
    }

    @Override
    public File createNewFolder(File containingDir) throws IOException {
      return null;
    }
  };



  public static JFileChooser createPlayerJFileChooser() {
    final File workingDir = WorkingDir.instance.getPlayerDir();    
    final FileSystemView fileSystemView = new FileSystemView() {
      @Override
      public File[] getRoots() {
        File[] retv = new File[1];
        retv[0] = workingDir;
        return retv;
      }
      @Override
      public File createNewFolder(File containingDir) throws IOException {
        return null;
      }
    };

    JFileChooser ifChooser = new JFileChooser(workingDir, fileSystemView);
    FileNameExtensionFilter filter = 
        new FileNameExtensionFilter("pml", "pml");
    // Turning off "All Files" leaves the .pml extension filter as the only choice.
    ifChooser.setAcceptAllFileFilterUsed(false);
    ifChooser.addChoosableFileFilter(filter);
    ifChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    ifChooser.setCurrentDirectory(WorkingDir.instance.getPlayerDir());

    return ifChooser;
  }

  
  /**
   * With no component, the frame is centred on the screen by its preferred size: a 1920x1080
   * screen and a 400x300 frame give (760, 390). Otherwise the frame's left edge goes at the
   * component's right edge with their tops aligned. c.getLocation() is relative to c's parent, so
   * this matches screen positions when c is a top-level window.
   */
  public static void setFrameLocationRelativeTo(JFrame f, Component c) {
    Dimension screenD = Toolkit.getDefaultToolkit().getScreenSize();
    if (c == null) {
      f.setLocation((int)screenD.getWidth()/2-(int)f.getPreferredSize().getWidth()/2, 
          (int)screenD.getHeight()/2-(int)f.getPreferredSize().getHeight()/2);
    } else {
      Dimension componentD = c.getSize();
      Point topLeft = c.getLocation();
      int left = (int)topLeft.getX();
      int right = left+(int)componentD.getWidth();
      int top = (int)topLeft.getY();
      f.setLocation(right, top);
    }
  }

  public static void setFrameLocationToMouseLoc(JFrame f) {
    // The frame's top-left corner goes at the current pointer position on screen.
    Point mousePoint = MouseInfo.getPointerInfo().getLocation();
    f.setLocation(mousePoint);
  }


}
