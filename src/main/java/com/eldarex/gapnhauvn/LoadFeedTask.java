package com.eldarex.gapnhauvn;

class LoadFeedTask implements Runnable {
    final HomeList list;

    LoadFeedTask(HomeList homeList) {
        this.list = homeList;
    }

    @Override
    public void run() {
        // Paging restarts at zero. The clear is only posted, so it may run after getLatestPosts
        // returns.
        this.list.pageIndex = 0;
        this.list.runOnUiThread(new ClearViewsTask(this));
        this.list.pictureItems = MainApplication.getPostService().getLatestPosts();
        // A null result leaves the feed empty with nothing rendered.
        if (this.list.pictureItems != null) {
            this.list.createMorePostsRunnable().run();
        }
    }
}
