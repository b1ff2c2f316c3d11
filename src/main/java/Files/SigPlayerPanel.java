/*
 * Shows a scrollable list of signal-player prototypes, and a left click on an entry asks the
 * CsvView to create a player from that prototype. The constructor builds only the scroll pane.
 * populate() builds a fresh SigPlayerList and puts it in that pane, so getSigPlayerBoxes() needs
 * populate() to have run first. Each entry is a SigPlayerBox label coloured from its prototype,
 * and the renderer draws each entry as that label itself.
 */
package Files;

import SolleTra.SigPlayerProto;

import apps.CsvView;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.LinkedList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;

public class SigPlayerPanel extends JPanel {
  private SigPlayerList playerList;
  private CsvView csvView;


  public class SigPlayerList extends JList<SigPlayerBox> {

    /**
     * Returns the list's own SigPlayerBox as the cell, so each cell paints with that box's text
     * and background. isSelected and cellHasFocus are ignored, so selecting an entry changes no
     * colours.
     */
    public class SigPlayerRenderer extends SigPlayerBox implements ListCellRenderer<SigPlayerBox> {

      public SigPlayerRenderer() {
        super();
        setOpaque(true);
      }

      @Override
      public Component getListCellRendererComponent(JList<? extends SigPlayerBox> list,
          SigPlayerBox sigPlayerBox, int index, boolean isSelected, boolean cellHasFocus) {
        return sigPlayerBox;
      }

    }

    LinkedList<SigPlayerBox> sigPlayerBoxes = new LinkedList<SigPlayerBox>();
    /**
     * Set once in the constructor. The click handler and getSigPlayerBoxes both read entries from
     * it.
     */
    final DefaultListModel<SigPlayerBox> listModel;
    public SigPlayerList(LinkedList<SigPlayerProto> sigPlayerProtos) {
      SigPlayerRenderer signalRenderer = new SigPlayerRenderer();
      setCellRenderer(signalRenderer);
      listModel = new DefaultListModel<SigPlayerBox>();


      // Index 0 always holds a box built from SigPlayerProto.createEmpty(), ahead of the given
      // prototypes, so the model has one more entry than the input list; three prototypes give
      // four entries.
      listModel.addElement(new SigPlayerBox(SigPlayerProto.createEmpty()));
      for (int i = 0; i < sigPlayerProtos.size(); i++) {
        SigPlayerBox sigPlayerBox = new SigPlayerBox(sigPlayerProtos.get(i));
        listModel.addElement(sigPlayerBox);
      }

      setModel(listModel);
      MouseListener mouseListener = new MouseAdapter() {
        @Override
        public void mouseClicked(MouseEvent mouseEvent) {
          if (mouseEvent.getButton() == MouseEvent.BUTTON1) {  // a left click creates a player for the clicked entry
            // locationToIndex returns -1 only when there is no cell to map to, so the index check
            // guards that case.
            int index = locationToIndex(mouseEvent.getPoint());
            if (index >= 0) {
              SigPlayerBox sigPlayerBox = listModel.getElementAt(index);
              sigPlayerBox.createSigPlayer();
            }
          }// end if
          // Repaints after a click with any button, not just after a left click.
          repaint();
        }
      };
      addMouseListener(mouseListener);
    }
    
    /**
     * Copies the model's entries into a new list in display order, including the leading empty
     * entry. Adding to or removing from the returned list does not change the model.
     */
    public LinkedList<SigPlayerBox> getSigPlayerBoxes() {
      LinkedList<SigPlayerBox> retv = new LinkedList<SigPlayerBox>();
      for (int i = 0; i < listModel.getSize(); i++) {
        SigPlayerBox sigPlayerBox = listModel.get(i);
        retv.add(sigPlayerBox);
      }
      return retv;
    }

  }

  JScrollPane playerListScroller = null;

  /**
   * playerList stays null here and is only set by populate(). The 5-pixel rigid area leaves a gap
   * below the scroller in the vertical BoxLayout.
   */
  public SigPlayerPanel(CsvView csvView) {
    this.csvView = csvView;
    playerListScroller = new JScrollPane();
    playerListScroller.setPreferredSize(new Dimension(250,  80));
    playerListScroller.setAlignmentX(Component.LEFT_ALIGNMENT);
    add(playerListScroller);
    setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
    add(Box.createRigidArea(new Dimension(0, 5)));
  }

  public void populate(LinkedList<SigPlayerProto> sigPlayerProtos) {
    playerList = new SigPlayerList(sigPlayerProtos);
    // With VERTICAL_WRAP and a visible row count of -1, entries fill a column top to bottom and
    // then wrap into new columns, with as many rows as fit the viewport height.
    playerList.setLayoutOrientation(JList.VERTICAL_WRAP);
    playerList.setVisibleRowCount(-1);
    playerListScroller.setViewportView(playerList);
  }
      
  /**
   * populate() must have run first, because playerList is null until then.
   */
  public LinkedList<SigPlayerBox> getSigPlayerBoxes() {
    return playerList.getSigPlayerBoxes();
  }


  /**
   * As an inner class, each box reaches the enclosing panel's csvView when a player is created.
   */
  public class SigPlayerBox extends JLabel {
    private SigPlayerProto sigPlayerProto;

    /**
     * Leaves sigPlayerProto null. The renderer uses this path through super().
     */
    public SigPlayerBox() {
      super();
    }

    public void createSigPlayer() {
      csvView.createSigPlayer(sigPlayerProto);
    }
      

    public SigPlayerBox(SigPlayerProto sigPlayerProto) {
      // A JLabel paints no background unless it is opaque, so setOpaque(true) is what makes the
      // prototype's colour visible.
      super(sigPlayerProto.getName());
      setOpaque(true);
      this.sigPlayerProto = sigPlayerProto;
      setBackground(sigPlayerProto.getBackground());
    }

    public SigPlayerProto getSigPlayerProto() {
      return sigPlayerProto;
    }
  }
}
