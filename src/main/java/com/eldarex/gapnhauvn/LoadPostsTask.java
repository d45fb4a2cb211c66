/*
 * Loads up to 100 posts for the room's tag on a worker thread and hides the loading wheel. For
 * each post it checks the local like cache, then builds the post's item in list order.
 * room.likedFlags holds one entry per loaded post, at the same index as in postList.
 */
package com.eldarex.gapnhauvn;

import com.eldarex.gapnhauvn.obj.PostObj;

import java.util.ArrayList;

class LoadPostsTask implements Runnable {
    final SalePost_Room room;
    
    LoadPostsTask(SalePost_Room room) {
        this.room = room;
    }
    
    public void run() {
        try {
            Thread.sleep(100L);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
        ArrayList<PostObj> postList = MainApplication.getSPostService().getSPostsByTag(this.room.tag.code, 100);
        this.room.runOnUiThread(new HideSalePostsLoadingRunnable(this));
        // likedFlags is replaced only when posts come back. On null or empty it keeps its
        // previous value.
        if (postList != null && postList.size() > 0) {
            this.room.likedFlags = new boolean[postList.size()];
            for(int i = 0; i < postList.size(); i++) {
                try {
                    // A 30 ms pause before each post spaces out the builds; 100 posts add about 3
                    // seconds.
                    Thread.sleep(30L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                this.room.likedFlags[i] = MainApplication.getLikeHelper().exists(postList
                        .get(i).id, 3, MainApplication.getCurrentUser().username);
                // run() is called directly on this worker thread, with the liked flag just read
                // for the same index.
                this.room.buildPostItem(postList.get(i), this.room.likedFlags[i])
                        .run();
            }
        }
    }
}
