/*
 * Runs on the UI thread after a like has been stored. It confirms with a fixed toast, raises the
 * like counter next to the tapped view by one and disables further taps on that view.
 */
package com.eldarex.gapnhauvn;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

class LikeIdolSuccessUi implements Runnable {

	final LikeIdolTask task;

	private final View view;

	LikeIdolSuccessUi(LikeIdolTask task, View view) {

		this.task = task;
		this.view = view;
	}

	@Override
	public void run() {

		Toast.makeText(this.task.idolList.getApplicationContext(),
				"Ba\u0323n v\u01b0\u0300a like chia se\u0309 tha\u0300nh c\u00f4ng!", Toast.LENGTH_SHORT).show();

		TextView txtCount = (TextView) ((View) this.view.getParent())
				.findViewById(R.id.item_like_count);
		txtCount.setBackgroundResource(R.drawable.indicator_bg_red_small);
		// The new count comes from the counter's tag, not its shown text. A tag of "4" shows 5,
		// and a non-numeric tag throws NumberFormatException.
		txtCount.setText(Integer.parseInt(txtCount.getTag().toString()) + 1
				+ "");

		this.view.setOnClickListener(null);
	}

}
