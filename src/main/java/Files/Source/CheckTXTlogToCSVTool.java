/*
 * Starts a background query in its constructor and, when that query ends, may show a modal orange
 * dialog that points the user to a download page. QueryTXTlogToCSVtoolServer fetches a versions
 * page and stores the size comparison in a static flag. Its done() reads that flag on the event
 * thread together with Persist.showWhenNewTCTVerAvail. The dialog's three buttons all report to
 * this object's actionPerformed, which opens the browser, closes the dialog, or turns the reminder
 * off and saves that choice. UpdatedDialog is a separate modal result box with its own OK handler.
 */
package Files.Source;

import Files.Persist;

import apps.CsvView;

import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.SwingWorker;

import src.Files.Log;

/*
 * Checks whether a newer TXTlogToCSVtool is available by comparing the size
 * of the local executable with the size reported by the server.
 */
public class CheckTXTlogToCSVTool implements ActionListener {

  CsvView csvView = null;
  
  /**
   * The flag is static and shared by every instance, so it is cleared before the worker starts.
   * That way a result left from an earlier check cannot trigger this one's dialog.
   */
  public CheckTXTlogToCSVTool(CsvView csvView, long execLength) {
    this.csvView = csvView;
    newerTXTlogToCSVtoolOnServer = false;
    // Create SwingWorker to make it happen in a thread
    new QueryTXTlogToCSVtoolServer(execLength).execute();
  }

  /**
   * Null until createTXTlogToCSVtoolUpdateDialog runs. The button handlers dispose this dialog.
   */
  JDialog dialog = null;
  JButton dismissButton = new JButton("Dismiss");
  JButton installButton = new JButton("Install new TXTlogToCSVtool");
  JButton dontShowAgain = new JButton("Don't show this again");
  URI uri = null;
  JButton toolWebPage = null;

  /**
   * Called on the event thread from done(). The dialog is modal, so setVisible(true) at the end
   * blocks here until the dialog is disposed.
   */
  private void createTXTlogToCSVtoolUpdateDialog() {
    try {
      uri = new URI("https://phantompilots.com/threads/tool-win-offline-txt-flightrecord-to-csv-converter.70428/");
      dialog = new JDialog(CsvView.frame, 
          "Newer TXTlogToCSVtool Version Available", true);
      // DISPOSE_ON_CLOSE makes closing the window frame act the same as Dismiss.
      dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      dialog.setLocationRelativeTo(CsvView.frame);
      dialog.setSize(600, 250);
      dialog.getContentPane().setBackground(Color.ORANGE);
      Font font = new Font("Verdana", Font.BOLD, 12);
      // JDialog.setLayout passes the layout on to the content pane, so the labels, separators and
      // buttons stack top to bottom in the order they are added.
      BoxLayout bl = new BoxLayout(dialog.getContentPane(), BoxLayout.Y_AXIS);
      dialog.setLayout(bl);
      JLabel label1 = new JLabel("<html>Newer Version of TXTlogToCSVtool Available.<br/>To download and install it first go to the website that has the new version<br/></html>");
      label1.setFont(font);
      label1.setAlignmentX(Component.CENTER_ALIGNMENT);
      dialog.add(label1);
      toolWebPage = new JButton("By pushing this Button");
      
      // All three buttons share this object as their listener, so actionPerformed tells them apart
      // by the event source.
      toolWebPage.addActionListener(this);
      toolWebPage.setFont(font);
      toolWebPage.setAlignmentX(Component.CENTER_ALIGNMENT);
      dialog.add(toolWebPage);
      // The directory shown comes from csvView.getInstallDir() at the moment the dialog is built.
      JLabel label2 = new JLabel(
          "<html>At the bottom of the first post you can download the TXTlogToCSVtool.zip file<br/>" +
              "Unzipping that file will yield the new TXTlogToCSVtool.exe<br/>Copy that TXTlogToCSVtool.exe to the " +
              csvView.getInstallDir() + "executables directory<br/><br/></html>");
      
      label2.setFont(font);
      label2.setAlignmentX(Component.CENTER_ALIGNMENT);
      dialog.add(label2);
      dialog.add(new JSeparator());
      dialog.add(new JSeparator());
      dontShowAgain.setAlignmentX(Component.CENTER_ALIGNMENT);
      dontShowAgain.setFont(font);
      dialog.add(dontShowAgain);
      dontShowAgain.addActionListener(this);
      dismissButton.setAlignmentX(Component.CENTER_ALIGNMENT);
      dismissButton.setFont(font);
      dismissButton.addActionListener(this);
      dialog.add(dismissButton);
      dialog.setVisible(true);
    } catch (URISyntaxException e) {
      
    }
  }
  
  /**
   * Holds the last event handled, so the same ActionEvent object delivered twice is acted on only
   * once. The check is by reference, so a new event with equal contents is still handled.
   */
  private ActionEvent lastEvent = null;

  @Override
  public void actionPerformed(ActionEvent e) {

    if (lastEvent == e) {
      return;
    }
    lastEvent = e;
    try {
      // A source that is not a JComponent makes this cast throw, and the catch below logs it.
      JComponent comp = (JComponent)e.getSource();
      if (comp == dismissButton) {
        dialog.dispose();
      } else {
        if (comp == toolWebPage) {
          // Opens the page in the default browser. The dialog stays open so its instructions can
          // still be read.
          Desktop.getDesktop().browse(uri);
        } else {
          if (comp == dontShowAgain) {
            // done() checks this preference, so clearing it and saving it keeps later checks
            // silent. Unticking the menu item keeps the menu in step with the preference.
            Persist.showWhenNewTCTVerAvail = false;
            csvView.menuBar.showWhenNewVerAvail.setSelected(false);
            dialog.dispose();
            Persist.save();
          }
        }
      }
    } catch (Exception e2) {
      Log.Exception(e2);
    }
  }

