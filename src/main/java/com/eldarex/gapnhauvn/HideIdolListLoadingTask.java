/*
 * Stops the IdolList post progress indicator and hides it with GONE, so the indicator takes no
 * layout space.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class HideIdolListLoadingTask implements Runnable {
    final IdolList list;

    HideIdolListLoadingTask(IdolList idolList) {
        this.list = idolList;
    }

    @Override
    public void run() {
        this.list.postProgress.stopProgress();
        // This hides the post list spinner.
        this.list.postProgress.setVisibility(View.GONE);
    }
}
