/*
 * Empties PictureView's comment list on the UI thread so that LoadCommentsTask can refill it
 * without duplicate rows.
 */
package com.eldarex.gapnhauvn;

class ClearCommentsTask implements Runnable {
    final LoadCommentsTask parent;

    ClearCommentsTask(LoadCommentsTask task) {
        this.parent = task;
    }

    public void run() {
        parent.view.commentWrapper.removeAllViews();
    }
}
