/*
 * Sends a like for one sale post from a worker thread. On code 0 it stores the like in the local
 * like cache and posts LikeSalePostSuccessRunnable. Any other code posts LikeSalePostErrorRunnable
 * with the result.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.FundResult;
import com.eldarex.gapnhauvn.obj.LikeRequest;

import java.util.Calendar;
import java.util.TimeZone;

class LikeRunnable implements Runnable {
    final SalePost_Room room;
    private final View btnLike;
    private final int postId;
    
    LikeRunnable(SalePost_Room room, int postId, View btnLike) {
        this.room = room;
        this.postId = postId;
        this.btnLike = btnLike;
    }
    
    public void run() {
        // The id starts at 0 and the time is in epoch milliseconds. 3 is the same value
        // LoadPostsTask passes to exists.
        LikeRequest request = new LikeRequest(0, this.postId, MainApplication
                .getCurrentUser().username, Calendar.getInstance(TimeZone
                .getTimeZone("GMT")).getTimeInMillis(), 3);
        FundResult result = MainApplication.getSocialApi().addLike(request);
        // Only code 0 counts as success. result.coins then becomes request.id, replacing the
        // initial 0 before the request is inserted into the local like cache.
        if (result.code == 0) {
            request.id = result.coins;
            MainApplication.getLikeHelper().insert(request);
            this.room.runOnUiThread(new LikeSalePostSuccessRunnable(this, this.btnLike));
        } else {
            this.room.runOnUiThread(new LikeSalePostErrorRunnable(this, result));
        }
    }
}
