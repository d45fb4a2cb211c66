package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;

/**
 * Tapping the comment count opens the same detail view as tapping the image.
 */
class CommentCountClick implements View.OnClickListener {
    final SalePostItemBuilder builder;
    private final PostObj post;
    
    CommentCountClick(SalePostItemBuilder builder, PostObj post) {
        this.builder = builder;
        this.post = post;
    }
    
    public void onClick(View v) {
        this.builder.room.openSaleView(this.post);
    }
}
