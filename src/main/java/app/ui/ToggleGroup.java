/*
 * Tracks the item a user last chose among its ToggleItems and tells every item whether it is that
 * one.
 */
package app.ui;

import java.util.Vector;

/**
  * A group of exclusive items: the chosen one is selected, the others not.
  */
public class ToggleGroup {

  private Vector<ToggleItem> items = new Vector<ToggleItem>();

  private ToggleItem chosen = null;

  public void addItem(ToggleItem item) {
    items.addElement(item);
    item.setGroup(this);
  }

  /**
    * Called by an item when the user chooses it.
    * @param item the chosen item.
    */
  public void choose(ToggleItem item) {
    chosen = item;
    refresh();
  }

  /**
    * Selects the chosen item, the first one until the user chooses
    * another, and deselects the rest.
    */
  void refresh() {
    // With no choice yet, the first item counts as chosen; on an empty group firstElement throws
    // NoSuchElementException, so items must be added before any refresh.
    ToggleItem current = (chosen != null) ? chosen : items.firstElement();
    for (ToggleItem item : items) {
      item.setSelected(item == current);
    }
  }
}
