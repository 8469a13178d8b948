/*
 * Holds configuration properties read once from a stream at construction, hands out the live
 * Properties object and decodes Base64 values.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.Base64;
import java.util.Properties;

/**
  * The configuration a ChoicePanel is built from: a set of properties.
  */
public class ConfigSource {

  private Properties properties = new Properties();

  /**
    * Loads the configuration from a properties stream.
    * @param input the stream to read.
    * @throws IOException if the stream cannot be read.
    */
  public ConfigSource(InputStream input) throws IOException {
    properties.load(input);
  }

  /**
   * Returns the field itself, so changes made by any caller are seen by every later reader.
   */
  public Properties getProperties() {
    return properties;
  }

  /**
    * @param encoded a Base64 value of the configuration.
    * @return the bytes it encodes.
    */
  public byte[] decode(String encoded) {
    // Uses the basic Base64 alphabet; text outside it raises IllegalArgumentException.
    return Base64.getDecoder().decode(encoded);
  }
}
