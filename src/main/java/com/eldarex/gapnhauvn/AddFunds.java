package com.eldarex.gapnhauvn;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

/**
 * Shows the current user's coin balance with three tabs. It closes itself at once when no user is
 * logged in.
 */
public class AddFunds extends Activity {
	protected ImageButton avatarButton;
	com.androidquery.AQuery imageLoader;
	protected TextView usernameView;	
	TextView fundView;
	TextView giftView;
	TextView tabLeft;
	TextView tabMiddle;
	TextView tabRight;
	int currentTab;
	LinearLayout fundLayout;
	LinearLayout buyVipLayout;
	LinearLayout sendVipLayout;
	TextView titleIndicator;

	private Thread refreshThread;

	private Runnable createBalanceTask() {
		return new CoinTotalUpdater(this);
	}

	/**
	 * Only indices 0, 1 and 2 have a style and a layout. Any other value hides all three layouts
	 * and highlights nothing, yet it is still stored in currentTab. Passing the current tab does
	 * nothing.
	 */
	private void selectTab(final int tab) {
		if (currentTab != tab) {
			// Unhighlight current tab
			switch (currentTab) {
			case 0:
				tabLeft.setTextAppearance(getApplicationContext(), R.style.tab_item_left);
				tabLeft.setBackgroundResource(R.drawable.tab_item_left);
				break;
			case 1:
				tabMiddle.setTextAppearance(getApplicationContext(), R.style.tab_item);
				tabMiddle.setBackgroundResource(R.drawable.tab_item);
				break;
			case 2:
				tabRight.setTextAppearance(getApplicationContext(), R.style.tab_item_right);
				tabRight.setBackgroundResource(R.drawable.tab_item_right);
				break;
			}

			// Hide all tab layouts
			fundLayout.setVisibility(View.GONE);
			buyVipLayout.setVisibility(View.GONE);
			sendVipLayout.setVisibility(View.GONE);

			currentTab = tab;

			// Highlight new one
			switch (tab) {
			case 0:
				tabLeft.setTextAppearance(getApplicationContext(), R.style.tab_item_left_red);
				tabLeft.setBackgroundResource(R.drawable.tab_item_left_red);
				fundLayout.setVisibility(View.VISIBLE);
				break;
			case 1:
				tabMiddle.setTextAppearance(getApplicationContext(), R.style.tab_item_red);
				tabMiddle.setBackgroundResource(R.drawable.tab_item_red);
				buyVipLayout.setVisibility(View.VISIBLE);
				break;
			case 2:
				tabRight.setTextAppearance(getApplicationContext(), R.style.tab_item_right_red);
				tabRight.setBackgroundResource(R.drawable.tab_item_right_red);
				sendVipLayout.setVisibility(View.VISIBLE);
				break;
			}			
		}
	}

	private Thread createRefreshThread() {
		return new Thread(new PollingTask(this));
	}

	/**
	 * The view's tag is appended to the SMS body: a tag of "3" gives "NT VIP3 " followed by the
	 * username. A logged-in user is required.
	 */
	public void buyVIP(final View view) {	
		Intent it = new Intent(Intent.ACTION_VIEW);
		String number = view.getTag().toString();
		it.setType("vnd.android-dir/mms-sms");
		it.putExtra("address", "8788");
		it.putExtra("sms_body", "NT VIP" + number + " " + MainApplication.getCurrentUser().username);
		startActivity(it);
	}

	public void goBack(final View view) {
		finish();
	}

	public void goProfile(final View view) {
		Intent i1 = new Intent(getApplicationContext(), MemberProfile.class);
		i1.putExtra("username", MainApplication.getCurrentUser().username);
		i1.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		startActivity(i1);
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.add_funds);
		// This must run before any use of getCurrentUser().username; the return skips the rest of
		// the setup.
		if (MainApplication.getCurrentUser() == null) {
			finish();
			return;
		}
		// Dismiss this balance notification
		int notificationId = ("GN_FUND_" + MainApplication.getCurrentUser().username).hashCode();
		if (notificationId != 0) {
			NotificationManager notificationManager = (NotificationManager) 
					getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.cancel(notificationId);
		}
		((TextView) findViewById(R.id.title)).setText("Na\u0323p ti\u00ea\u0300n");
		fundView = (TextView) findViewById(R.id.txtCurrentFund);		
		giftView = (TextView) findViewById(R.id.txtCurrentGift);
		this.avatarButton = (ImageButton) findViewById(R.id.imgAvatar);
		this.imageLoader = new com.androidquery.AQuery(this);

