package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.Post;

/**
 * Same target as PostAvatarClick, but wired to the username text.
 */
class PostUsernameClick implements View.OnClickListener {
    final PostItemBuilder2 room;
    private final Post post;
    
    PostUsernameClick(PostItemBuilder2 builder, Post post) {
        room = builder;
        this.post = post;
    }
    
    public void onClick(View v) {
        room.room.goMember(post.username);
    }
}
