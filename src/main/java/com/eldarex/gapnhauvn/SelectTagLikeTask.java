/*
 * Posts a type 1 like for an item on a worker thread. On success it saves the like and updates the
 * count through LikeCountUpdater, and otherwise it shows a toast through ToastMessageTask on
 * ChatTagSelect's UI thread.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.FundResult;
import com.eldarex.gapnhauvn.obj.LikeRequest;

import java.util.Calendar;
import java.util.TimeZone;

class SelectTagLikeTask implements Runnable {
	final ChatTagSelect activity;
	private final int itemId;
	private final View view;
	SelectTagLikeTask(ChatTagSelect activity, int itemId, View view) {
		this.activity = activity;
		this.itemId = itemId;
		this.view = view;
	}

	@Override
	public void run() {
		LikeRequest like = new LikeRequest(0, itemId, MainApplication.getCurrentUser().username,
				Calendar.getInstance(
						TimeZone.getTimeZone("GMT")).getTimeInMillis(), 1);
		FundResult result = MainApplication.getSocialApi().addLike(like);

		// A nonzero code stops here, and nothing is stored locally.
		if (result.code != 0) {
			this.activity.runOnUiThread(new ToastMessageTask(this, result));
			return;
		}
		// The coins field of the reply becomes the stored like's id.
		like.id = result.coins;
		MainApplication.getLikeHelper().insert(like);
		this.activity.runOnUiThread(new LikeCountUpdater(this, view));
	}

}
