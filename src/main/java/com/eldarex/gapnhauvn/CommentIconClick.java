package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;

/**
 * The comment icon also opens the post detail view, like the comment count.
 */
class CommentIconClick implements View.OnClickListener {
    final SalePostItemBuilder builder;
    private final PostObj post;
    
    CommentIconClick(SalePostItemBuilder builder, PostObj post) {
        this.builder = builder;
        this.post = post;
    }
    
    public void onClick(View v) {
        this.builder.room.openSaleView(this.post);
    }
}
