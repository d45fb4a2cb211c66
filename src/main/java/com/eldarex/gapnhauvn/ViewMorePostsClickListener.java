/*
 * Handles a tap on the more button before the page limit by asking the home list to load more
 * posts, passing the tapped view.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class ViewMorePostsClickListener implements View.OnClickListener {
    final ShowMoreTask owner;

    ViewMorePostsClickListener(ShowMoreTask showMoreTask) {
        this.owner = showMoreTask;
    }

    @Override
    public void onClick(View view) {
        this.owner.owner.list.viewmorePost(view);
    }
}
