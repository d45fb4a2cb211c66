/*
 * After a 200 ms pause, renders the next batch of queued home posts. It posts the hiding of the
 * loading indicator, builds up to batchSize rows with each post's liked state and hides the
 * progress indicator. If posts remain, it shows the more button.
 */
package com.eldarex.gapnhauvn;

class RenderPostsTask implements Runnable {
    final HomeList list;

    RenderPostsTask(HomeList homeList) {
        this.list = homeList;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        this.list.runOnUiThread(new HideLoadingTask(this));
        int i=0;
        // render at most batchSize queued posts, consuming them from the head of the list
        while (this.list.pictureItems != null && this.list.pictureItems.size() > 0 && i < this.list.batchSize) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e2) {
                e2.printStackTrace();
            }
            // The liked check uses kind 1 and the current username, the same values LikePostTask
            // records.
            boolean liked = MainApplication.getLikeHelper().exists(this.list.pictureItems.get(0).id, 1, MainApplication.getCurrentUser().username);
            this.list.createPictureRunnable(this.list.pictureItems.get(0), liked).run();
            // Removing the head only after building means, e.g., a batchSize of 5 with 12 queued
            // posts leaves 7 for the next page.
            this.list.pictureItems.remove(0);
            i++;

        }
        this.list.runOnUiThread(new HideProgressTask(this));
        if (this.list.pictureItems != null && this.list.pictureItems.size() > 0) {
            this.list.runOnUiThread(new ShowMoreTask(this));
        }
    }
}
