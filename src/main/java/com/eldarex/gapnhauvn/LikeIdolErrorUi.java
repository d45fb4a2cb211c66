/*
 * Shows, on the IdolList screen's UI thread, a short toast with the message returned by a failed
 * like request.
 */
package com.eldarex.gapnhauvn;

import android.widget.Toast;

import com.eldarex.gapnhauvn.obj.FundResult;

class LikeIdolErrorUi implements Runnable {

	final LikeIdolTask task;

	private final FundResult result;

	LikeIdolErrorUi(LikeIdolTask task, FundResult result) {

		this.task = task;
		this.result = result;
	}

	@Override
	public void run() {

		Toast.makeText(this.task.idolList.getApplicationContext(),
				this.result.message, Toast.LENGTH_SHORT).show();
	}

}
