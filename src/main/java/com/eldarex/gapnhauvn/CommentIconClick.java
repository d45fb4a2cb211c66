package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;

/**
 * The comment icon also opens the post detail view, like the comment count.
 */
class CommentIconClick implements View.OnClickListener {
    final SalePostItemBuilder room;
    private final PostObj post;
    
    CommentIconClick(SalePostItemBuilder builder, PostObj post) {
        this.room = builder;
        this.post = post;
    }
    
    public void onClick(View v) {
        this.room.room.openSaleView(this.post);
    }
}
