/*
 * Shows the server's message from a failed add-favourite request as a short toast on the profile
 * screen. AddFavoriteTask posts it to the UI thread.
 */
package com.eldarex.gapnhauvn;

import android.widget.Toast;

import com.eldarex.gapnhauvn.obj.FundResult;

class AddFavoriteErrorUi implements Runnable {

	final AddFavoriteTask task;

	private final FundResult result;

	AddFavoriteErrorUi(AddFavoriteTask task, FundResult result) {

		this.task = task;
		this.result = result;
	}

	@Override
	public void run() {

		Toast.makeText(this.task.profile.getApplicationContext(),
				this.result.message, Toast.LENGTH_SHORT).show();
	}

}
