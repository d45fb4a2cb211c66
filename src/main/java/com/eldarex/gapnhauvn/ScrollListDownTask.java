package com.eldarex.gapnhauvn;

class ScrollListDownTask implements Runnable {
    final HomeList list;

    ScrollListDownTask(HomeList homeList) {
        this.list = homeList;
    }

    @Override
    public void run() {
        // 130 is View.FOCUS_DOWN, so this scrolls the post list to its bottom.
        this.list.postScroll.fullScroll(130);
    }
}
