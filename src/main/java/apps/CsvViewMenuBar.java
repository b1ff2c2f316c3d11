package apps;

import Files.Persist;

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
    JMenuItem open = new JMenuItem("Open");
    open.addActionListener(e -> csvView.openFile());
    fileMenu.add(open);
    JMenuItem importPlayer = new JMenuItem("Import Player");
    importPlayer.addActionListener(e -> csvView.importPlayer());
    fileMenu.add(importPlayer);
    add(fileMenu);

    JMenu playersMenu = new JMenu("Players");
    JMenuItem geoPlayer = new JMenuItem("GeoPlayer");
    geoPlayer.addActionListener(e -> csvView.openGeoPlayer());
    playersMenu.add(geoPlayer);
    JMenuItem magPlayer = new JMenuItem("MagPlayer");
    magPlayer.addActionListener(e -> csvView.openMagPlayer());
    playersMenu.add(magPlayer);
    add(playersMenu);

    JMenu optionsMenu = new JMenu("Options");
    showWhenNewVerAvail.setSelected(Persist.showWhenNewTCTVerAvail);
    showWhenNewVerAvail.addActionListener(e -> {
      Persist.showWhenNewTCTVerAvail = showWhenNewVerAvail.isSelected();
      Persist.save();
    });
    optionsMenu.add(showWhenNewVerAvail);
    add(optionsMenu);
  }
}
