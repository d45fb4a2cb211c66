/*
 * Runs on the UI thread after a chat room like succeeds. It shows a confirmation toast, raises the
 * sibling like counter by one, turns it red and removes the button's click listener.
 */
package com.eldarex.gapnhauvn;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

class ShowLikeSuccessRunnable implements Runnable {
	final LikeTask task;
	private final View view;
	ShowLikeSuccessRunnable (LikeTask task, View view){
		this.task = task;
		this.view = view;
	}
	@Override
	public void run() {
		Toast.makeText(this.task.room.getApplicationContext(),"Ba\u0323n v\u01b0\u0300a like chia se\u0309 tha\u0300nh c\u00f4ng!", Toast.LENGTH_SHORT).show();
		// Update button.
		TextView vcount= (TextView)((View)this.view.getParent()).findViewById(R.id.item_like_count);
		vcount.setBackgroundResource(R.drawable.indicator_bg_red_small);
		// The view's tag holds the original count as text, so a tag of "4" shows 5. A non-numeric
		// tag makes parseInt throw.
		vcount.setText(String.valueOf(Integer.parseInt(vcount.getTag().toString())+1));
		// Removing the listener stops the same view from sending a second like.
		this.view.setOnClickListener(null);
	}
}
