package com.eldarex.gapnhauvn;

import android.view.View;

class ViewMoreClickListener2 implements View.OnClickListener {
    final ShowMoreTask owner;

    ViewMoreClickListener2(ShowMoreTask showMoreTask) {
        this.owner = showMoreTask;
    }

    @Override
    public void onClick(View view) {
        // Used below the page limit, and passes the click to viewmorePost.
        this.owner.owner.list.viewmorePost(view);
    }
}
