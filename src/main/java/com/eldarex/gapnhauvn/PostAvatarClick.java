/*
 * Handles a tap on a post's avatar by passing the post's username to the room's goMember.
 * PostUsernameClick does the same for the username label.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;

class PostAvatarClick implements View.OnClickListener {
    final SalePostItemBuilder builder;
    private final PostObj post;
    
    PostAvatarClick(SalePostItemBuilder builder, PostObj post) {
        this.builder = builder;
        this.post = post;
    }
    
    public void onClick(View v) {
        this.builder.room.goMember(this.post.username);
    }
}
