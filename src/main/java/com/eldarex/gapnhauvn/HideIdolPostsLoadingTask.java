package com.eldarex.gapnhauvn;

class HideIdolPostsLoadingTask implements Runnable {
    final LoadIdolPostsTask owner;

    HideIdolPostsLoadingTask(LoadIdolPostsTask loadIdolPostsTask) {
        this.owner = loadIdolPostsTask;
    }

    @Override
    public void run() {
        this.owner.list.postProgress.stopProgress();
        // 8 is View.GONE. This hides the profile loading spinner.
        this.owner.list.postProgress.setVisibility(8);
    }
}
