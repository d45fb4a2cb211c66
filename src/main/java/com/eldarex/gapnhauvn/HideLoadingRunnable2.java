package com.eldarex.gapnhauvn;

import android.view.View;

class HideLoadingRunnable2 implements Runnable {
    final LoadPostsTask owner;
    
    HideLoadingRunnable2(LoadPostsTask owner) {
        this.owner = owner;
    }
    
    /**
     * LoadPostsTask posts this to the UI thread, because it changes view state.
     */
    public void run() {
        this.owner.room.progressWheel.stop();
        this.owner.room.progressWheel.setVisibility(View.GONE);
    }
}
