/*
 * Builds one post row for the IdolList from the stream item layout and appends it to the post
 * list. The avatar and username open the poster's page, and a tag label opens its room. For a
 * picture post, the image, the comment icon and the count open the picture view. Note posts show
 * only their title on a coloured background, while picture posts get an image view sized to the
 * screen width. run() inflates and adds views, so it must run on the UI thread.
 */
package com.eldarex.gapnhauvn;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldarex.gapnhauvn.data.ColorPalette;
import com.eldarex.gapnhauvn.obj.PostObj;
import com.eldarex.gapnhauvn.image.TimeUtils;

import java.util.Calendar;
import java.util.TimeZone;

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
        // The row is inflated with a null parent, so its layout params are set by hand just before
        // it is added.
        RelativeLayout itemLayout = (RelativeLayout) this.list.inflater.inflate(R.layout.stream_item_profile, null);
        ImageView avatarView = (ImageView) itemLayout.findViewById(R.id.imgAvatar);
        com.androidquery.callback.ImageOptions imageOptions = new com.androidquery.callback.ImageOptions();
        // The avatar is fetched scaled to 64 pixels wide with rounding of 32, and is kept in the
        // file cache.
        imageOptions.round = 32;
        imageOptions.targetWidth = 64;
        imageOptions.fileCache = true;
        // The avatar address is built from the username alone.
        this.list.loader.id(avatarView).image("http://avatars.example/Avatar/thumb/" + this.post.username + ".jpg", imageOptions);
        avatarView.setOnClickListener(new IdolPostAuthorClickListener(this, post));
        ImageView locationIcon = (ImageView) itemLayout.findViewById(R.id.imgLocation);
        TextView locationText = (TextView) itemLayout.findViewById(R.id.txtLocation);
        // The location icon and text are made visible only when the post has a location; otherwise
        // they keep the layout's own visibility.
        if (!this.post.location.isEmpty()) {
            locationIcon.setVisibility(View.VISIBLE);
            locationText.setVisibility(View.VISIBLE);
            locationText.setText(this.post.location);
        }
        TextView tagText = (TextView) itemLayout.findViewById(R.id.txtTagInfo);
        // An empty tag id hides the tag label with GONE, so it takes no space and gets no click
        // handler.
        if (!this.post.tagId.isEmpty()) {
            tagText.setText(this.post.tagName);
            tagText.setTag(this.post.tagId);
            tagText.setOnClickListener(new IdolPostTagClickListener(this, post));
        } else {
            tagText.setVisibility(View.GONE);
        }
        TextView usernameText = (TextView) itemLayout.findViewById(R.id.username);
        usernameText.setText(this.post.username);
        usernameText.setOnClickListener(new IdolPostAuthorClickListener(this, post));
        ((TextView) itemLayout.findViewById(R.id.postedDate)).setText(
                "+" + TimeUtils.formatElapsed(post.postedTime, Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis()));
        TextView imageTitle = (TextView) itemLayout.findViewById(R.id.imgTitle);
        TextView noteTitle = (TextView) itemLayout.findViewById(R.id.noteTitle);
        RelativeLayout imageWrapper= (RelativeLayout) itemLayout.findViewById(R.id.imgWrapper);
        // kind 2 is a text note on a coloured background, anything else is a picture post
        if (post.postType == 2) {
            imageTitle.setVisibility(View.GONE);
            imageWrapper.setVisibility(View.GONE);
            noteTitle.setText(post.title);
            // color picks the note colour: 2 green, 3 blue, 4 pink, anything else yellow.
            noteTitle.setBackgroundColor(post.color == 2 ? ColorPalette.greenColor : post.color == 3 ? ColorPalette.blueColor : post.color == 4 ? ColorPalette.pinkColor : ColorPalette.yellowColor);
        }else {
            noteTitle.setVisibility(View.GONE);
            imageTitle.setText(post.title);
            // A fresh ImageView is created for each picture row and added to the wrapper, with its
            // own listener that opens the picture view.
            ImageView img = new ImageView(list.getApplicationContext());
            img.setOnClickListener(new IdolPostClickListener(this, post));
            ((ImageView) itemLayout.findViewById(R.id.imgComment)).setOnClickListener(new IdolPostClickListener(this, post));
            // The 14 pixels taken off equal the left and right margins of 7 set on the row below.
            int screenWidth = MainApplication.getScreenWidth() - 14;
            // Keeps the aspect with integer division, e.g. 706 wide and a 600x400 image gives 470.
            // A post width of 0 throws.
            int imageHeight = (screenWidth * post.height) / post.width;
            img.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, imageHeight));
            img.setAdjustViewBounds(true);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            imageWrapper.addView(img);
            imageOptions = new com.androidquery.callback.ImageOptions();
            // The picture skips the memory cache and uses only the file cache. It is requested at
            // the screen width with the ratio computed above, e.g. 470 / 706 is about 0.666.
            imageOptions.memCache = false;
            imageOptions.fileCache = true;
            imageOptions.targetWidth = screenWidth;
            imageOptions.ratio = (float) imageHeight / screenWidth;
            imageOptions.animation = -1;
            imageOptions.fallback = 0;
            list.loader.id(img).image(post.url, imageOptions);
        }
        LinearLayout.LayoutParams  layoutParams = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ImageView like_button = (ImageView) itemLayout.findViewById(R.id.imgLike);
        TextView textViewCountLike = (TextView) itemLayout.findViewById(R.id.item_like_count);
        // The tag keeps the original count for LikeIdolSuccessUi to add one to.
        textViewCountLike.setTag(Integer.valueOf(this.post.likeCount));
        textViewCountLike.setText(new StringBuilder(String.valueOf(this.post.likeCount)).toString());
        // The like button's tag carries the post id.
        like_button.setTag(Integer.valueOf(this.post.id));
        // For a post already liked, the count turns red and the button's listener is cleared. No
        // listener is set here for a post not yet liked.
        if (this.liked) {
            textViewCountLike.setBackgroundResource(R.drawable.indicator_bg_red_small);
            like_button.setOnClickListener(null);
        }
        ImageView imageViewComment = (ImageView) itemLayout.findViewById(R.id.imgComment);
        TextView textViewCountComment = (TextView) itemLayout.findViewById(R.id.item_comment_count);
        textViewCountComment.setText(new StringBuilder(String.valueOf(this.post.commentCount)).toString());
        textViewCountComment.setOnClickListener(new IdolPostClickListener(this, post));
        imageViewComment.setOnClickListener(new IdolPostClickListener(this, post));
        ((ImageView) itemLayout.findViewById(R.id.imgSMS)).setTag(this.post);
        ((ImageView) itemLayout.findViewById(R.id.imgChat)).setTag(this.post.username);
        // Margins of 7 on every side, with full width and content height.
        layoutParams.setMargins(7, 7, 7, 7);
        itemLayout.setLayoutParams(layoutParams);
        // Rows are appended last, so they appear in the order these tasks run.
        this.list.postListLayout.addView(itemLayout);
    }
}
