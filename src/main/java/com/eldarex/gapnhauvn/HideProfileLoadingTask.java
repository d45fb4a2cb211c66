package com.eldarex.gapnhauvn;

class HideProfileLoadingTask implements Runnable {
    final LoadProfileTask owner;

    HideProfileLoadingTask(LoadProfileTask loadProfileTask) {
        this.owner = loadProfileTask;
    }

    @Override
    public void run() {
        this.owner.list.postProgress.stopProgress();
        // 8 is View.GONE. This hides the profile loading spinner.
        this.owner.list.postProgress.setVisibility(8);
    }
}
