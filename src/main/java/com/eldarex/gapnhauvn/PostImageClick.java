package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;

/**
 * Opens the post's detail view when its image is tapped.
 */
class PostImageClick implements View.OnClickListener {
    final SalePostItemBuilder room;
    private final PostObj post;
    
    PostImageClick(SalePostItemBuilder builder, PostObj post) {
        this.room = builder;
        this.post = post;
    }
    
    public void onClick(View v) {
        this.room.room.openSaleView(this.post);
    }
}
