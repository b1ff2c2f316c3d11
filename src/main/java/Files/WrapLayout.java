/*
 * A FlowLayout reports its preferred size as a single row; this subclass instead reports the size
 * of the rows as they wrap at the container's width. Preferred and minimum sizes share one pass.
 * It places the visible children left to right, starts a new row when the next child would pass
 * the usable width, and adds up the row heights.
 */
package Files;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

/**
 * A FlowLayout whose preferred size wraps its rows to the width of the container.
 */
public class WrapLayout extends FlowLayout {

  @Override
  public Dimension preferredLayoutSize(Container target) {
    return layoutSize(target, true);
  }

  @Override
  public Dimension minimumLayoutSize(Container target) {
    return layoutSize(target, false);
  }

  private Dimension layoutSize(Container target, boolean preferred) {
    synchronized (target.getTreeLock()) {
      Insets insets = target.getInsets();
      int width = target.getWidth();
      // A container not yet laid out has width 0, so the parent's width is borrowed; with neither,
      // MAX_VALUE puts every child on one row.
      if (width == 0 && target.getParent() != null) {
        width = target.getParent().getWidth();
      }
      if (width == 0) {
        width = Integer.MAX_VALUE;
      }
      // Usable width leaves out the insets and one horizontal gap on each side, matching what is
      // added back in the returned size.
      int maxWidth = width - insets.left - insets.right - getHgap() * 2;
      int rowWidth = 0;
      int rowHeight = 0;
      int totalWidth = 0;
      int totalHeight = 0;
      for (Component c : target.getComponents()) {
        if (!c.isVisible()) {
          continue;
        }
        Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
        // The rowWidth > 0 test keeps a child wider than maxWidth alone on its row rather than
        // leaving an empty row before it. With maxWidth 100, hgap 5 and children 60 and 50 wide,
        // 60+5+50 = 115 > 100, so the 50 starts row two.
        if (rowWidth > 0 && rowWidth + getHgap() + d.width > maxWidth) {
          totalWidth = Math.max(totalWidth, rowWidth);
          totalHeight += rowHeight + getVgap();
          rowWidth = 0;
          rowHeight = 0;
        }
        rowWidth += (rowWidth > 0 ? getHgap() : 0) + d.width;
        rowHeight = Math.max(rowHeight, d.height);
      }
      totalWidth = Math.max(totalWidth, rowWidth);
      totalHeight += rowHeight;
      return new Dimension(totalWidth + insets.left + insets.right + getHgap() * 2,
          totalHeight + insets.top + insets.bottom + getVgap() * 2);
    }
  }
}
