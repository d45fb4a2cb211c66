/*
 * Processes the IdolList's pending posts again, passing false where the first load in
 * LoadIdolPostsTask passes true.
 */
package com.eldarex.gapnhauvn;

class ReloadIdolTask implements Runnable {
    final IdolList list;

    ReloadIdolTask(IdolList idolList) {
        this.list = idolList;
    }

    @Override
    public void run() {
        this.list.processPendingPosts(false);
    }
}
