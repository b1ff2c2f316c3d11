/*
 * Opens the sample and checks the first six entries of the player list. Then clicks the second
 * cell to open the Position player, checks its latitude trace, and follows its frame through
 * gaining focus and closing. Events are dispatched on the event thread, so their handlers have run
 * before the assertions that follow.
 */
package apps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import Files.SigPlayerPanel.SigPlayerBox;

import Player.Sig.SigPlayer;
import Player.Sig.SigPlayerFrame;

import info.monitorenter.gui.chart.ITrace2D;
import info.monitorenter.gui.chart.ITracePoint2D;
import info.monitorenter.gui.chart.SigChart;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class CsvViewTest {

  @Test
  void openingTheSampleListsItsPlayersAndAClickOpensOne() throws Exception {
    CsvView csvView = Sample.open();
    List<String> names = new ArrayList<String>();
    for (SigPlayerBox box : csvView.sigPlayerPanel.getSigPlayerBoxes()) {
      names.add(box.getText());
    }
    assertEquals(List.of("Empty", "Position", "Altitude", "Heading", "Magnetometer", "Battery"),
        names.subList(0, 6));

    SigPlayerFrame frame = Sample.onEdt(() -> {
      JList<?> list = Sample.find(csvView.sigPlayerPanel, JList.class);
      // Index 1 is Position, since Empty is first. The click lands two pixels inside that cell.
      Rectangle cell = list.getCellBounds(1, 1);
      list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0,
          cell.x + 2, cell.y + 2, 1, false, MouseEvent.BUTTON1));
      // The opened player is the last entry in csvView.players, and its window is the
      // SigPlayerFrame.
      return (SigPlayerFrame) SwingUtilities.getWindowAncestor(csvView.players.getLast());
    });
    SigPlayer sigPlayer = csvView.players.getLast();
    assertEquals("Position", frame.getTitle());
    ITrace2D latitude = null;
    for (ITrace2D trace : Sample.find(sigPlayer, SigChart.class).getTraces()) {
      if (trace.getName().equals("latitude")) {
        latitude = trace;
      }
    }
    assertEquals(300, latitude.getSize());
    ITracePoint2D first = latitude.iterator().next();
    assertEquals(0.0, first.getX());
    assertEquals(46.2044, first.getY(), 1e-9);

    Sample.onEdt(() -> {
      frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_GAINED_FOCUS));
      return null;
    });
    // Focus makes the player the selected one. Closing removes it from players, disposes the frame
    // and clears the selection.
    assertEquals(sigPlayer, csvView.selectedPlayer);
    Sample.onEdt(() -> {
      frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
      return null;
    });
    assertFalse(csvView.players.contains(sigPlayer));
    assertFalse(frame.isDisplayable());
    assertEquals(null, csvView.selectedPlayer);
  }
}
