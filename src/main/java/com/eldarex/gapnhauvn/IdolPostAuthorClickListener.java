package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;

class IdolPostAuthorClickListener implements View.OnClickListener {
    private final PostObj post;
    final PostItemBuilderTask owner;

    IdolPostAuthorClickListener(PostItemBuilderTask postItemBuilderTask, PostObj postObj) {
        this.owner = postItemBuilderTask;
        this.post = postObj;
    }

    @Override
    public void onClick(View view) {
        // A tap on the avatar or the username opens the poster's member page by username.
        this.owner.list.goMember(this.post.username);
    }
}