  /**
   * Closing this dialog's window, like OK, disposes it.
   */
  public class UpdatedDialog implements ActionListener {
    /**
     * Builds and shows the dialog right away. Because the dialog is modal, the constructor returns
     * only after it is closed.
     */
    public UpdatedDialog(boolean successful) {
      createUpdatedDialog(successful);
    }

    /**
     * Hides the outer class's field of the same name, so code inside UpdatedDialog always works on
     * its own dialog.
     */
    JDialog dialog = null;
    JButton okButton = new JButton("OK");

    private void createUpdatedDialog(boolean successful) {
      JTextArea label = null;
      dialog = new JDialog(CsvView.frame, "Download TXTlogToCSVtool results", true);
      dialog.addWindowListener(new WindowAdapter() {
        @Override
        public void windowClosing(WindowEvent e) {
          dialog.dispose();
        }
      });
      dialog.setLocationRelativeTo(CsvView.frame);
      dialog.setSize(500, 150);
      BoxLayout bl = new BoxLayout(dialog.getContentPane(),
          BoxLayout.Y_AXIS);
      dialog.setLayout(bl);
      if (successful) {
        dialog.getContentPane().setBackground(Color.GREEN);
        // A JTextArea is used because it honours the "\n", so the message shows on two lines.
        label = new JTextArea("TXTlogToCSVtool has been updated\n>>>>>>>>Reload the .txt");
        label.setBackground(Color.GREEN);
        Log.LogIt("TXTlogToCSVtool has been updated");
      } else {
        dialog.getContentPane().setBackground(Color.RED);
        label = new JTextArea("Error downloading TXTlogToCSVtool and it was not updated");
        label.setBackground(Color.RED);
        Log.Error("Error downloading TXTlogToCSVtool and was not updated");
      }
      Font font = new Font("Verdana", Font.BOLD, 12);
      label.setFont(font);
      label.setAlignmentX(Component.CENTER_ALIGNMENT);
      dialog.add(label);
      okButton.setAlignmentX(Component.CENTER_ALIGNMENT);
      dialog.add(okButton);
      okButton.addActionListener(this);
      dialog.setVisible(true);
    }

    /**
     * Kept apart from the outer lastEvent, with the same by-reference rule for repeated events.
     */
    private ActionEvent lastEvent = null; 

    @Override
    public void actionPerformed(ActionEvent e) {
      if (lastEvent == e) {
        return;
      }
      lastEvent = e;
      try {
        JComponent comp = (JComponent)e.getSource();
        if (comp == okButton) {
          dialog.dispose();
        }
      } catch (Exception e1) { }
    }
  }





  /**
   * Returns -1 when the connection fails, when no line contains the key, or when parsing fails.
   * For a line "TXTlogToCSVtool.size:123456" the text after the last colon, "123456", parses to
   * 123456. Any extra text after the number makes Long.parseLong throw, and retv then stays -1.
   */
  private long getTXTlogToCSVtoolSize() {
    long retv = -1;
    try {
      URL url = new URL("https://versions.example/versions.php?version=TXT."+CsvView.version);
      URLConnection con = url.openConnection();
      InputStream is = con.getInputStream();
      // The InputStream is wrapped inside the try-with-resources reader, so closing the reader
      // closes the stream as well.
      try (BufferedReader br = new BufferedReader(new InputStreamReader(is))) {

        String line = null;
        while ((line = br.readLine()) != null) {
          int index = line.indexOf("TXTlogToCSVtool.size:");
          if (index >= 0) {
            String sizeString = line.substring(line.lastIndexOf(":")+1);
            retv = Long.parseLong(sizeString);
            break;
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return retv;
  }

  /**
   * Any size difference counts as a newer version, larger or smaller: a local size of 500000 and a
   * server size of 512000 give true. A server result of -1 gives false whatever the local size.
   */
  private boolean newTXTlogToCSVtoolVersionAvailable(long size) {
    long execSizeOnServer = getTXTlogToCSVtoolSize();
    // -1 means the server could not be queried
    if (execSizeOnServer != -1 && execSizeOnServer != size) {
      return true;
    }
    return false;
  }


  /*
   *  Set by the background query; true when the size reported by the server
   *  differs from the size of the local executable
   */
  private static boolean newerTXTlogToCSVtoolOnServer = false;

  /**
   * The network query runs in doInBackground, off the event thread. The dialog is built in done(),
   * which SwingWorker runs on the event thread.
   */
  private class QueryTXTlogToCSVtoolServer extends SwingWorker {

    private long execLength = -1;

    public QueryTXTlogToCSVtoolServer(long execLength) {
      this.execLength = execLength;
    }

    @Override
    protected Object doInBackground() throws Exception {
      newerTXTlogToCSVtoolOnServer = newTXTlogToCSVtoolVersionAvailable(execLength);
      return null;
    }

    @Override
    protected void done() {
      try {
        super.done();
        // The dialog appears only when the server reports a different size and the user has not
        // turned the reminder off.
        if (newerTXTlogToCSVtoolOnServer && Persist.showWhenNewTCTVerAvail) {
          createTXTlogToCSVtoolUpdateDialog();
        }
      } catch (Exception e) {
        Log.Exception(e);
      }
    }
  }

}
