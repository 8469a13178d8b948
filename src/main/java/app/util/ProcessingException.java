/*
 * ChainedException for data that cannot be processed, built either from a message or from the
 * Throwable that stopped the work.
 */
package app.util;

/**
  * A ChainedException thrown when data cannot be processed.
  */
public class ProcessingException extends ChainedException {

  /**
    * @param message an informative message describing this exception.
    */
  public ProcessingException(String message) {
    super(message);
  }

  /**
    * @param cause the Throwable that stopped the processing.
    */
  public ProcessingException(Throwable cause) {
    super(cause);
  }
}
