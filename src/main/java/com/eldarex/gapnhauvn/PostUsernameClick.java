/*
 * Handles a tap on a post's username label by passing post.username to the room's goMember, the
 * same action the avatar click takes.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;

class PostUsernameClick implements View.OnClickListener {
    final SalePostItemBuilder builder;
    private final PostObj post;
    
    PostUsernameClick(SalePostItemBuilder builder, PostObj post) {
        this.builder = builder;
        this.post = post;
    }
    
    public void onClick(View v) {
        builder.room.goMember(post.username);
    }
}
