/*
 * Scrolls PictureView's main ScrollView to the bottom, reaching the view through the
 * PostCommentSuccess that posted it and that task's own parent.
 */
package com.eldarex.gapnhauvn;

import android.widget.ScrollView;

class ScrollToBottom implements Runnable {
    final PostCommentSuccess parent;

    ScrollToBottom(PostCommentSuccess task) {
        this.parent = task;
    }

    public void run() {
        parent.parent.view.mainScroll.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
