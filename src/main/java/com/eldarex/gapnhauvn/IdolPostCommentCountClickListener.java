package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;

class IdolPostCommentCountClickListener implements View.OnClickListener {
    private final PostObj post;
    final PostItemBuilderTask owner;

    IdolPostCommentCountClickListener(PostItemBuilderTask postItemBuilderTask, PostObj postObj) {
        this.owner = postItemBuilderTask;
        this.post = postObj;
    }

    @Override
    public void onClick(View view) {
        // Tapping the comment count opens the same picture view.
        this.owner.list.openPictureView(this.post);
    }
}
