// Stand-in for the popups of the .DAT converter library, which cannot be had.
package src.Files;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class DatConPopups {
  public static void noACType(JFrame frame) {
    JOptionPane.showMessageDialog(frame, "The aircraft type of this .DAT file is unknown",
        "Unknown aircraft type", JOptionPane.WARNING_MESSAGE);
  }
}
