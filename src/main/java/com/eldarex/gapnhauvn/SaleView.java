/*
 * Displays one sale post: its image, price, title and owner avatar, plus a comment list and a box
 * for adding comments. onCreate reads the post from the launching intent into pictureData and
 * fills the views. It then starts two worker threads: one that checks the signed-in user on the UI
 * thread, and one that runs LoadCommentsRunnable. addCommentView appends one inflated row per
 * Record to commentList. AddComment builds a Record from the input and hands it to
 * AddCommentRunnable on another thread, while openchat routes a tapped username to a profile or a
 * chat.
 */
package com.eldarex.gapnhauvn;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.eldarex.gapnhauvn.front_component.NotificationTitleActivity;
import com.eldarex.gapnhauvn.obj.Record;
import com.eldarex.gapnhauvn.image.TimeUtils;

import java.util.Calendar;
import java.util.TimeZone;

public class SaleView extends NotificationTitleActivity {

	/**
	 * AQuery helper bound to this activity; it loads the main picture, the owner and commenter
	 * avatars, and the action bar avatar.
	 */
	com.androidquery.AQuery imageLoader;
	com.eldarex.gapnhauvn.obj.PostObj pictureData;
	ScrollView mainScroll;
	EditText commentInput;
	Context appContext;
	LinearLayout commentList;
	/**
	 * Runs exitToAuthenticate, whose work is posted straight back to the UI thread.
	 */
	Thread loaderThread;
	LayoutInflater inflater;
	String ownerUsername;
	/**
	 * Indeterminate dialog that AddComment shows while a comment is sent; it is null until the
	 * first send.
	 */
	ProgressDialog sendDialog = null;
	
	
	/**
	 * Checks the signed-in user on the UI thread. With no user it opens SignIn and closes this
	 * screen. Otherwise it sets the left icon by isMain (1 gives the main indicator, any other
	 * value the plain line) and loads the user's avatar thumbnail into the action bar.
	 */
	private Runnable exitToAuthenticate() {
		return new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (MainApplication.getCurrentUser() == null) {
							startActivity(new Intent(appContext, SignIn.class));
							finish();
						} else {
							setLeftIcon(MainApplication.getCurrentUser().isMain == 1 ? R.drawable.ico_main_indicator
									: R.drawable.total_line);

							imageLoader
									.id((ImageView) findViewById(R.id.actionBarLeft))
									.image(
											"http://avatars.example/Avatar/thumb/"
													+ MainApplication.getCurrentUser().username
													+ ".jpg", true, true);

						}

					}
				});
			}
		};
	}

	/**
	 * The tapped view's tag holds a username. Your own name opens MemberProfile and any other name
	 * opens ChatBox with that username. A signed-in user is required, since getCurrentUser() is
	 * dereferenced.
	 */
	public void openchat(View v) {
		String username = v.getTag().toString();
		if (MainApplication.getCurrentUser().username
				.compareTo(username)==0) {
			Intent myIntent = new Intent(SaleView.this, MemberProfile.class);
			myIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			myIntent.putExtra("username", username);
			startActivity(myIntent);
		} else {
			Intent myIntent = new Intent(SaleView.this, ChatBox.class);
			myIntent.putExtra("username", username);
			startActivity(myIntent);
		}
	}
	
	@Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();

		appContext = getApplicationContext();

		imageLoader = new com.androidquery.AQuery(SaleView.this);

		ownerUsername = "";
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		setContentView(R.layout.sale_view);
		mainScroll = (ScrollView) findViewById(R.id.mainScrollview);
		pictureData = new com.eldarex.gapnhauvn.obj.PostObj();

		if (extras != null) {

			// The post fields come from a nested bundle under the key "picBunble", while
			// ownerUsername comes from the outer extras. With no extras, pictureData keeps its
			// defaults and ownerUsername stays empty.
			Bundle picBundle = extras.getBundle("picBunble");

			pictureData.id = picBundle.getInt("id");
			pictureData.username = picBundle.getString("username");
			pictureData.title = picBundle.getString("title");
			pictureData.url = picBundle.getString("url");
			pictureData.thumb = picBundle.getString("thumb");
			pictureData.height = picBundle.getInt("height");
			pictureData.width = picBundle.getInt("width");
			pictureData.price = picBundle.getLong("price");

			ownerUsername = extras.getString("username");
		}

		final ImageView mainImage = (ImageView) findViewById(R.id.imgMainpic);

		commentList = (LinearLayout) findViewById(R.id.listCommentWrapper);

		((TextView) findViewById(R.id.txtPrice)).setText(Html
				.fromHtml(MainApplication.formatNumber(pictureData.price)
						+ " VND"));

		String url = pictureData.thumb;

		// If the thumbnail is already cached, it becomes the preset image shown while the full
		// picture loads; if not, the thumbnail is loaded into the view first.
		Bitmap bmp = imageLoader.getCachedImage(url);
		if (bmp == null) {
			imageLoader.id(mainImage).image(url, true,
					true);
		}

		url = pictureData.url;
		// The full picture skips the memory cache, uses the file cache, is downsampled to screen
		// width and falls back to imgholder_big, with a fade-in. The holder is then sized to
		// screen width, and its height is scaled by the post's aspect ratio, multiplying before
		// the integer division. For example, height 600 and width 800 on a 480-pixel screen give
		// 600*480/800 = 360, so the width must be nonzero.
		imageLoader.id(mainImage).image(url, false,
				true, MainApplication.getScreenWidth(),
				R.drawable.imgholder_big, bmp, com.androidquery.AQuery.FADE_IN);

		((LinearLayout) findViewById(R.id.imgholder_wrapper))
				.setLayoutParams(new LinearLayout.LayoutParams(MainApplication
						.getScreenWidth(), (pictureData.height * MainApplication
						.getScreenWidth() / pictureData.width)));

		usernameView.setText(pictureData.username);

		((TextView) findViewById(R.id.txtTitle)).setText(pictureData.title);

		ImageView imgAvatar_Owner = ((ImageView) findViewById(R.id.imgAvatar_Owner));
		String avatarUrl = "http://avatars.example/Avatar/thumb/"
				+ pictureData.username + ".jpg";

		// Avatar options: rounding 32, target width 64 pixels, no animation, and file cache only;
		// addCommentView uses the same settings.
		com.androidquery.callback.ImageOptions options = new com.androidquery.callback.ImageOptions();
		options.animation = 0;
		options.round = 32;
		options.targetWidth = 64;
		options.memCache = false;
		options.fileCache = true;

		commentInput = (EditText)findViewById(R.id.txtComment);
		commentInput.setOnKeyListener(new CommentKeyListener(this));
		
		
		imageLoader.id(imgAvatar_Owner).image(
				avatarUrl, options);
		
		
		// The user check and the comment load run on separate threads, with no order between them.
		loaderThread = new Thread(exitToAuthenticate());
		loaderThread.start();
		new Thread(new LoadCommentsRunnable(SaleView.this)).start();
		
	}
	
	/**
	 * Appends one comment row at the end of commentList. The avatar and both chat tags use
	 * record.title, the text shows record.url, and the date shows "+" followed by the time elapsed
	 * from record.timestamp to now. Tapping the avatar follows the same rule as openchat. It
	 * changes views, so it must run on the UI thread.
	 */
	void addCommentView(final Record record) {
		View v = inflater.inflate(R.layout.comment_item, null);

		ImageView imgAvatar = ((ImageView) v.findViewById(R.id.imgAvatar));

		String avatarUrl = "http://avatars.example/Avatar/thumb/" + record.title
				+ ".jpg";

		com.androidquery.callback.ImageOptions options = new com.androidquery.callback.ImageOptions();
		options.animation = 0;
		options.round = 32;
		options.targetWidth = 64;
		options.memCache = false;
		options.fileCache = true;

		imageLoader.id(imgAvatar).image(avatarUrl,
				options);

		imgAvatar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if (MainApplication.getCurrentUser().username
						.compareTo(record.title)==0) {
					Intent myIntent = new Intent(SaleView.this, MemberProfile.class);
					myIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
					myIntent.putExtra("username", record.title);
					startActivity(myIntent);
				} else {
					Intent myIntent = new Intent(SaleView.this, ChatBox.class);
					myIntent.putExtra("username", record.title);
					startActivity(myIntent);
				}
			}

		});

		((TextView) v.findViewById(R.id.messageText)).setText(record.url);
		((TextView) v.findViewById(R.id.message_posted_date)).setText("+"
				+ TimeUtils.formatElapsed(record.timestamp, Calendar.getInstance(
						TimeZone.getTimeZone("GMT")).getTimeInMillis()));

		((TextView) v.findViewById(R.id.textChat)).setTag(record.title);
		((ImageView) v.findViewById(R.id.ico_chat)).setTag(record.title);

		// Each row gets full width, wrapped height and pixel margins of 10 left, 10 top, 5 right
		// and 5 bottom. Inserting at getChildCount() puts each row last, so rows keep the order in
		// which they were added.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(10, 10, 5, 5);

		commentList.addView(v, commentList.getChildCount(), lp);
	}
	
	/**
	 * Empty or whitespace-only input only shows a toast. Otherwise the box is cleared and a
	 * blocking progress dialog is kept in sendDialog. A Record is built from 0, the post id,
	 * ownerUsername, the trimmed message and the current epoch milliseconds, then sent by
	 * AddCommentRunnable on a new thread.
	 */
	public void AddComment(View v) {

		String message = commentInput.getText().toString().trim();
		if (message.isEmpty()) {
			Toast.makeText(getApplicationContext(), "Ch\u01b0a nh\u00e2\u0323p l\u01a1\u0300i nh\u0103\u0301n",
					Toast.LENGTH_SHORT).show();
		} else {
			commentInput.setText("");

			this.sendDialog = ProgressDialog.show(this, "",
					"\u0110ang g\u01b0\u0309i ...", true);

			final Record r = new Record(
					0,
					pictureData.id,
					ownerUsername,
					message,
					Calendar.getInstance(
							TimeZone.getTimeZone("GMT")).getTimeInMillis());

			new Thread(new AddCommentRunnable(SaleView.this, r)).start();

		}

	}

}
