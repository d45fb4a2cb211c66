package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;

/**
 * Opens the post's detail view when its image, comment count or comment label is tapped.
 */
class SalePostClickListener implements View.OnClickListener {
    final SalePostItemBuilder builder;
    private final PostObj post;
    
    SalePostClickListener(SalePostItemBuilder builder, PostObj post) {
        this.builder = builder;
        this.post = post;
    }
    
    public void onClick(View v) {
        this.builder.room.openSaleView(this.post);
    }
}
