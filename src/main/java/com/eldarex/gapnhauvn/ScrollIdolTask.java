package com.eldarex.gapnhauvn;

import android.view.View;

class ScrollIdolTask implements Runnable {
    final IdolList list;

    ScrollIdolTask(IdolList idolList) {
        this.list = idolList;
    }

    @Override
    public void run() {
        // Scrolls the post list to its bottom.
        this.list.postScroll.fullScroll(View.FOCUS_DOWN);
    }
}
