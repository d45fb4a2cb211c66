/*
 * Shows the server's message for a failed room post like as a short toast. LikeRoomPostRunnable
 * posts it to the UI thread when addLike returns a nonzero code.
 */
package com.eldarex.gapnhauvn;

import android.widget.Toast;

import com.eldarex.gapnhauvn.obj.FundResult;

class LikeRoomPostErrorRunnable implements Runnable {
    final LikeRoomPostRunnable task;
    private final FundResult result;

    LikeRoomPostErrorRunnable(LikeRoomPostRunnable task, FundResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        Toast.makeText(this.task.room.getApplicationContext(), this.result.message, Toast.LENGTH_SHORT).show();
    }
}
