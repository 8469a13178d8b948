/*
 * Checks ChoicePanel through its components: which items a layout value yields and in what order,
 * how the image joins and leaves under acquireView and releaseView, and how choosing one item
 * deselects the others. Panels are built from in-memory property text.
 */
package app;

import static org.junit.Assert.*;

import app.config.view.ImageView;
import app.core.ConfigSource;
import app.ui.ActionHub;
import app.ui.settings.ChoiceButton;
import app.ui.settings.ChoicePanel;
import app.ui.settings.ValueField;

import java.awt.Checkbox;
import java.awt.Component;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import javax.imageio.ImageIO;
import org.junit.Test;

public class ChoicePanelTest {

  private static final String VALUES = "0=zero\n1=one\n2=two\n3=three\n5=five\n6=six\n9=nine\n10=ten\n";

  private static ChoicePanel panel(String layout, boolean leftToRight) throws Exception {
    // The layout line comes first, ahead of the numbered values; ISO-8859-1 is the encoding
    // Properties.load expects from a byte stream.
    ConfigSource source = new ConfigSource(new ByteArrayInputStream(("=" + layout + "\n" + VALUES).getBytes("ISO-8859-1")));
    return new ChoicePanel(source, leftToRight);
  }

  private static String pngBase64() throws Exception {
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    // A 6 by 4 image, so the image test can check that the view takes the width of 6.
    ImageIO.write(new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB), "png", png);
    return Base64.getEncoder().encodeToString(png.toByteArray());
  }

  /** The kind and text of each component, in column order. */
  private static List<String> columns(ChoicePanel panel) {
    List<String> out = new ArrayList<String>();
    for (Component c : panel.getComponents()) {
      if (c instanceof ChoiceButton) {
        out.add("button " + ((Checkbox) c).getLabel());
      } else if (c instanceof ValueField) {
        out.add("field " + ((TextField) c).getText());
      } else {
        out.add(c.getClass().getSimpleName());
      }
    }
    return out;
  }

  @Test
  public void layoutNumberChoosesItems() throws Exception {
    // Layout 3 gives buttons for keys 0 and 1; passing false for leftToRight reverses the column
    // order.
    assertEquals(List.of("button zero", "button one"), columns(panel("3", true)));
    assertEquals(List.of("button one", "button zero"), columns(panel("3", false)));
    // Layout 2 gives fields for keys 6, 9 and 10 and then a button for key 5, again reversed when
    // right to left.
    assertEquals(List.of("field six", "field nine", "field ten", "button five"), columns(panel("2", true)));
    assertEquals(List.of("button five", "field ten", "field nine", "field six"), columns(panel("2", false)));
    // An image value gives buttons for keys 0, 2 and 3, and no ImageView until the view is
    // acquired.
    assertEquals(List.of("button zero", "button two", "button three"), columns(panel(pngBase64(), true)));
    assertEquals(List.of("button three", "button two", "button zero"), columns(panel(pngBase64(), false)));
  }

  @Test
  public void imageJoinsAtFirstAcquireAndLeavesAtLastRelease() throws Exception {
    ChoicePanel panel = panel(pngBase64(), true);
    panel.acquireView();
    panel.acquireView();
    // Two acquires add a single ImageView after the three buttons, at index 3.
    assertEquals(4, panel.getComponentCount());
    ImageView image = (ImageView) panel.getComponent(3);
    assertEquals(6, image.getPreferredSize().width);
    panel.releaseView();
    assertEquals(4, panel.getComponentCount());
    panel.releaseView();
    // Only the second release removes the image, restoring the three buttons.
    assertEquals(List.of("button zero", "button two", "button three"), columns(panel));
  }

  @Test
  public void choosingAnItemDeselectsTheOthers() throws Exception {
    ChoicePanel two = panel("3", true);
    Checkbox first = (Checkbox) two.getComponent(0);
    Checkbox second = (Checkbox) two.getComponent(1);
    assertTrue(first.getState());
    assertFalse(second.getState());
    // Delivers a selected event to the second box's item listener, which makes that box its
    // group's choice.
    second.dispatchEvent(new ItemEvent(second, ItemEvent.ITEM_STATE_CHANGED, second, ItemEvent.SELECTED));
    // Refreshing every registered group must keep that choice rather than fall back to the first
    // item.
    ActionHub.getInstance().refresh();
    assertFalse(first.getState());
    assertTrue(second.getState());

    ChoicePanel four = panel("2", true);
    Checkbox five = (Checkbox) four.getComponent(3);
    TextField nine = (TextField) four.getComponent(1);
    // In this group the button for five starts selected and the field for nine shows no
    // highlighted text.
    assertTrue(five.getState());
    assertEquals("", nine.getSelectedText());
    // Calls each focus listener directly, the same path a real focus change takes into ValueField.
    for (FocusListener listener : nine.getFocusListeners()) {
      listener.focusGained(new FocusEvent(nine, FocusEvent.FOCUS_GAINED));
    }
    assertEquals("nine", nine.getSelectedText());
    assertFalse(five.getState());
  }
}
