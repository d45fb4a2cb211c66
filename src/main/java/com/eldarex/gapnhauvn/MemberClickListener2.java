package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;

class MemberClickListener2 implements View.OnClickListener {
    private final PostObj post;
    final PostItemBuilderTask owner;

    MemberClickListener2(PostItemBuilderTask postItemBuilderTask, PostObj postObj) {
        this.owner = postItemBuilderTask;
        this.post = postObj;
    }

    @Override
    public void onClick(View view) {
        // Avatar tap opens the poster's member page by username.
        this.owner.list.goMember(this.post.username);
    }
}
