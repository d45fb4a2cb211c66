package com.eldarex.gapnhauvn;

class ScrollIdolTask implements Runnable {
    final IdolList list;

    ScrollIdolTask(IdolList idolList) {
        this.list = idolList;
    }

    @Override
    public void run() {
        // 130 is View.FOCUS_DOWN, so this scrolls the post list to its bottom.
        this.list.postScroll.fullScroll(130);
    }
}
