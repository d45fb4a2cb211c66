/*
 * Runs on the UI thread once LoadIdolsTask has finished gathering profiles. It stops the member
 * progress indicator and removes it from the layout.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class HideIdolLoadingTask implements Runnable {
    final LoadIdolsTask owner;

    HideIdolLoadingTask(LoadIdolsTask loadIdolsTask) {
        this.owner = loadIdolsTask;
    }

    @Override
    public void run() {
        this.owner.list.memberProgress.stopProgress();
        // This hides the member list spinner.
        this.owner.list.memberProgress.setVisibility(View.GONE);
    }
}
