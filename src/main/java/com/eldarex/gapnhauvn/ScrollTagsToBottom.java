/*
 * Scrolls RaovatTagHome's postScroll to its bottom edge using fullScroll(FOCUS_DOWN), which also
 * moves focus toward the bottom.
 */
package com.eldarex.gapnhauvn;

import android.widget.ScrollView;

class ScrollTagsToBottom implements Runnable {
    final RaovatTagHome activity;

    ScrollTagsToBottom(RaovatTagHome home) {
        this.activity = home;
    }

    public void run() {
        activity.postScroll.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
