package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.FundResult;
import com.eldarex.gapnhauvn.obj.LikeRequest;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Sends one like for the post postId from a worker thread, then posts the success or error UI
 * back to the list screen.
 */
class LikeIdolTask implements Runnable {

	final IdolList idolList;

	private final int postId;

	private final View view;

	LikeIdolTask(IdolList idolList, int postId, View view) {

		this.idolList = idolList;
		this.postId = postId;
		this.view = view;
	}

	@Override
	public void run() {

		LikeRequest request = new LikeRequest(0, this.postId,
				MainApplication.getCurrentUser().username, Calendar
						.getInstance(TimeZone.getTimeZone("GMT"))
						.getTimeInMillis(), 1);

		// Network call; this must stay off the UI thread.
		FundResult result = MainApplication.getSocialApi().addLike(request);

		// Code 0 means success, and the returned coins value becomes the like's id before it is
		// stored locally.
		if (result.code == 0) {

			request.id = result.coins;
			MainApplication.getLikeHelper().insert(request);

			this.idolList.runOnUiThread(new LikeIdolSuccessUi(this, this.view));

		} else {

			this.idolList.runOnUiThread(new LikeIdolErrorUi(this, result));

		}
	}

}
