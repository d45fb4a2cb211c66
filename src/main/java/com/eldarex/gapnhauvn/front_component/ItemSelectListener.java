package com.eldarex.gapnhauvn.front_component;

/**
 * Receives the choice made in AvatarSourceDialog: 0 = camera, 1 = gallery.
 */
public interface ItemSelectListener {
	public void onItemSelected(int position);
}
