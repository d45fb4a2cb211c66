package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;

class IdolPostCommentIconClickListener implements View.OnClickListener {
    private final PostObj post;
    final PostItemBuilderTask owner;

    IdolPostCommentIconClickListener(PostItemBuilderTask postItemBuilderTask, PostObj postObj) {
        this.owner = postItemBuilderTask;
        this.post = postObj;
    }

    @Override
    public void onClick(View view) {
        // Only picture posts get this listener, and it is replaced later by
        // IdolPostCommentClickListener.
        this.owner.list.openPictureView(this.post);
    }
}
