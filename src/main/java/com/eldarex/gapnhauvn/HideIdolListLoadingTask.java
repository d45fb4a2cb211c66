package com.eldarex.gapnhauvn;

class HideIdolListLoadingTask implements Runnable {
    final IdolList list;

    HideIdolListLoadingTask(IdolList idolList) {
        this.list = idolList;
    }

    @Override
    public void run() {
        this.list.postProgress.stopProgress();
        // 8 is View.GONE. This hides the post list spinner.
        this.list.postProgress.setVisibility(8);
    }
}
