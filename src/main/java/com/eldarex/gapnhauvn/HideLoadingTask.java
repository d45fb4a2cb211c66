/*
 * RenderPostsTask posts this first. It stops and hides the post progress indicator and sets the
 * list's refreshed flag to true.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class HideLoadingTask implements Runnable {
    final RenderPostsTask owner;

    HideLoadingTask(RenderPostsTask renderPostsTask) {
        this.owner = renderPostsTask;
    }

    @Override
    public void run() {
        // refreshed marks that the first batch has begun rendering.
        this.owner.list.postProgress.stopProgress();
        this.owner.list.postProgress.setVisibility(View.GONE);
        this.owner.list.refreshed = true;
    }
}
