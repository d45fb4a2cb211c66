package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.Post;

/**
 * Opens the post's detail view when its image is tapped.
 */
class PostImageClick implements View.OnClickListener {
    final PostItemBuilder2 room;
    private final Post post;
    
    PostImageClick(PostItemBuilder2 builder, Post post) {
        this.room = builder;
        this.post = post;
    }
    
    public void onClick(View v) {
        this.room.room.goDetail(this.post);
    }
}
