/*
 * Shows the server's message in a short toast and then closes the profile screen.
 * CheckProfileViewsTask posts it when the view check returns an error.
 */
package com.eldarex.gapnhauvn;

import android.widget.Toast;

import com.eldarex.gapnhauvn.obj.FundResult;

class ShowProfileErrorUi implements Runnable {

	final CheckProfileViewsTask task;

	private final FundResult result;

	ShowProfileErrorUi(CheckProfileViewsTask task, FundResult result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public void run() {

		Toast.makeText(this.task.profile.getApplicationContext(),
				this.result.message, Toast.LENGTH_SHORT).show();

		this.task.profile.finish();
	}

}
