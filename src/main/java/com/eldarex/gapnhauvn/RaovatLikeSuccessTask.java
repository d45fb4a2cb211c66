/*
 * After a successful like, shows a confirmation toast and turns the post's like counter red. The
 * counter then shows the count stored in its tag plus one, and the clicked view's listener is
 * cleared so it cannot be liked again.
 */
package com.eldarex.gapnhauvn;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

class RaovatLikeSuccessTask implements Runnable {
	final LikeTask task;
	
	private final View view;

	RaovatLikeSuccessTask(LikeTask task, View view) {
		this.task = task;
		this.view = view;
	}

	@Override
	public void run() {
		Toast.makeText(task.home.getApplicationContext(),
				"Ba\u0323n v\u01b0\u0300a like chia se\u0309 tha\u0300nh c\u00f4ng!", Toast.LENGTH_SHORT)
				.show();
		// The counter is found through the clicked view's parent, so both must sit in the same row
		// layout.
		View parent = (View) view.getParent();
		TextView likeCount = (TextView) parent
				.findViewById(R.id.item_like_count);
		likeCount.setBackgroundResource(R.drawable.indicator_bg_red_small);
		// Counting from the tag rather than the text keeps the base fixed, e.g. tag 7 shows 8.
		int likeNumber = Integer.parseInt(likeCount.getTag().toString()) + 1;
		likeCount.setText("" + likeNumber);
		view.setOnClickListener(null);
	}
	
}
