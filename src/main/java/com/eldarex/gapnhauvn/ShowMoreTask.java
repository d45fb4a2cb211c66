/*
 * Posted after a batch when posts are left. It counts the page, shows the more button and picks
 * the button's action by comparing the page count with the list's retryCount.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class ShowMoreTask implements Runnable {
    final RenderPostsTask owner;

    ShowMoreTask(RenderPostsTask renderPostsTask) {
        this.owner = renderPostsTask;
    }

    @Override
    public void run() {
        // For example, with retryCount 3 the first two calls give the button a load-more action,
        // while the third call, which makes pageIndex 3, switches it to adding funds.
        this.owner.list.pageIndex++;
        this.owner.list.postMoreButton.setVisibility(View.VISIBLE);
        // past the allowed number of pages the button leads to adding funds instead
        if (this.owner.list.pageIndex >= this.owner.list.retryCount) {
            this.owner.list.postMoreButton.setOnClickListener(new MoreClickListener(this));
        } else {
            this.owner.list.postMoreButton.setOnClickListener(new ViewMorePostsClickListener(this));
        }
    }
}
