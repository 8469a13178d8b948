/*
 * Collects ToggleGroups in one process-wide list, so that a single refresh call resets the
 * selection of every registered group.
 */
package app.ui;

import java.util.Vector;

/**
  * Keeps the registered ToggleGroups. ActionHub is a singleton.
  */
public class ActionHub {

  private static ActionHub instance = new ActionHub();

  public static ActionHub getInstance() {
    return instance;
  }

  /**
   * Groups stay registered for the life of the process; nothing here removes them.
   */
  private Vector<ToggleGroup> groups = new Vector<ToggleGroup>();

  private ActionHub() {
  }

  public synchronized void register(ToggleGroup group) {
    groups.addElement(group);
  }

  /**
    * Has every registered group select its chosen item and deselect the rest.
    */
  public synchronized void refresh() {
    for (ToggleGroup group : groups) {
      group.refresh();
    }
  }
}
