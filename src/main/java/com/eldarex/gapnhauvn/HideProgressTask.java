/*
 * RenderPostsTask posts this after rendering a batch. It stops the post progress indicator and
 * hides it, and leaves refreshed unchanged.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class HideProgressTask implements Runnable {
    final RenderPostsTask owner;

    HideProgressTask(RenderPostsTask renderPostsTask) {
        this.owner = renderPostsTask;
    }

    @Override
    public void run() {
        this.owner.list.postProgress.stopProgress();
        this.owner.list.postProgress.setVisibility(View.GONE);
    }
}
