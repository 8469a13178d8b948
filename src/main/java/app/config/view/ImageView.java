/*
 * Shows a single image drawn at the canvas origin and sized to the image itself; the constructor
 * blocks until the image has loaded, so the size is known when layout asks.
 */
package app.config.view;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

/**
  * A Canvas that shows one image at its own size.
  */
public class ImageView extends Canvas {

  private Image image;

  /**
    * Waits until the image is loaded.
    * @param image the image to show.
    */
  public ImageView(Image image) {
    this.image = image;
    MediaTracker tracker = new MediaTracker(this);
    tracker.addImage(image, 0);
    try {
      tracker.waitForID(0);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  public Dimension getPreferredSize() {
    return new Dimension(image.getWidth(this), image.getHeight(this));
  }

  public void paint(Graphics g) {
    g.drawImage(image, 0, 0, this);
  }
}
