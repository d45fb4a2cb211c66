/*
 * On the UI thread, stops the room's progress wheel and hides it with GONE, so it takes no layout
 * space.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class HideSalePostsLoadingRunnable implements Runnable {
    final LoadPostsTask owner;
    
    HideSalePostsLoadingRunnable(LoadPostsTask owner) {
        this.owner = owner;
    }
    
    public void run() {
        this.owner.room.progressWheel.stop();
        this.owner.room.progressWheel.setVisibility(View.GONE);
    }
}
