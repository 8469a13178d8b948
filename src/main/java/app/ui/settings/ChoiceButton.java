/*
 * Checkbox whose label is the configuration value keyed by its index; any change of its state
 * reports it to its ToggleGroup as the chosen item.
 */
package app.ui.settings;

import app.ui.ToggleGroup;
import app.ui.ToggleItem;

import java.awt.Checkbox;
import java.awt.ComponentOrientation;
import java.util.Properties;

/**
  * A Checkbox of a ToggleGroup, labelled from the configuration.
  */
public class ChoiceButton extends Checkbox implements ToggleItem {

  private ToggleGroup group;

  /**
    * @param index the key of the label in props.
    * @param props the configuration.
    * @param leftToRight true for left to right, false for right to left.
    */
  public ChoiceButton(int index, Properties props, boolean leftToRight) {
    super(props.getProperty(String.valueOf(index)));
    setComponentOrientation(leftToRight ? ComponentOrientation.LEFT_TO_RIGHT : ComponentOrientation.RIGHT_TO_LEFT);
    // Fires for deselection as well as selection, and needs setGroup to have run first, or group
    // is still null when the user clicks.
    addItemListener(e -> group.choose(this));
  }

  public void setSelected(boolean selected) {
    setState(selected);
  }

  public void setGroup(ToggleGroup group) {
    this.group = group;
  }
}