		this.usernameView = (TextView) findViewById(R.id.txtUsername);
		this.usernameView.setText(MainApplication.getCurrentUser().username);
		String urlavatar = "http://images.example/Avatar/thumb/" + MainApplication.getCurrentUser().username + ".jpg";
		com.androidquery.callback.ImageOptions options = new com.androidquery.callback.ImageOptions();
		options.round = 32;
		options.fileCache = true;
		options.memCache = false;
		options.targetWidth = 64;
		options.animation = 0;
		tabLeft = (TextView) ((LinearLayout) findViewById(R.id.tabNavigator)).getChildAt(0);
		tabMiddle	= (TextView) ((LinearLayout) findViewById(R.id.tabNavigator)).getChildAt(1);
		tabRight = (TextView) ((LinearLayout) findViewById(R.id.tabNavigator)).getChildAt(2);
		fundLayout = (LinearLayout) findViewById(R.id.linearAddFund);
		buyVipLayout = (LinearLayout) findViewById(R.id.linearBuyVIP);
		sendVipLayout = (LinearLayout) findViewById(R.id.linearSendVIP);
		imageLoader.id(avatarButton).image(urlavatar, options);
		
		fundView.setTypeface(null);
		fundView.setText(Html.fromHtml("Ba\u0323n co\u0301 <br/> <b>" 
				+ MainApplication.formatNumber(MainApplication.getCurrentUser().coins) + "</b> Coins"));
		giftView.setText(Html.fromHtml("Ba\u0323n \u0111\u01b0\u01a1\u0323c t\u0103\u0323ng <br/> <b>...</b> Coins"));
		titleIndicator = (TextView) findViewById(R.id.title_bar_indicator);
		titleIndicator.setOnClickListener(new AddFundsInboxListener(this));
		// The balance task starts once per creation, not on every resume.
		new Thread(createBalanceTask()).start();			
		Bundle extras = getIntent().getExtras();		
        int tabIndex = 0;        
        if (extras != null) {        	
        	tabIndex = extras.getInt("tab");
        }
        // With tabIndex 0, selectTab returns early, so the first tab's look and the layout
        // visibility stay as inflated from XML. Any other index unhighlights tab 0 and hides all
        // layouts before showing the chosen one.
        currentTab = 0;
        selectTab(tabIndex);        
	}

	@Override
	protected void onPause() {
		// The thread is interrupted and dropped so that onResume builds a new one, because a
		// Thread can be started only once.
		if (refreshThread != null) {
			if (refreshThread.isAlive()) {
				refreshThread.interrupt();
			}

			refreshThread = null;
		}

		super.onPause();
	}

	@Override
	protected void onResume() {
		if (refreshThread == null) {
			refreshThread = createRefreshThread();
		}

		// start() on a thread that has already started throws, and the exception is caught and
		// ignored here.
		try {
			refreshThread.start();
		} catch (final Exception e) {
		}

		super.onResume();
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

	public void openSMS(final View view) {
		Intent it = new Intent(Intent.ACTION_VIEW);        
		it.setType("vnd.android-dir/mms-sms");
		it.putExtra("address", "8788");
		it.putExtra("sms_body", "NT NAP " + MainApplication.getCurrentUser().username);
		startActivity(it);
	}
	
	public void viewtab(View view) {
		// The tag must be a decimal integer string, or parseInt throws NumberFormatException.
		int tabIndex = Integer.parseInt(view.getTag().toString());
		selectTab(tabIndex);
	}
}
