package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.FundResult;
import com.eldarex.gapnhauvn.obj.LikeRequest;

import java.util.Calendar;
import java.util.TimeZone;

class LikeTask implements Runnable {
	final RaovatTagHome home;
	
	private final int postId;
	private final View view;

	LikeTask(RaovatTagHome home, int postId, View view) {
		this.home = home;
		this.postId = postId;
		this.view = view;
	}

	@Override
	public void run() {
		// The timestamp is epoch millis; type 3 matches the type MoreLoadTask passes to hasLiked.
		LikeRequest tag = new LikeRequest(0, postId,
				MainApplication.getCurrentUser().username, Calendar
						.getInstance(TimeZone.getTimeZone("GMT"))
						.getTimeInMillis(), 3);
		FundResult ret = MainApplication.getLikeApi().sendLike(tag);
		// Only on code 0 is the like stored locally, with ret.coins as its id.
		if (ret.code == 0) {
			tag.id = ret.coins;
			MainApplication.getLikeDb().insert(tag);
			home.runOnUiThread(new LikeSuccessTask2(this, view));
		} else {
			home.runOnUiThread(new LikeErrorToastTask(this, ret));
		}
	}
	
}
