/*
 * Toasts the message of a failed like request on the UI thread. LikePostTask posts it when addLike
 * returns a code other than 0, and nothing else changes.
 */
package com.eldarex.gapnhauvn;

import android.widget.Toast;

import com.eldarex.gapnhauvn.obj.FundResult;

class LikeErrorTask implements Runnable {
    private final FundResult result;
    final LikePostTask owner;

    LikeErrorTask(LikePostTask likePostTask, FundResult fundResult) {
        this.owner = likePostTask;
        this.result = fundResult;
    }

    @Override
    public void run() {
        Toast.makeText(this.owner.list.getApplicationContext(), this.result.message, Toast.LENGTH_SHORT).show();
    }
}
