/*
 * Builds the main window's menu bar. The File and Players items pass each click to a method of the
 * given CsvView. The Options check box mirrors Persist.showWhenNewTCTVerAvail and writes every
 * change back to it, saving at once.
 */
package apps;

import Files.Persist;

import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * File, Players and Options menus of the main window.
 */
public class CsvViewMenuBar extends JMenuBar {
  public JCheckBoxMenuItem showWhenNewVerAvail =
      new JCheckBoxMenuItem("Show when new TXTlogToCSVtool version available");

  public CsvViewMenuBar(final CsvView csvView) {
    JMenu fileMenu = new JMenu("File");
    addItem(fileMenu, "Open", e -> csvView.openFile());
    addItem(fileMenu, "Import Player", e -> csvView.importPlayer());
    add(fileMenu);

    JMenu playersMenu = new JMenu("Players");
    addItem(playersMenu, "GeoPlayer", e -> csvView.openGeoPlayer());
    addItem(playersMenu, "MagPlayer", e -> csvView.openMagPlayer());
    add(playersMenu);

    JMenu optionsMenu = new JMenu("Options");
    showWhenNewVerAvail.setSelected(Persist.showWhenNewTCTVerAvail);
    showWhenNewVerAvail.addActionListener(e -> {
      // The flag is set before Persist.save() so that the save writes the box's new state.
      Persist.showWhenNewTCTVerAvail = showWhenNewVerAvail.isSelected();
      Persist.save();
    });
    optionsMenu.add(showWhenNewVerAvail);
    add(optionsMenu);
  }

  /**
   * Adds one plain item to the menu, with clicks running the given action.
   */
  private static void addItem(JMenu menu, String text, ActionListener action) {
    JMenuItem item = new JMenuItem(text);
    item.addActionListener(action);
    menu.add(item);
  }
}
