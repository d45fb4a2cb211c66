package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.FundResult;
import com.eldarex.gapnhauvn.obj.LikeRequest;

import java.util.Calendar;
import java.util.TimeZone;

class LikeTask implements Runnable {
	final ChatRoom room;
	private final int itemId;
	private final View view;
	LikeTask(ChatRoom room, int id, View view) {
		this.room = room;
		this.itemId = id;
		this.view = view;
	}

	@Override
	public void run() {
		LikeRequest like = new LikeRequest(0, itemId, MainApplication.getCurrentUser().username,
				Calendar.getInstance(
						TimeZone.getTimeZone("GMT")).getTimeInMillis(),1);
		FundResult result = MainApplication.getCommentStore().sendLike(like);

		if (result.code != 0) {
			this.room.runOnUiThread(new ShowLikeErrorRunnable(this, result));
			return;
		}
		like.id = result.id;
		MainApplication.getStorage().saveLike(like);
		this.room.runOnUiThread(new ShowLikeSuccessRunnable(this, view));
	}

}
