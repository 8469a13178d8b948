/*
 * Builds an AWT settings panel that shows one row of toggle items, in one of three arrangements
 * chosen by a layout number in the ConfigSource's properties. The constructor stores the loader
 * and direction, then initLayout parses the number and calls one layout method. That method places
 * the items in a GridBagLayout row, mirrored when leftToRight is false, puts them in a
 * ToggleGroup, registers the group with ActionHub and refreshes it. Only the image arrangement
 * creates imageView, and acquireView and releaseView count users so that the image sits in column
 * 0 while the count is positive.
 */
package app.ui.settings;

import app.core.ConfigSource;
import app.config.view.ImageView;
import app.ui.ActionHub;
import app.ui.ToggleGroup;
import app.ui.ToggleItem;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Toolkit;
import java.util.Properties;

public class ChoicePanel extends Panel
{
	/**
	 * Supplies both the properties that pick and fill the layout and the decoding of the image
	 * property.
	 */
	ConfigSource loader = null;
	private final int padding = 5;
	private boolean leftToRight = true;
	/**
	 * Number of acquireView calls not yet matched by releaseView; it decides when the image is
	 * attached or removed.
	 */
	private int activeCount = 0;
	/**
	 * Stays null unless layoutImageVariant ran, so for the other two layouts acquireView and
	 * releaseView only adjust the count and revalidate.
	 */
	private ImageView imageView;
	/**
	 * The static strings array is set when the class loads, before any instance exists, so this
	 * initializer can read it.
	 */
	private final String imageKey = strings[1];

    public ChoicePanel(ConfigSource loader_, boolean leftToRight_)
	{
	    this.loader = loader_;
	    this.leftToRight = leftToRight_;
	    this.activeCount = 0;
	    this.imageView = null;

	    // Must run after loader and leftToRight are set, because the layout methods read both.
	    this.initLayout();
	}

	/**	Called by each user of this ChoicePanel. There may be several users of
	 *	this panel. If the first one does this (acquire), we attach the image to
	 *	the panel. If no one uses this panel anymore, the image is removed.
	 */
	public void acquireView()
	{
	    this.activeCount++;

	    // Only the step from 0 to 1 attaches the image, so three acquires in a row add it once.
	    if(this.activeCount == 1)
	    {
    	    if (this.imageView != null)
    	    {
    			// Column 0 of row 0 is left empty by layoutImageVariant, so the image takes that
    			// cell.
    			GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
    			Insets insets = new Insets(padding, padding, padding, padding);
    			gridBagConstraints2.insets = insets;
    			gridBagConstraints2.gridy   = 0;
    			gridBagConstraints2.gridx   = 0;
    			gridBagConstraints2.weightx = 1.0;
    			gridBagConstraints2.anchor  = GridBagConstraints.CENTER;
    			add(this.imageView, gridBagConstraints2);
    			// Lays the panel out again so the newly added image gets a size and position.
    			this.validate();
    		}

    	}
	}

	public void releaseView()
	{
        this.activeCount--;

	    // Uses <= 0, so the image is removed once the count falls back to zero, and the check
	    // still holds if the count has gone below zero.
	    if(this.activeCount <= 0)
	    {
	        // only the image layout has an image to remove
	        if (this.imageView != null)
	            this.remove(this.imageView);
	        // Revalidates even when no image was removed.
	        this.validate();
	    }
	}

	private void initLayout()
	{
	    Properties props = this.loader.getProperties();
	    int layout = 0;

		try
		{
		    // A missing property gives null, and parseInt then throws NumberFormatException, so
		    // the catch sets layout to 0.
		    layout = Integer.parseInt(props.getProperty(strings[0]));
		}
		catch (Exception e)
		{
			layout = 0;
		}

        // default falls through into case 1, so 0, a failed parse or any number other than 2 or 3
        // selects the image variant.
        switch(layout)
        {
        default:
        case 1: this.layoutImageVariant(props); break;
        case 2: this.layoutFourItems  (props); break;
        case 3: this.layoutTwoItems   (props); break;
        }
    }

