/*
 * Defines what a ToggleGroup calls on its members: the group hands itself over when the item is
 * added, and later switches each member's selected state.
 */
package app.ui;

/**
  * An item of a ToggleGroup.
  */
public interface ToggleItem {

  void setSize(int width, int height);

  /**
    * Called by the group to select or deselect this item.
    */
  void setSelected(boolean selected);

  /**
    * Called by the group the item is added to; the item tells that
    * group when the user chooses it.
    */
  void setGroup(ToggleGroup group);
}
