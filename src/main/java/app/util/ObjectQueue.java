package app.util;

import java.util.Vector;

/**
  * A queue for any object type.
  * @see app.util.ProcessingException
  */
public class ObjectQueue {

  /**
    * The queued objects, head first.
    */
  protected Vector items = new Vector();

  /**
    * Message of the exception thrown when the queue is empty.
    */
  private static String emptyMessage;

  static {
    char[] chars = "".toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 124;
          break;
        case 1:
          key = 30;
          break;
        case 2:
          key = 67;
          break;
        case 3:
          key = 73;
          break;
        default:
          key = 54;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    emptyMessage = new String(chars).intern();
  }

  /**
    * @return the number of elements in the queue.
    */
  public int size() {
    return items.size();
  }

  /**
    * Inserts an object in the queue.
    * @param job the new object to be queued.
    */
  public synchronized void enqueue(Object job) {
    items.addElement(job);
  }

  /**
    * Removes and returns the object at the head of the queue.
    * @return the object at the head of the queue.
    * @throws ProcessingException if there are no objects in the queue.
    */
  public synchronized Object dequeue() throws ProcessingException {
    if (size() <= 0) {
      throw new ProcessingException(emptyMessage);
    }
    Object next = items.elementAt(0);
    items.removeElementAt(0);
    return next;
  }

  /**
    * Returns the object at the head of the queue.
    * @return the object at the head of the queue.
    * @throws ProcessingException if there are no objects in the queue.
    */
  public synchronized Object peek() throws ProcessingException {
    if (size() <= 0) {
      throw new ProcessingException(emptyMessage);
    }
    return items.elementAt(0);
  }
}
