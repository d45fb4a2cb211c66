package com.eldarex.gapnhauvn;

class LoadProfileTask implements Runnable {
    final IdolList list;

    LoadProfileTask(IdolList idolList) {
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
        // Set before processing, even when loadUserPosts returned null.
        this.list.postsLoaded = true;
        this.list.runOnUiThread(new HideProfileLoadingTask(this));
        // Runs on this worker thread with true, while ReloadIdolTask passes false.
        this.list.processPendingPosts(true);
    }
}
