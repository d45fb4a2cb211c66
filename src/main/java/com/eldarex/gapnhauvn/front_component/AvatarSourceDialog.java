package com.eldarex.gapnhauvn.front_component;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Asks where the picture comes from and reports the choice (0 = camera, 1 = gallery) to the
 * activity through ItemSelectListener. An activity that does not listen gets nothing.
 */
public class AvatarSourceDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity())
				.setItems(new String[] { "Ch\u1ee5p \u1ea3nh", "Ch\u1ecdn \u1ea3nh c\u00f3 s\u1eb5n" },
						new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						report(which);
					}
				}).create();
	}

	void report(int which) {
		if (getActivity() instanceof ItemSelectListener) {
			((ItemSelectListener) getActivity()).onItemSelected(which);
		}
	}
}
