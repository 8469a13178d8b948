package app.util;

import java.util.StringTokenizer;
import java.util.Vector;

/**
  * A reusable library of useful version-related procedures.
  */
public class VersionCheck {

  private static String[] lookupStrings = {
      decode(""),
      decode(""),
      decode(""),
      decode(""),
      decode(""),
      decode("")
    };

  /**
    * Undoes the XOR masking of a stored string.
    */
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 35;
          break;
        case 1:
          key = 108;
          break;
        case 2:
          key = 83;
          break;
        case 3:
          key = 88;
          break;
        default:
          key = 65;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  /**
    * Checks that the version read from the system properties
    * is at least the specified version.
    * @param minimumVersion the minimum acceptable version
    * @return true if it is, or false if not or if it cannot be determined.
    */
  public static boolean isVersionAtLeast(String minimumVersion) {
    try {
      String currentVersion = System.getProperty(lookupStrings[0]);
      return compareVersions(currentVersion, minimumVersion);
    } catch (SecurityException SE) {
      return false;
    }
  }

  /**
    * Reads a system property and returns zero or one depending on which
    * of the looked-up names it contains, or -1 if it contains none of them
    * or cannot be read.
    * @return zero, one, or -1.
    */
  public static int detectPlatform() {
    try {
      String osPropertyDomain = System.getProperty(lookupStrings[4]);
      if ((osPropertyDomain.indexOf(lookupStrings[5]) != -1) || (osPropertyDomain.indexOf(lookupStrings[2]) != -1)) {
        return 0;
      } else if ((osPropertyDomain.indexOf(lookupStrings[3]) != -1) || (osPropertyDomain.indexOf(lookupStrings[1]) != -1)) {
        return 1;
      }
      return -1;
    } catch (SecurityException SE) {
      return -1;
    }
  }

  /**
    * Compares two versions component by component.
    * @param currentVersion the current version installed.
    * @param minimumVersion the minimum version required.
    * @return true if both are given, parse as integers and the first
    * component that differs is higher in currentVersion, or none differs;
    * a missing component counts as zero.
    */
  public static boolean compareVersions(String currentVersion, String minimumVersion) {
    if ((currentVersion == null) || (minimumVersion == null)) {
      return false;
    } else {
      int[] current, required;
      try {
        current = parseVersion(currentVersion);
        required = parseVersion(minimumVersion);
      } catch (NumberFormatException nfe) {
        return false;
      }
      int compareLength = Math.max(current.length, required.length);
      for (int i = 0; i < compareLength; i++) {
        int have = (i < current.length) ? current[i] : 0;
        int need = (i < required.length) ? required[i] : 0;
        if (have != need) return have > need;
        // else keep looking
      }
      return true;
    }
  }

  /**
    * Parses the tokens of a version string into integers.
    * @param dottedVersion the version to be transformed into an int[]
    * for easier comparison against other versions.
    * @return an array containing the integer value of each token.
    * @throws NumberFormatException if a token is not an integer.
    */
  private static int[] parseVersion(String dottedVersion) throws NumberFormatException {
    Vector read = new Vector();
    StringTokenizer parser = new StringTokenizer(dottedVersion, ".", false);
    while (parser.hasMoreTokens()) {
      String currentToken = parser.nextToken();
      StringTokenizer underscoreParser = new StringTokenizer(currentToken, "_", false);
      while (underscoreParser.hasMoreTokens()) {
        read.addElement(underscoreParser.nextToken());
      }
    }
    int[] out = new int[read.size()];
    for (int i = 0; i < read.size(); i++) {
      out[i] = Integer.parseInt((String)read.elementAt(i));
    }
    return out;
  }
}
