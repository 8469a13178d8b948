/*
 * Checks that ModeSelector.load(null) leaves the selector enabled both with no settings file and
 * with a file holding only an unrelated key, and which mode numbers are available.
 */
package app;

import static org.junit.Assert.*;

import app.config.ModeSelector;

import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ModeSelectorTest {

  @Rule
  public TemporaryFolder home = new TemporaryFolder();

  @Test
  public void loadFallsToBasicWithOrWithoutSettingsFile() throws Exception {
    String userHome = System.getProperty("user.home");
    try {
      // Points user.home at a temporary folder so that AppSettings reads that folder; the finally
      // block restores the old value for later tests.
      System.setProperty("user.home", home.getRoot().getPath());
      ModeSelector.getInstance().load(null);
      assertTrue(ModeSelector.getInstance().isEnabled());

      Files.writeString(new File(home.getRoot(), ".app-settings.properties").toPath(), "other=1\n");
      ModeSelector.getInstance().load(null);
      assertTrue(ModeSelector.getInstance().isEnabled());
    } finally {
      System.setProperty("user.home", userHome);
    }
    assertTrue(ModeSelector.isModeAvailable(0));
    assertFalse(ModeSelector.isModeAvailable(7));
  }
}
