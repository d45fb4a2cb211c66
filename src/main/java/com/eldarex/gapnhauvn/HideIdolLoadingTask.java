package com.eldarex.gapnhauvn;

class HideIdolLoadingTask implements Runnable {
    final LoadIdolsTask owner;

    HideIdolLoadingTask(LoadIdolsTask loadIdolsTask) {
        this.owner = loadIdolsTask;
    }

    @Override
    public void run() {
        this.owner.list.memberProgress.stopProgress();
        // 8 is View.GONE. This hides the member list spinner.
        this.owner.list.memberProgress.setVisibility(8);
    }
}
