/*
 * Runs on the profile screen's UI thread after a like has been stored. It confirms with a fixed
 * toast, bumps the like counter and removes the click listener so the post cannot be liked twice.
 */
package com.eldarex.gapnhauvn;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

class LikeProfileSuccessUi implements Runnable {
	
	final LikeProfileTask task;

	private final View view;

	LikeProfileSuccessUi(LikeProfileTask task, View view) {
		
		this.task = task;
		this.view = view;
	}

	@Override
	public void run() {

		Toast.makeText(this.task.profile.getApplicationContext(),
				"Ba\u0323n v\u01b0\u0300a like chia se\u0309 tha\u0300nh c\u00f4ng!",
				Toast.LENGTH_SHORT).show();

		// The counter is found through the tapped view's parent, so item_like_count must sit under
		// that same parent.
		TextView txtCount = (TextView) ((View) this.view.getParent())
				.findViewById(R.id.item_like_count);
		txtCount.setBackgroundResource(R.drawable.indicator_bg_red_small);
		// The count is read from the tag, so a tag of "7" shows 8.
		txtCount.setText(Integer.parseInt(txtCount.getTag().toString()) + 1
				+ "");
		
		this.view.setOnClickListener(null);
	}
	
}
