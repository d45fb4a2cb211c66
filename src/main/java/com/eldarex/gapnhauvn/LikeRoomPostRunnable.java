/*
 * Sends a like for one room post off the UI thread and reports the outcome on the UI thread. A
 * zero result code stores the like locally and updates the row, and any other code shows the error
 * toast.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.FundResult;
import com.eldarex.gapnhauvn.obj.LikeRequest;

import java.util.Calendar;
import java.util.TimeZone;

class LikeRoomPostRunnable implements Runnable {
    final UserPost_Room room;
    private final int postId;
    private final View itemView;

    LikeRoomPostRunnable(UserPost_Room room, int postId, View itemView) {
        this.room = room;
        this.postId = postId;
        this.itemView = itemView;
    }

    @Override
    public void run() {
        LikeRequest request = new LikeRequest(0, this.postId, MainApplication.getCurrentUser().username, Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis(), 1);
        FundResult result = MainApplication.getSocialApi().addLike(request);
        if (result.code == 0) {
            // The server returns the new like's id in the coins field. The id replaces the
            // placeholder 0 before the local insert.
            request.id = result.coins;
            MainApplication.getLikeHelper().insert(request);
            this.room.runOnUiThread(new LikeRoomPostSuccessRunnable(this, this.itemView));
        } else {
            this.room.runOnUiThread(new LikeRoomPostErrorRunnable(this, result));
        }
    }
}
