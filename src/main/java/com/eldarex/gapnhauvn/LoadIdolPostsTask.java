/*
 * After a 100 ms pause, fetches the latest idol posts for the current user, flags them as loaded,
 * posts the hiding of the loading indicator and processes the posts as a first load.
 */
package com.eldarex.gapnhauvn;

class LoadIdolPostsTask implements Runnable {
    final IdolList list;

    LoadIdolPostsTask(IdolList idolList) {
        this.list = idolList;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        this.list.pendingPosts = MainApplication.getPostService().getLatestIdolPosts(MainApplication.getCurrentUser().username);
        // Set before processing, even when getLatestIdolPosts returned null.
        this.list.postsLoaded = true;
        this.list.runOnUiThread(new HideIdolPostsLoadingTask(this));
        this.list.processPendingPosts(true);
    }
}
