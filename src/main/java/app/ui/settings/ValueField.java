/*
 * TextField filled with the configuration value keyed by its index; gaining focus makes it the
 * chosen item of its ToggleGroup, which then highlights its whole text and deselects the rest.
 */
package app.ui.settings;

import app.ui.ToggleGroup;
import app.ui.ToggleItem;

import java.awt.TextField;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Properties;

/**
  * A TextField of a ToggleGroup, holding a value of the configuration.
  * Selected, its whole text is selected.
  */
public class ValueField extends TextField implements ToggleItem {

  private ToggleGroup group;

  /**
    * @param index the key of the value in props.
    * @param props the configuration.
    */
  public ValueField(int index, Properties props) {
    super(props.getProperty(String.valueOf(index)));
    addFocusListener(new FocusAdapter() {
      public void focusGained(FocusEvent e) {
        // ValueField.this is the field; a plain this here would be the FocusAdapter.
        group.choose(ValueField.this);
      }
    });
  }

  public void setSelected(boolean selected) {
    if (selected) {
      selectAll();
    } else {
      // An empty range at 0 removes any highlighted text.
      select(0, 0);
    }
  }

  public void setGroup(ToggleGroup group) {
    this.group = group;
  }
}
