package com.eldarex.gapnhauvn.front_component;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.eldarex.gapnhauvn.Inbox;
import com.eldarex.gapnhauvn.MainApplication;
import com.eldarex.gapnhauvn.R;

/**
 * Title bar with the user's icon on the left and a badge with the number of unread messages,
 * checked every 300 ms while the screen is resumed. Tapping the badge opens Inbox.
 */
public class NotificationTitleActivity extends TitleActivity {
	/** The same view as titleView. */
	protected TextView usernameView;
	TextView badgeView;
	final Handler handler = new Handler();

	final Runnable badgeUpdater = new Runnable() {
		@Override
		public void run() {
			int count = 0;
			if (MainApplication.getCurrentUser() != null) {
				count = MainApplication.getMessageHelper().countUnread(MainApplication.getCurrentUser().username);
			}
			if (count > 0) {
				badgeView.setVisibility(View.VISIBLE);
				badgeView.setText(String.valueOf(count));
			} else {
				badgeView.setVisibility(View.GONE);
			}
			handler.postDelayed(this, 300);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		usernameView = titleView;
		findViewById(R.id.actionBarLeft).setVisibility(View.VISIBLE);
		badgeView = (TextView) findViewById(R.id.title_bar_indicator);
		badgeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent inbox = new Intent(getApplicationContext(), Inbox.class);
				inbox.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(inbox);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		handler.post(badgeUpdater);
	}

	@Override
	protected void onPause() {
		handler.removeCallbacks(badgeUpdater);
		super.onPause();
	}

	/**
	 * Sets the frame drawn behind the user's icon (actionBarLeft).
	 */
	public void setLeftIcon(int resId) {
		findViewById(R.id.actionBarLeft).setBackgroundResource(resId);
	}
}
