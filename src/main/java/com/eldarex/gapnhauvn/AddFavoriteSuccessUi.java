/*
 * Runs on the UI thread after AddFavoriteTask has stored a new fan record. It confirms with a
 * short fixed toast that names the profile's user, then switches the tapped control to its active
 * look.
 */
package com.eldarex.gapnhauvn;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

class AddFavoriteSuccessUi implements Runnable {

	final AddFavoriteTask task;

	private final View view;

	AddFavoriteSuccessUi(AddFavoriteTask task, View view) {

		this.task = task;
		this.view = view;
	}

	@Override
	public void run() {

		// The toast comes first. The lines that follow cast the view to a LinearLayout whose child
		// 0 is an ImageView and child 1 a TextView, so any other layout throws ClassCastException.
		Toast.makeText(
				this.task.profile.getApplicationContext(),
				"Ba\u0323n \u0111a\u0303 th\u00eam " + this.task.profile.username
						+ " va\u0300o danh sa\u0301ch theo do\u0303i!", Toast.LENGTH_SHORT)
				.show();

		((ImageView) ((LinearLayout) this.view).getChildAt(0))
				.setImageDrawable(this.task.profile.getResources().getDrawable(
						R.drawable.ico_like_active));
		((TextView) ((LinearLayout) this.view).getChildAt(1))
				.setTextColor(this.task.profile.getResources().getColor(
						R.color.Red));

		// Removing the click listener stops a second tap from sending the same favourite again.
		this.view.setOnClickListener(null);
	}

}
