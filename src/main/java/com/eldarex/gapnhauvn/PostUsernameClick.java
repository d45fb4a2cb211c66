package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;

/**
 * Same target as PostAvatarClick, but wired to the username text.
 */
class PostUsernameClick implements View.OnClickListener {
    final SalePostItemBuilder room;
    private final PostObj post;
    
    PostUsernameClick(SalePostItemBuilder builder, PostObj post) {
        room = builder;
        this.post = post;
    }
    
    public void onClick(View v) {
        room.room.goMember(post.username);
    }
}
