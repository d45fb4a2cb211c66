package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.Post;

/**
 * The comment icon also opens the post detail view, like the comment count.
 */
class CommentIconClick implements View.OnClickListener {
    final PostItemBuilder2 room;
    private final Post post;
    
    CommentIconClick(PostItemBuilder2 builder, Post post) {
        this.room = builder;
        this.post = post;
    }
    
    public void onClick(View v) {
        this.room.room.goDetail(this.post);
    }
}
