package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;

/**
 * Tapping the comment count opens the same detail view as tapping the image.
 */
class CommentCountClick implements View.OnClickListener {
    final SalePostItemBuilder room;
    private final PostObj post;
    
    CommentCountClick(SalePostItemBuilder builder, PostObj post) {
        this.room = builder;
        this.post = post;
    }
    
    public void onClick(View v) {
        this.room.room.openSaleView(this.post);
    }
}
