package com.eldarex.gapnhauvn;

class ScrollMembersDownTask implements Runnable {
    final HomeList list;

    ScrollMembersDownTask(HomeList homeList) {
        this.list = homeList;
    }

    @Override
    public void run() {
        // 130 is View.FOCUS_DOWN, so this scrolls the member list to its bottom.
        this.list.memberScroll.fullScroll(130);
    }
}
