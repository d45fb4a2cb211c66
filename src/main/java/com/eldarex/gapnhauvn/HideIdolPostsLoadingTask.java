/*
 * Stops the idol list's post progress indicator on the UI thread. LoadIdolPostsTask posts it there
 * once the posts have been fetched.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class HideIdolPostsLoadingTask implements Runnable {
    final LoadIdolPostsTask owner;

    HideIdolPostsLoadingTask(LoadIdolPostsTask loadIdolPostsTask) {
        this.owner = loadIdolPostsTask;
    }

    @Override
    public void run() {
        this.owner.list.postProgress.stopProgress();
        // This hides the post list spinner.
        this.owner.list.postProgress.setVisibility(View.GONE);
    }
}
