package com.eldarex.gapnhauvn;

import android.view.View;

class ScrollListDownTask implements Runnable {
    final HomeList list;

    ScrollListDownTask(HomeList homeList) {
        this.list = homeList;
    }

    @Override
    public void run() {
        // Scrolls the post list to its bottom.
        this.list.postScroll.fullScroll(View.FOCUS_DOWN);
    }
}
