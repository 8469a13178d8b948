/*
 * Checks the utility classes: little-endian number conversion and byte array helpers in ByteUtils,
 * gzip round trips, the stack trace of ChainedException, the first-in first-out ObjectQueue and
 * version string comparison.
 */
package app;

import static org.junit.Assert.*;

import app.util.ByteUtils;
import app.util.ChainedException;
import app.util.ObjectQueue;
import app.util.ProcessingException;
import app.util.VersionCheck;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import org.junit.Test;

public class UtilTest {

  @Test
  public void numbersToAndFromLittleEndianBytes() {
    // Least significant byte first: 0x01020304 becomes 4, 3, 2, 1.
    assertArrayEquals(new byte[] {4, 3, 2, 1}, ByteUtils.intToBytes(0x01020304));
    assertEquals(-2, ByteUtils.bytesToInt(ByteUtils.intToBytes(-2)));
    // Shorter arrays are read too: bytes 1, 2 give 1 + 2*256 = 0x0201, and null gives 0.
    assertEquals(0x0201, ByteUtils.bytesToInt(new byte[] {1, 2}));
    assertEquals(0, ByteUtils.bytesToInt(null));
    long big = 0x8070605040302010L;
    assertEquals(0x10, ByteUtils.longToBytes(big)[0]);
    assertEquals(big, ByteUtils.bytesToLong(ByteUtils.longToBytes(big)));
    // -1 reads as 255, while 127 is unchanged.
    assertEquals(255, ByteUtils.unsignedByte((byte) -1));
    assertEquals(127, ByteUtils.unsignedByte((byte) 127));
  }

  @Test
  public void arraysCompareJoinAndCopy() {
    byte[] a = {1, 2, 3};
    // Two nulls are equal; null against an array, or arrays differing in length or in any byte,
    // are not.
    assertTrue(ByteUtils.arrayEquals(null, null));
    assertTrue(ByteUtils.arrayEquals(a, new byte[] {1, 2, 3}));
    assertFalse(ByteUtils.arrayEquals(a, null));
    assertFalse(ByteUtils.arrayEquals(a, new byte[] {1, 2}));
    assertFalse(ByteUtils.arrayEquals(a, new byte[] {1, 2, 4}));
    assertArrayEquals(new byte[] {1, 2, 3, 9}, ByteUtils.concat(a, new byte[] {9}));
    // Joining with null returns the other array itself rather than a copy, and two nulls give
    // null.
    assertSame(a, ByteUtils.concat(null, a));
    assertNull(ByteUtils.concat(null, null));
    // copyRange takes an offset and a length: offset 1 with length 2 yields 2, 3, while offset 2
    // with length 2 would need index 3 and throws.
    assertArrayEquals(new byte[] {2, 3}, ByteUtils.copyRange(a, 1, 2));
    try {
      ByteUtils.copyRange(a, 2, 2);
      fail();
    } catch (ArrayIndexOutOfBoundsException expected) {
    }
  }

  @Test
  public void readAllAndGzipRoundTrip() throws Exception {
    byte[] data = new byte[1000];
    for (int i = 0; i < data.length; i++) {
      data[i] = (byte) (i % 7);
    }
    assertArrayEquals(data, ByteUtils.readAll(new ByteArrayInputStream(data)));
    assertArrayEquals(data, ByteUtils.gunzip(ByteUtils.gzip(data)));
    try {
      // Raw bytes without a gzip header must fail as a ProcessingException wrapping the
      // IOException.
      ByteUtils.gunzip(data);
      fail();
    } catch (ProcessingException expected) {
      assertTrue(expected.getCause() instanceof IOException);
    }
  }

  @Test
  public void chainedExceptionPrintsNestedTraceAfterItsOwn() {
    IllegalStateException inner = new IllegalStateException("inner");
    ChainedException outer = new ChainedException("outer", inner);
    assertSame(inner, outer.getCause());
    StringWriter text = new StringWriter();
    outer.printStackTrace(new PrintWriter(text));
    String printed = text.toString();
    // The outer exception's header comes first, and the cause's trace appears after this test's
    // own stack frame.
    assertTrue(printed.startsWith("app.util.ChainedException: outer"));
    assertTrue(printed.lastIndexOf("java.lang.IllegalStateException: inner")
        > printed.indexOf("chainedExceptionPrintsNestedTraceAfterItsOwn"));
  }

  @Test
  public void queueIsFirstInFirstOut() throws Exception {
    ObjectQueue queue = new ObjectQueue();
    queue.enqueue("a");
    queue.enqueue("b");
    assertEquals("a", queue.peek());
    // Items leave in the order they were added, and peek does not remove one.
    assertEquals("a", queue.dequeue());
    assertEquals("b", queue.dequeue());
    assertEquals(0, queue.size());
    // An empty queue throws ProcessingException for both peek and dequeue.
    try {
      queue.peek();
      fail();
    } catch (ProcessingException expected) {
    }
    try {
      queue.dequeue();
      fail();
    } catch (ProcessingException expected) {
    }
  }

  @Test
  public void firstDifferingComponentDecidesVersion() {
    // True when the first version is at least the second, as decided by the first differing
    // component; equal versions also count.
    assertTrue(VersionCheck.compareVersions("1.4", "1.3"));
    assertTrue(VersionCheck.compareVersions("1.3.1", "1.2.2"));
    assertTrue(VersionCheck.compareVersions("1.4.2_05", "1.4.2_05"));
    assertFalse(VersionCheck.compareVersions("1.2.9", "1.3"));
    // Parts after an underscore count too, so 04 below 05 gives false, and a non-numeric component
    // such as x also gives false.
    assertFalse(VersionCheck.compareVersions("1.4.2_04", "1.4.2_05"));
    assertFalse(VersionCheck.compareVersions("1.x", "1.3"));
  }
}
