/*
 * Queues a progress indicator, then fetches the subtags for the given code on a worker thread. A
 * non-null result sets up the spinner on the UI thread, and null shows a network error.
 */
package com.eldarex.gapnhauvn;

class LoadSaleItemRunnable implements Runnable {
    final AddSalePost post;
    private final String code;
    
    LoadSaleItemRunnable(AddSalePost p, String s) {
        this.post = p;
        this.code = s;
    }
    
    public void run() {
        post.runOnUiThread(new ShowProgressRunnable(this));
        post.subtags = MainApplication.getTagService().getSubTags(code, 0);
        if (post.subtags != null) {
            post.runOnUiThread(new SpinnerSetupRunnable(this));
        } else {
            post.runOnUiThread(new NetworkErrorRunnable(this));
        }
    }
}
