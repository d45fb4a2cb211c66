/*
 * Removes every row from the home list's post container; LoadFeedTask posts it to the UI thread
 * before refilling.
 */
package com.eldarex.gapnhauvn;

class ClearViewsTask implements Runnable {
    final LoadFeedTask owner;

    ClearViewsTask(LoadFeedTask loadFeedTask) {
        this.owner = loadFeedTask;
    }

    @Override
    public void run() {
        this.owner.list.postList.removeAllViews();
    }
}
