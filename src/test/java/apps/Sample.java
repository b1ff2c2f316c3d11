package apps;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/**
 * Opens the stand-in's sample log as the program does, and runs test steps on the event thread.
 */
public class Sample {
  /**
   * A relative path, so the tests must run from the folder that holds stubs.
   */
  public static final String DAT = "stubs/FLY001.DAT";

  public static CsvView open() throws Exception {
    // The view is built and opened on the event thread, as Swing components need.
    return onEdt(() -> {
      CsvView csvView = new CsvView();
      if (!csvView.open(DAT)) {
        throw new IllegalStateException("the sample did not open");
      }
      return csvView;
    });
  }

  public static <T> T onEdt(Callable<T> step) throws Exception {
    AtomicReference<T> result = new AtomicReference<T>();
    AtomicReference<Exception> failure = new AtomicReference<Exception>();
    // Must not be called from the event thread, where invokeAndWait throws an Error, so steps
    // can't nest. An exception of the step is rethrown here as it is, not wrapped.
    SwingUtilities.invokeAndWait(() -> {
      try {
        result.set(step.call());
      } catch (Exception e) {
        failure.set(e);
      }
    });
    if (failure.get() != null) {
      throw failure.get();
    }
    return result.get();
  }

  /** The first component of that type below the container, in depth-first order. */
  public static <T extends Component> T find(Container container, Class<T> type) {
    return find(container, type, null);
  }

  /** The same, for a button with that text. */
  public static <T extends Component> T find(Container container, Class<T> type, String text) {
    for (Component c : container.getComponents()) {
      // With a text given, the type must be a button class, or the cast throws.
      if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) {
        return type.cast(c);
      }
      if (c instanceof Container) {
        T found = find((Container) c, type, text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** A showing dialog with that title, waiting up to that many seconds; null when none shows. */
  public static Window waitForDialog(String title, int seconds) throws InterruptedException {
    // Polls every 100 ms, seconds * 10 times: 5 seconds gives 50 looks. Zero or less returns null
    // without looking.
    for (int i = 0; i < seconds * 10; i++) {
      for (Window w : Window.getWindows()) {
        if (w.isShowing() && w instanceof java.awt.Dialog && title.equals(((java.awt.Dialog) w).getTitle())) {
          return w;
        }
      }
      Thread.sleep(100);
    }
    return null;
  }
}
