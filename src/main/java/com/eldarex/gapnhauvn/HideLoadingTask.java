package com.eldarex.gapnhauvn;

class HideLoadingTask implements Runnable {
    final RenderPostsTask owner;

    HideLoadingTask(RenderPostsTask renderPostsTask) {
        this.owner = renderPostsTask;
    }

    @Override
    public void run() {
        // 8 is View.GONE. refreshed marks that the first batch has begun rendering.
        this.owner.list.postProgress.stopProgress();
        this.owner.list.postProgress.setVisibility(8);
        this.owner.list.refreshed = true;
    }
}