    /**
     * Places three ChoiceButtons (indexes 0, 2 and 3) in columns 1 to 3 and keeps column 0 for the
     * image added by acquireView; b2 is always in the middle, and b1 and b3 swap ends with the
     * direction.
     */
    private void layoutImageVariant(Properties props)
    {
		ToggleItem b1 = new ChoiceButton(0, props, leftToRight);
		ToggleItem b2 = new ChoiceButton(2, props, leftToRight);
		ToggleItem b3 = new ChoiceButton(3, props, leftToRight);

		b1.setSize(240, 20);
		b2.setSize(240, 20);
		b3.setSize(240, 20);

        this.setLayout(new GridBagLayout());

		GridBagConstraints gridBagConstraints1;

		// image ...
		gridBagConstraints1 = new java.awt.GridBagConstraints();

		Insets insets1 = new Insets(padding, padding, padding, padding);	// white space around

		gridBagConstraints1.insets = insets1;
		gridBagConstraints1.gridy   = 0;
		gridBagConstraints1.gridx   = 0;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.anchor  = GridBagConstraints.CENTER;
		// The image bytes come from this property via loader.decode, and the resulting ImageView
		// is only stored here, not added to the panel.
		String image_enc_b64 = props.getProperty(imageKey);
		byte[] image_enc = this.loader.decode(image_enc_b64);
		Image image = Toolkit.getDefaultToolkit().createImage(image_enc);
	  	this.imageView = new ImageView(image);

		// first column
		insets1 = new Insets(padding, padding, padding, padding);			// white space around

		gridBagConstraints1.insets = insets1;
		gridBagConstraints1.gridy   = 0;
		gridBagConstraints1.gridx   = 1;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.anchor  = GridBagConstraints.CENTER;

		// Column 1 gets b1 for left-to-right and b3 otherwise; column 3 below does the reverse.
		if(leftToRight)
			this.add((Component) b1, gridBagConstraints1);
		else
			this.add((Component) b3, gridBagConstraints1);

		// second column
		gridBagConstraints1 = new java.awt.GridBagConstraints();

		insets1 = new Insets(padding, padding, padding, padding);			// white space around

		gridBagConstraints1.insets = insets1;
		gridBagConstraints1.gridy   = 0;
		gridBagConstraints1.gridx   = 2;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.anchor  = GridBagConstraints.CENTER;
		this.add((Component) b2, gridBagConstraints1);

		// third column
		gridBagConstraints1 = new java.awt.GridBagConstraints();

		insets1 = new Insets(padding, padding, padding, padding);			// white space around

		gridBagConstraints1.insets = insets1;
		gridBagConstraints1.gridy   = 0;
		gridBagConstraints1.gridx   = 3;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.anchor  = GridBagConstraints.CENTER;

		if(leftToRight)
			this.add((Component) b3, gridBagConstraints1);
		else
			this.add((Component) b1, gridBagConstraints1);

		// put all into group
		this.validate();
		// Items join the group in the order b1, b2, b3, whatever their visual order.
		ToggleGroup rg = new ToggleGroup();
		rg.addItem(b1);
		rg.addItem(b2);
		rg.addItem(b3);
		ActionHub.getInstance().register(rg);
		ActionHub.getInstance().refresh();
    }

/**
 * Places one ChoiceButton (index 5) and three ValueFields (indexes 6, 9, 10) in columns 0 to 3;
 * left-to-right gives b2, b3, b4, b1 and the other direction the full mirror b1, b4, b3, b2.
 */
private void layoutFourItems(Properties props)
{
	ToggleItem b1 = new ChoiceButton(5, props, leftToRight);
	ToggleItem b2 = new ValueField(6, props);
	ToggleItem b3 = new ValueField(9, props);
	ToggleItem b4 = new ValueField(10, props);
	b1.setSize(200,20);
	b2.setSize(120, 20);
	b3.setSize(120, 20);
	b4.setSize(120, 20);

	this.setLayout(new GridBagLayout());

	GridBagConstraints gridBagConstraints2;
	gridBagConstraints2 = new java.awt.GridBagConstraints();

	Insets insets2 = new Insets(15, 15, 15, 15);	// white space around
	gridBagConstraints2.insets = insets2;
	gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
	gridBagConstraints2.gridy   = 0;
	gridBagConstraints2.gridx   = 0;
	gridBagConstraints2.weightx = 1.0;
	gridBagConstraints2.anchor  = GridBagConstraints.CENTER;
	if(leftToRight)
		this.add((Component) b2, gridBagConstraints2);
	else
		this.add((Component) b1, gridBagConstraints2);

	gridBagConstraints2 = new java.awt.GridBagConstraints();
	insets2 = new Insets(15, 15, 15, 15);			// white space around
	gridBagConstraints2.insets = insets2;
	gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
	gridBagConstraints2.gridy   = 0;
	gridBagConstraints2.gridx   = 1;
	gridBagConstraints2.weightx = 1.0;
	gridBagConstraints2.anchor  = GridBagConstraints.CENTER;
	if(leftToRight)
		this.add((Component) b3, gridBagConstraints2);
	else
		this.add((Component) b4, gridBagConstraints2);

	gridBagConstraints2 = new java.awt.GridBagConstraints();
	insets2 = new Insets(15, 15, 15, 15);			// white space around
	gridBagConstraints2.insets = insets2;
	gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
	gridBagConstraints2.gridy   = 0;
	gridBagConstraints2.gridx   = 2;
	gridBagConstraints2.weightx = 1.0;
	gridBagConstraints2.anchor  = GridBagConstraints.CENTER;
	if(leftToRight)
		this.add((Component) b4, gridBagConstraints2);
	else
		this.add((Component) b3, gridBagConstraints2);

	// This last column sets no fill, unlike columns 0 to 2, which stretch horizontally.
	gridBagConstraints2 = new java.awt.GridBagConstraints();
	insets2 = new Insets(15, 15, 15, 15);			// white space around
	gridBagConstraints2.insets = insets2;
	gridBagConstraints2.gridy   = 0;
	gridBagConstraints2.gridx   = 3;
	gridBagConstraints2.weightx = 1.0;
	gridBagConstraints2.anchor  = GridBagConstraints.CENTER;
	if(leftToRight)
		this.add((Component) b1, gridBagConstraints2);
	else
		this.add((Component) b2, gridBagConstraints2);

	// put all into group
	ToggleGroup rg = new ToggleGroup();
	rg.addItem(b1);
	rg.addItem(b2);
	rg.addItem(b3);
	rg.addItem(b4);
	ActionHub.getInstance().register(rg);
	ActionHub.getInstance().refresh();
}

/**
 * Places two ChoiceButtons (indexes 0 and 1) in columns 0 and 1, swapped when leftToRight is
 * false, with 15-pixel insets.
 */
private void layoutTwoItems(Properties props)
{
	ChoiceButton b1 = new ChoiceButton(0, props, leftToRight);
	ChoiceButton b2 = new ChoiceButton(1, props, leftToRight);
	b1.setSize(200, 20);
	b2.setSize(200, 20);

    this.setLayout(new GridBagLayout());

	GridBagConstraints gridBagConstraints1;
	gridBagConstraints1 = new java.awt.GridBagConstraints();

	Insets insets1 = new Insets(15, 15, 15, 15);			// white space around

	gridBagConstraints1.insets = insets1;
	gridBagConstraints1.gridy   = 0;
	gridBagConstraints1.gridx   = 0;
	gridBagConstraints1.weightx = 1.0;
	gridBagConstraints1.anchor  = GridBagConstraints.CENTER;

	if (leftToRight) this.add(b1, gridBagConstraints1);
	else this.add(b2, gridBagConstraints1);

	gridBagConstraints1 = new java.awt.GridBagConstraints();
	insets1 = new Insets(15, 15, 15, 15);			// white space around
	gridBagConstraints1.insets = insets1;
	gridBagConstraints1.gridy   = 0;
	gridBagConstraints1.gridx   = 1;
	gridBagConstraints1.weightx = 1.0;
	gridBagConstraints1.anchor  = GridBagConstraints.CENTER;

	if(leftToRight)
		this.add(b2, gridBagConstraints1);
	else
		this.add(b1, gridBagConstraints1);

	// put all into group
	ToggleGroup rg = new ToggleGroup();
	rg.addItem(b1);
	rg.addItem(b2);
	ActionHub.getInstance().register(rg);
	ActionHub.getInstance().refresh();

}

/**
 * Entry 0 is the property key read for the layout number and entry 1 is the image property key;
 * both are unmasked once, when the class loads.
 */
private static String[] strings = {
	unmask("") ,
	unmask("")
}	;

// reverses the XOR masking of the stored strings
private static String unmask(String masked)
{
	char[] chars = masked.toCharArray();
	// XORs each char with one of five masks picked by i % 5, so applying the same masks again
	// restores the input, and an empty input returns an empty string.
	for (int i = 0; i < chars.length; i++)
	{
		int mask;
		switch (i % 5)
		{
		case 0: mask = 41; break;
		case 1: mask = 56; break;
		case 2: mask = 57; break;
		case 3: mask = 34; break;
		default: mask = 41; break;
		}
		chars[i] = (char) (chars[i] ^ mask);
	}
	// intern makes equal results share a single String instance.
	return new String(chars).intern();
}

}
