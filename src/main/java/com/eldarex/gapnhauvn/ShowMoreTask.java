package com.eldarex.gapnhauvn;

class ShowMoreTask implements Runnable {
    final RenderPostsTask owner;

    ShowMoreTask(RenderPostsTask renderPostsTask) {
        this.owner = renderPostsTask;
    }

    @Override
    public void run() {
        // pageIndex counts rendered pages. With retryCount 3, the third page's button opens add
        // funds.
        this.owner.list.pageIndex++;
        // 0 is View.VISIBLE.
        this.owner.list.postMoreButton.setVisibility(0);
        // past the allowed number of pages the button leads to adding funds instead
        if (this.owner.list.pageIndex >= this.owner.list.retryCount) {
            this.owner.list.postMoreButton.setOnClickListener(new MoreClickListener(this));
        } else {
            this.owner.list.postMoreButton.setOnClickListener(new ViewMorePostsClickListener(this));
        }
    }
}
