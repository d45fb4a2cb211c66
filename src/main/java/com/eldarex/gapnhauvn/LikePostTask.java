/*
 * Sends a like for one post to the social API from a worker thread. On success it stores the like
 * locally, then posts either the success task or the error task to the UI thread.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.FundResult;
import com.eldarex.gapnhauvn.obj.LikeRequest;

import java.util.Calendar;
import java.util.TimeZone;

class LikePostTask implements Runnable {
    private final View view;
    private final int postId;
    final HomeList list;

    LikePostTask(HomeList homeList, int postId, View view) {
        this.list = homeList;
        this.postId = postId;
        this.view = view;
    }

    @Override
    public void run() {
        // The id starts at 0 and the time is current GMT milliseconds. The final 1 is the same
        // value RenderPostsTask passes to exists() when checking posts.
        LikeRequest like = new LikeRequest(0, this.postId, MainApplication.getCurrentUser().username, Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis(), 1);
        FundResult fundResult = MainApplication.getSocialApi().addLike(like);
        if (fundResult.code == 0) {
            // On success the coins field carries the new like's id, and the local copy keeps that
            // id.
            like.id = fundResult.coins;
            MainApplication.getLikeHelper().insert(like);
            this.list.runOnUiThread(new LikeSuccessTask(this, view));
            return;
        }
        this.list.runOnUiThread(new LikeErrorTask(this, fundResult));
    }
}
