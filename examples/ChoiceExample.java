/*
 * Loads a properties file named on the command line into a ConfigSource, loads the ModeSelector
 * state and prints whether it is enabled. It then shows a left-to-right ChoicePanel in an AWT
 * window, and closing the window ends the program.
 */
import app.config.ModeSelector;
import app.core.ConfigSource;
import app.ui.settings.ChoicePanel;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.InputStream;

/**
  * Shows the ChoicePanel of a configuration file in a window.
  * Run: java -cp target/classes examples/ChoiceExample.java FILE
  */
public class ChoiceExample {

  public static void main(String[] args) throws Exception {
    ConfigSource source;
    try (InputStream in = new FileInputStream(args[0])) {
      source = new ConfigSource(in);
    }
    ModeSelector.getInstance().load(null);
    System.out.println("enabled: " + ModeSelector.getInstance().isEnabled());

    ChoicePanel panel = new ChoicePanel(source, true);
    // Acquired before the frame is packed, so any image the panel adds is counted in the window
    // size.
    panel.acquireView();
    Frame frame = new Frame("ChoicePanel");
    frame.add(panel);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        frame.dispose();
        System.exit(0);
      }
    });
    frame.pack();
    frame.setVisible(true);
  }
}
