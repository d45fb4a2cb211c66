package com.eldarex.gapnhauvn;

class ShowIdolWidgetTask implements Runnable {
    final IdolList list;

    ShowIdolWidgetTask(IdolList quanTamPeopleList) {
        this.list = quanTamPeopleList;
    }

    @Override
    public void run() {
        // 0 is View.VISIBLE.
        this.list.postMoreButton.setVisibility(0);
    }
}
