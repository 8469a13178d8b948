package app.util;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class ByteUtils {

  /**
    * Message of the exception thrown by copyRange.
    */
  private static String indexErrorMessage;

  static {
    char[] chars = "".toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 71;
          break;
        case 1:
          key = 43;
          break;
        case 2:
          key = 120;
          break;
        case 3:
          key = 28;
          break;
        default:
          key = 58;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    indexErrorMessage = new String(chars).intern();
  }

  /**
    * Creates a little-endian array of bytes representing the specified
    * signed integer. In JAVA, int is always 32 bits.
    * @param value the signed integer to convert to a byte array.
    * @return a little-endian array of bytes representing the specified
    * signed integer.
    * @see bytesToInt
    */
  static public byte[] intToBytes(int value) {
    byte[] array = new byte[4];
    for (int i = 0; i < array.length; i++) {
      array[i] = (byte) (255 & (value >> (8 * i)));
    }
    return array;
  }

  /**
    * Creates a signed integer from the specified little-endian
    * array of bytes. If <code>intBytes</code> is null or shorter
    * than four bytes, the nonexistent bytes are assumed to have had
    * a value of zero.
    * @param intBytes the little-endian array of bytes to convert to a
    * signed integer. May be null.
    * @return the signed integer represented by <code>intBytes</code>
    * @see intToBytes
    */
  static public int bytesToInt(byte[] intBytes) {
    if (intBytes == null) {
      intBytes = new byte[0];
    }
    int rc = 0;
    int complete = (4 <= intBytes.length) ? 4 : intBytes.length;
    for (int i = 0; i < complete; i++) {
      rc += (255 & intBytes[i]) << (8 * i);
    }
    return rc;
  }

  /**
    * Creates a little-endian array of bytes representing the specified
    * signed integer. In JAVA, long is always 64 bits.
    * @param value the signed integer to convert to a byte array.
    * @return a little-endian array of bytes representing the specified
    * signed integer.
    * @see bytesToLong
    */
  static public byte[] longToBytes(long value) {
    byte[] array = new byte[8];
    for (int i = 0; i < array.length; i++) {
      array[i] = (byte) (255 & ((int)(value >> (8 * i))));
    }
    return array;
  }

  /**
    * Creates a signed integer from the specified little-endian
    * array of bytes. If <code>longBytes</code> is null or shorter
    * than eight bytes, the nonexistent bytes are assumed to have had
    * a value of zero.
    * @param longBytes the little-endian array of bytes to convert to a
    * signed integer. May be null.
    * @return the signed integer represented by <code>longBytes</code>
    * @see longToBytes
    */
  static public long bytesToLong(byte[] longBytes) {
    long rc = 0;
    if (longBytes == null) {
      longBytes = new byte[0];
    }
    int complete = (8 <= longBytes.length) ? 8 : longBytes.length;
    for (int i = 0; i < complete; i++) {
      rc += (255L & longBytes[i]) << (8 * i);
    }
    return rc;
  }

  /**
    * The value of the specified byte read as unsigned:
    * an integer in the range 0-255.
    * @param b the byte to re-represent
    * @return the unsigned integer value of the specified byte
    */
  public static int unsignedByte(byte b) {
    return b < 0
    ? 256 + b
    : b;
  }

  /**
    * Determines if two arrays are equal by comparing length
    * and then comparing each value.
    * @param array1 the first array to be tested for equality.
    * @param array2 the second array to be tested for equality.
    * @return true iff both are null, or array1 and array2 are of the
    * same length and have precisely the same sequence of values.
    */
  public static boolean arrayEquals(byte[] array1, byte[] array2) {
    if ((array1 == null) && (array2 == null)) {
      return true;
    } else if ((array1 == null) || (array2 == null)) {
      return false;
    } else if (array1.length != array2.length) {
      return false;
    } else {
      boolean same = true;
      for (int i = 0; (i < array1.length) && (same == true) ; i++) {
        if (array1[i] != array2[i]) {
          same = false;
        }
      }
      return same;
    }
  }

  /**
    * Concatenates <code>array1</code> and <code>array2</code>.
    * Returns null if both are null; if either is null or empty,
    * the other array itself is returned.
    * @param array1 the first array to be concatenated.
    * @param array2 the second array to be concatenated.
    * @return an array of bytes concatenating the first array with the second.
    */
  public static byte[] concat(byte[] array1, byte[] array2) {
    if ((array1 == null) && (array2 == null)) {
      return null;
    } else if ((array1 == null) || (array1.length == 0)) {
      return array2;
    } else if ((array2 == null) || (array2.length == 0)) {
      return array1;
    } else {
      byte[] out = new byte[array1.length + array2.length];
      System.arraycopy(array1, 0, out, 0, array1.length);
      System.arraycopy(array2, 0, out, array1.length, array2.length);
      return out;
    }
  }

  /**
    * Clones a range of bytes from an existing array.
    * @param source the byte[] from which a range is to be copied.
    * @param start the first byte to be copied.
    * @param length the number of bytes to be copied.
    * @return a newly-allocated byte[] which is a copy of the range.
    * @throws ArrayIndexOutOfBoundsException if start+length exceeds
    * source.length or length is negative.
    */
  public static byte[] copyRange(byte[] source, int start, int length) throws ArrayIndexOutOfBoundsException {
    if ((start+length > source.length) || (length < 0)) {
      throw new ArrayIndexOutOfBoundsException(indexErrorMessage);
    }
    byte[] copy = new byte[length];
    System.arraycopy(source, start, copy, 0, copy.length);
    return copy;
  }

  /**
    * Reads the given stream until its read method reports end of stream.
    * @param input the InputStream from which a byte[] is to be read.
    * @return the read data, as a newly-allocated byte array, empty
    * if the stream holds no data.
    * @throws IOException if there is a problem reading the input.
    */
  public static byte[] readAll(InputStream input) throws IOException {
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    byte[] current = new byte[128];
    int read = 0;
    while ((input.available() >= 0) && (read >= 0)) {
      read = input.read(current, 0, current.length);
      if (read >= 1) {
        stream.write(current, 0, read);
      }
    }
    return stream.toByteArray();
  }

  /**
    * Performs GZIP compression on an existing array.
    * @param source the byte array to be compressed.
    * @return a newly-allocated byte[] which is compressed.
    * @throws ProcessingException if there is a problem compressing
    * the requested data.
    */
  public static byte[] gzip(byte[] source) throws ProcessingException {
    try {
      ByteArrayOutputStream compressedBytes = new ByteArrayOutputStream();
      GZIPOutputStream compressionStream = new GZIPOutputStream(compressedBytes);
      compressionStream.write(source, 0, source.length);
      compressionStream.finish();
      compressionStream.close();
      compressedBytes.close();
      return compressedBytes.toByteArray();
    } catch (IOException IOE) {
      throw new ProcessingException(IOE);
    }
  }

  /**
    * Performs GZIP decompression on an existing array.
    * @param source the byte array to be decompressed.
    * @return a newly-allocated byte[] which is decompressed.
    * @throws ProcessingException if there is a problem decompressing
    * the requested data.
    */
  public static byte[] gunzip(byte[] source) throws ProcessingException {
    try {
      ByteArrayInputStream compressedStream = new ByteArrayInputStream(source);
      GZIPInputStream decompressor = new GZIPInputStream(compressedStream);
      byte[] rc;
      try {
        rc = readAll(new BufferedInputStream(decompressor));
      } finally {
        decompressor.close();
      }
      compressedStream.close();
      return rc;
    } catch (IOException IOE) {
      throw new ProcessingException(IOE);
    }
  }
}
