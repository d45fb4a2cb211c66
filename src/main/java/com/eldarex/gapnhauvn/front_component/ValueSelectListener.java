package com.eldarex.gapnhauvn.front_component;

/**
 * Receives the choice made in OptionDialog: 0 = camera, 1 = gallery.
 */
public interface ValueSelectListener {
	public void onValueSelected(int value);
}
