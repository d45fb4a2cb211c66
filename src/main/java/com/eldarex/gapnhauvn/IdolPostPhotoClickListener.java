package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;

class IdolPostPhotoClickListener implements View.OnClickListener {
    private final PostObj post;
    final PostItemBuilderTask owner;

    IdolPostPhotoClickListener(PostItemBuilderTask postItemBuilderTask, PostObj postObj) {
        this.owner = postItemBuilderTask;
        this.post = postObj;
    }

    @Override
    public void onClick(View view) {
        // Tapping the picture opens the picture view for this post.
        this.owner.list.openPictureView(this.post);
    }
}
