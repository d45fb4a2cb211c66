package com.eldarex.gapnhauvn;

import android.view.View;

class ScrollMembersDownTask implements Runnable {
    final HomeList list;

    ScrollMembersDownTask(HomeList homeList) {
        this.list = homeList;
    }

    @Override
    public void run() {
        // Scrolls the member list to its bottom.
        this.list.memberScroll.fullScroll(View.FOCUS_DOWN);
    }
}
