/*
 * Looks up single saved settings in a properties file under the user's home directory through one
 * shared instance; each lookup rereads the whole file.
 */
package app.settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
  * The saved settings of the application: a properties file in the
  * user's home directory. AppSettings is a singleton.
  */
public class AppSettings {

  /**
    * Name of the settings file in the user's home directory.
    */
  public static final String FILE_NAME = ".app-settings.properties";

  private static AppSettings instance = new AppSettings();

  public static AppSettings getInstance() {
    return instance;
  }

  private AppSettings() {
  }

  /**
    * Reads a saved setting.
    * @param key the name of the setting.
    * @param defaultValue returned when the file holds no such setting.
    * @return the saved value, or defaultValue.
    * @throws IOException if the settings file cannot be read.
    */
  public String getProperty(String key, String defaultValue) throws IOException {
    Properties props = new Properties();
    // user.home is read on every call, so changing that system property redirects later lookups.
    File file = new File(System.getProperty("user.home"), FILE_NAME);
    // A missing file raises FileNotFoundException, an IOException, instead of yielding
    // defaultValue; defaultValue applies only when the file exists but lacks the key.
    try (InputStream in = new FileInputStream(file)) {
      props.load(in);
    }
    return props.getProperty(key, defaultValue);
  }
}
