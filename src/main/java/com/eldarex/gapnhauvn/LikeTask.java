/*
 * Posts a like to the social API on a worker thread and saves it locally when the API accepts it.
 * Which constructor was used decides the path: a room-built task likes with type 1 and reports
 * through ChatRoom, while a home-built task likes with type 3 and reports through RaovatTagHome.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.FundResult;
import com.eldarex.gapnhauvn.obj.LikeRequest;

import java.util.Calendar;
import java.util.TimeZone;

class LikeTask implements Runnable {
	final ChatRoom room;
	final RaovatTagHome home;
	private final int itemId;
	private final View view;
	/**
	 * Leaving home null is what sends run down the ChatRoom path.
	 */
	LikeTask(ChatRoom room, int id, View view) {
		this.room = room;
		this.home = null;
		this.itemId = id;
		this.view = view;
	}

	/**
	 * Leaving room null means only home-side UI runnables may be used.
	 */
	LikeTask(RaovatTagHome home, int postId, View view) {
		this.room = null;
		this.home = home;
		this.itemId = postId;
		this.view = view;
	}

	@Override
	public void run() {
		if (home != null) {
			runForHome();
			return;
		}
		// Type 1 marks a chat room like. The first 0 is the id, set later from the server reply.
		LikeRequest like = new LikeRequest(0, itemId, MainApplication.getCurrentUser().username,
				Calendar.getInstance(
						TimeZone.getTimeZone("GMT")).getTimeInMillis(),1);
		FundResult result = MainApplication.getSocialApi().addLike(like);

		// Any nonzero code is a failure. The toast shows result.message, and nothing is stored.
		if (result.code != 0) {
			this.room.runOnUiThread(new ShowLikeErrorRunnable(this, result));
			return;
		}
		// The coins field of the reply is reused as the new like's id.
		like.id = result.coins;
		MainApplication.getLikeHelper().insert(like);
		this.room.runOnUiThread(new ShowLikeSuccessRunnable(this, view));
	}

	private void runForHome() {
		// The timestamp is epoch millis; type 3 matches the type MoreLoadTask passes to exists.
		LikeRequest like = new LikeRequest(0, itemId,
				MainApplication.getCurrentUser().username, Calendar
						.getInstance(TimeZone.getTimeZone("GMT"))
						.getTimeInMillis(), 3);
		FundResult ret = MainApplication.getSocialApi().addLike(like);
		// Only on code 0 is the like stored locally, with ret.coins as its id.
		if (ret.code == 0) {
			like.id = ret.coins;
			MainApplication.getLikeHelper().insert(like);
			home.runOnUiThread(new RaovatLikeSuccessTask(this, view));
		} else {
			home.runOnUiThread(new LikeErrorToastTask(this, ret));
		}
	}

}
