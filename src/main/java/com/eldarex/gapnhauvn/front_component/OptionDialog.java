package com.eldarex.gapnhauvn.front_component;

/**
 * The same choice for the post's picture (0 = camera, 1 = gallery), reported to the activity
 * through ValueSelectListener.
 */
public class OptionDialog extends AvatarSourceDialog {

	@Override
	void report(int which) {
		((ValueSelectListener) getActivity()).onValueSelected(which);
	}
}
