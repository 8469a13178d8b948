package app.util;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
  * An Exception that supports chaining.
  * @see app.util.ProcessingException
  */
public class ChainedException extends Exception {

  Throwable cause;

  /**
    * Printed between the stack trace of this exception and the stack
    * trace of the nested exception.
    */
  private static String causeHeader;

  static {
    char[] chars = "".toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 117;
          break;
        case 1:
          key = 65;
          break;
        case 2:
          key = 81;
          break;
        case 3:
          key = 18;
          break;
        default:
          key = 91;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    causeHeader = new String(chars).intern();
  }

  /**
    * Constructs a ChainedException without a message and without
    * a nested Exception.
    */
  public ChainedException() {}

  /**
    * Constructs a ChainedException with a message and no nested
    * exception.
    * @param message an informative message describing this exception.
    */
  public ChainedException(String message) {
    super(message);
  }

  /**
    * Constructs a ChainedException with a message and a nested
    * exception.
    * @param cause a Throwable (typically an Exception) whose stack trace
    * will also be printed with the stack trace of this object.
    * @param message an informative message describing this exception.
    */
  public ChainedException(String message, Throwable cause) {
    this(message);
    this.cause = cause;
  }

  /**
    * Constructs a ChainedException without a message but with
    * a nested exception.
    * @param cause a Throwable (typically an Exception) whose stack trace
    * will also be printed with the stack trace of this object.
    */
  public ChainedException(Throwable cause) {
    this();
    this.cause = cause;
  }

  /**
    * @return a reference to the nested Throwable, or null if
    * there is no nested throwable.
    */
  public Throwable getCause() {
    return cause;
  }

  /**
    * Prints a stack trace for this exception, followed by a stack
    * trace for the nested exception, if any.
    */
  public void printStackTrace() {
    super.printStackTrace(System.err);
    if (cause != null) {
      System.err.print(causeHeader);
      cause.printStackTrace(System.err);
    }
  }

  /**
    * Prints a stack trace for this exception, followed by a stack
    * trace for the nested exception, if any.
    * @param stream the PrintStream to use.
    */
  public void printStackTrace(PrintStream stream) {
    super.printStackTrace(stream);
    if (cause != null) {
      stream.print(causeHeader);
      cause.printStackTrace(stream);
    }
  }

  /**
    * Prints a stack trace for this exception, followed by a stack
    * trace for the nested exception, if any.
    * @param writer the PrintWriter to use.
    */
  public void printStackTrace(PrintWriter writer) {
    super.printStackTrace(writer);
    if (cause != null) {
      writer.print(causeHeader);
      cause.printStackTrace(writer);
    }
  }
}
