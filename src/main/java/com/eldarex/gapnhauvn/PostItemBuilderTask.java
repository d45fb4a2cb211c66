package com.eldarex.gapnhauvn;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldarex.gapnhauvn.data.ColorPalette;
import com.eldarex.gapnhauvn.obj.PostObj;
import com.eldarex.gapnhauvn.image.TimeUtils;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Builds one post row and appends it to postListLayout. This touches views, so it belongs on the
 * UI thread.
 */
class PostItemBuilderTask implements Runnable {
    private final boolean liked;
    private final PostObj post;
    final IdolList list;

    PostItemBuilderTask(IdolList idolList, PostObj postObj, boolean liked) {
        this.list = idolList;
        this.post = postObj;
        this.liked = liked;
    }

    @Override
    public void run() {
        RelativeLayout relativeLayout = (RelativeLayout) this.list.inflater.inflate(R.layout.stream_item_profile, null);
        ImageView imageView = (ImageView) relativeLayout.findViewById(R.id.imgAvatar);
        com.androidquery.callback.ImageOptions imageOptions = new com.androidquery.callback.ImageOptions();
        imageOptions.round = 32;
        imageOptions.targetWidth = 64;
        imageOptions.fileCache = true;
        ((com.androidquery.AQuery) this.list.loader.id((ImageView) imageView)).image("http://avatars.example/Avatar/thumb/" + this.post.username + ".jpg", imageOptions);
        imageView.setOnClickListener(new IdolPostAvatarClickListener(this, post));
        ImageView imageView2 = (ImageView) relativeLayout.findViewById(R.id.imgLocation);
        TextView textView = (TextView) relativeLayout.findViewById(R.id.txtLocation);
        // Location views are only ever shown here, and an empty location keeps the layout's
        // default. location must be non-null.
        if (!this.post.location.isEmpty()) {
            imageView2.setVisibility(0);
            textView.setVisibility(0);
            textView.setText(this.post.location);
        }
        TextView textView2 = (TextView) relativeLayout.findViewById(R.id.txtTagInfo);
        // A post with no tag hides the tag text. tagId must be non-null.
        if (!this.post.tagId.isEmpty()) {
            textView2.setText(this.post.tagName);
            textView2.setTag(this.post.tagId);
            textView2.setOnClickListener(new IdolPostTagClickListener(this, post));
        } else {
            textView2.setVisibility(8);
        }
        TextView textView3 = (TextView) relativeLayout.findViewById(R.id.username);
        textView3.setText(this.post.username);
        textView3.setOnClickListener(new IdolPostUsernameClickListener(this, post));
        ((TextView) relativeLayout.findViewById(R.id.postedDate)).setText(
                "+" + TimeUtils.formatElapsed(post.postedTime, Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis()));
        TextView textView4 = (TextView) relativeLayout.findViewById(R.id.imgTitle);
        TextView textView5 = (TextView) relativeLayout.findViewById(R.id.noteTitle);
        RelativeLayout relativeLayout2= (RelativeLayout) relativeLayout.findViewById(R.id.imgWrapper);
        // kind 2 is a text note on a coloured background, anything else is a picture post
        if (post.postType == 2) {
            textView4.setVisibility(8);
            relativeLayout2.setVisibility(8);
            textView5.setText(post.title);
            // type picks the note colour: 2 green, 3 blue, 4 pink, anything else yellow.
            textView5.setBackgroundColor(post.color == 2 ? ColorPalette.greenColor : post.color == 3 ? ColorPalette.blueColor : post.color == 4 ? ColorPalette.pinkColor : ColorPalette.yellowColor);
        }else {
            textView5.setVisibility(8);
            textView4.setText(post.title);
            // The image view is created in code so its size can follow the post's aspect.
            ImageView img = new ImageView(list.getApplicationContext());
            img.setOnClickListener(new IdolPostPhotoClickListener(this, post));
            ((ImageView) relativeLayout.findViewById(R.id.imgComment)).setOnClickListener(new IdolPostCommentIconClickListener(this, post));
            // Leaves 14 px for the 7 px side margins set below, e.g. a 720 screen gives 706.
            int screenWidth = MainApplication.getScreenWidth() - 14;
            // Keeps the aspect with integer division, e.g. 706 wide and a 600x400 image gives 470.
            // An imageWidth of 0 throws.
            int ratio = (screenWidth * post.height) / post.width;
            img.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, ratio));
            img.setAdjustViewBounds(true);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            relativeLayout2.addView(img);
            imageOptions = new com.androidquery.callback.ImageOptions();
            imageOptions.memCache = false;
            imageOptions.fileCache = true;
            imageOptions.targetWidth = screenWidth;
            imageOptions.ratio = (float) ratio / screenWidth;
            imageOptions.animation = -1;
            imageOptions.fallback = 0;
            ((com.androidquery.AQuery) list.loader.id((ImageView) img)).image(post.url, imageOptions);
        }
        LinearLayout.LayoutParams  layoutParams = new LinearLayout.LayoutParams (-1, -2);
        ImageView like_button = (ImageView) relativeLayout.findViewById(R.id.imgLike);
        TextView textViewCountLike = (TextView) relativeLayout.findViewById(R.id.item_like_count);
        // The tag keeps the original count for LikeSuccessTask to add one to.
        textViewCountLike.setTag(Integer.valueOf(this.post.likeCount));
        textViewCountLike.setText(new StringBuilder(String.valueOf(this.post.likeCount)).toString());
        // The like button carries the post id in its tag.
        like_button.setTag(Integer.valueOf(this.post.id));
        // Liked posts get the red count and lose any like click listener.
        if (this.liked) {
            textViewCountLike.setBackgroundResource(R.drawable.indicator_bg_red_small);
            like_button.setOnClickListener(null);
        }
        ImageView imageViewComment = (ImageView) relativeLayout.findViewById(R.id.imgComment);
        TextView textViewCountComment = (TextView) relativeLayout.findViewById(R.id.item_comment_count);
        textViewCountComment.setText(new StringBuilder(String.valueOf(this.post.commentCount)).toString());
        textViewCountComment.setOnClickListener(new IdolPostCommentCountClickListener(this, post));
        // Same imgComment view as above, so this replaces the listener set earlier for picture
        // posts.
        imageViewComment.setOnClickListener(new IdolPostCommentClickListener(this, post));
        ((ImageView) relativeLayout.findViewById(R.id.imgSMS)).setTag(this.post);
        ((ImageView) relativeLayout.findViewById(R.id.imgChat)).setTag(this.post.username);
        // These margins match the 14 px taken off the image width.
        layoutParams.setMargins(7, 7, 7, 7);
        relativeLayout.setLayoutParams(layoutParams);
        this.list.postListLayout.addView(relativeLayout);
    }
}
