/*
 * Sends a like for postId from a worker thread on behalf of the signed-in user, stamped with the
 * current GMT time. On a zero result code it stores the request locally and posts
 * LikeProfileSuccessUi. Any other code posts LikeProfileErrorUi with the result.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.FundResult;
import com.eldarex.gapnhauvn.obj.LikeRequest;

import java.util.Calendar;
import java.util.TimeZone;

class LikeProfileTask implements Runnable {

	final MemberProfile profile;

	private final int postId;

	private final View view;

	LikeProfileTask(MemberProfile profile, int postId, View view) {

		this.profile = profile;
		this.postId = postId;
		this.view = view;
	}

	@Override
	public void run() {

		LikeRequest request = new LikeRequest(0, this.postId,
				MainApplication.getCurrentUser().username, Calendar
						.getInstance(TimeZone.getTimeZone("GMT"))
						.getTimeInMillis(), 1);

		FundResult result = MainApplication.getSocialApi().addLike(request);

		if (result.code == 0) {

			// The server's coins field carries the new record id.
			request.id = result.coins;
			MainApplication.getLikeHelper().insert(request);

			this.profile.runOnUiThread(new LikeProfileSuccessUi(this, this.view));
			
		} else {
			
			this.profile.runOnUiThread(new LikeProfileErrorUi(this, result));
		}
	}
}
