package com.eldarex.gapnhauvn;

class ShowIdolWidgetTask implements Runnable {
    final IdolList list;

    ShowIdolWidgetTask(IdolList idolList) {
        this.list = idolList;
    }

    @Override
    public void run() {
        // 0 is View.VISIBLE.
        this.list.postMoreButton.setVisibility(0);
    }
}
