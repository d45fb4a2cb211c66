package com.eldarex.gapnhauvn;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldarex.gapnhauvn.obj.UserProfile;

import java.util.ArrayList;

class UserListPopulator implements Runnable {
	final HomeList activity;
	private final ArrayList users;
	private final LayoutInflater inflater;

	UserListPopulator(HomeList homelist, ArrayList arraylist,
			LayoutInflater layoutinflater) {
		activity = homelist;
		users = arraylist;
		inflater = layoutinflater;
	}

	/**
	 * Runs off the UI thread. Rows are built here, and each one is added through runOnUiThread.
	 * The first-separator check is queued before any row.
	 */
	public void run() {
		activity
				.runOnUiThread(new AddFirstSeparator(this, inflater));
		if (users != null) {
			for (int j = 0; j < users.size(); j++) {
				try {
					// The 70 ms pause per member lets rows appear one by one.
					Thread.sleep(70L);
				} catch (InterruptedException interruptedexception) {
					interruptedexception.printStackTrace();
				}
				UserProfile userprofile = (UserProfile) users.get(j);
				View relativelayout = inflater
						.inflate(R.layout.home_user_list_item, null);
				ImageView imageview = (ImageView) relativelayout
						.findViewById(R.id.imgAvatar);
				ImageView imageview1 = (ImageView) relativelayout
						.findViewById(R.id.imgGender);
				TextView textview = (TextView) relativelayout
						.findViewById(R.id.txtUsername);
				TextView textview1 = (TextView) relativelayout
						.findViewById(R.id.txtInfo);
				// age in years from the birth date in milliseconds
				long l = System.currentTimeMillis() - userprofile.birthday;
				// Divides by roughly one 365-day year in milliseconds and truncates:
				// 800,000,000,000 ms elapsed gives 25.
				int i1 = (int) (l / 31536100L / 1000L);
				textview.setText((new StringBuilder(
						String.valueOf(userprofile.username))).append(", ").append(i1)
						.append("t").toString());
				TextView textview2 = (TextView) relativelayout
						.findViewById(R.id.txtStatus);
				long l1 = System.currentTimeMillis();
				// online if active within the last hour
				if (l1 - userprofile.lastActiveTime <= 3600000L) {
					int k = userprofile.gender;
					int k1 = 0;
					// Gender 1 gets the male online badge; every other value gets the female one.
					if (k == 1)
						k1 = R.drawable.item_status_online_male;
					else
						k1 = R.drawable.item_status_online_female;
					textview2.setBackgroundResource(k1);
				}
				textview1.setText((new StringBuilder(
						String.valueOf(userprofile.height))).append("cm, ").append(
						userprofile.weight).append("kg").toString());
				TextView textview3 = (TextView) relativelayout
						.findViewById(R.id.txtBlast);
				// User text is HTML-escaped so that Html.fromHtml shows it literally; a null value
				// shows "...".
				StringBuilder stringbuilder = (new StringBuilder(
						"<font color=\"#A5A5A5\">T\u00f4i la\u0300 ai:</font> "))
						.append(userprofile.blast != null ? TextUtils.htmlEncode(userprofile.blast) : "...");
				textview3.setText(Html.fromHtml(stringbuilder.toString()));
				TextView textview4 = (TextView) relativelayout
						.findViewById(R.id.txtFavor);
				StringBuilder stringbuilder1 = (new StringBuilder(
						"<font color=\"#A5A5A5\">T\u00f4i ti\u0300m ai:</font> "))
						.append(userprofile.favor != null ? TextUtils.htmlEncode(userprofile.favor) : "...");
				textview4.setText(Html.fromHtml(stringbuilder1.toString()));
				relativelayout
						.setOnClickListener(new OpenProfileClickListener2(
								this, userprofile));
				String s = (new StringBuilder(
						"http://app.example/Avatar/thumb/")).append(
						userprofile.username).append(".jpg").toString();
				// VIP level of this member, 0 if not listed
				int i = 0;
				if (activity.categories != null
						&& activity.categories.size() > 0) {
					int i2 = 0;
					// Linear scan with string equality; the first matching username wins.
					do {
						if (i2 >= activity.categories.size())
							break;
						if (activity.categories
								.get(i2).username.compareTo(userprofile.username) == 0) {
							i = activity.categories.get(i2)
									.vipLevel;
							break;
						}
						i2++;
					} while (true);
				}
				if (i > 0) {
					TextView textview5 = (TextView) relativelayout
							.findViewById(R.id.txtVIP);
					textview5.setVisibility(View.VISIBLE);
					// Level 2 is pale yellow and level 3 is opaque red (-65536 = 0xFFFF0000).
					// Other positive levels keep the layout's own background.
					switch (i) {
					case 2:
						textview5.setBackgroundColor(Color
								.parseColor("#FFEB8F"));
						break;

					case 3:
						textview5.setBackgroundColor(-65536);
						break;
					}
				}
				com.androidquery.callback.ImageOptions imageloader = new com.androidquery.callback.ImageOptions();
				imageloader.round = 32;
				imageloader.fileCache = true;
				imageloader.memCache = false;
				imageloader.targetWidth = 64;
				imageloader.animation = 0;
				// Only gender 0 and 1 set a gender icon; any other value leaves it blank.
				switch (userprofile.gender) {
				case 0:
					imageview1.setImageResource(R.drawable.ico_female_sm);
					imageloader.fallback = R.drawable.ico_holder_female;
					break;

				case 1:
					imageview1
							.setImageResource(R.drawable.ico_male_sm);
					imageloader.fallback = R.drawable.ico_holder_male;
					break;

				default:
					break;
				}
				((com.androidquery.AQuery) activity.loader.id(imageview))
						.image(s, imageloader);
				imageloader.fileCache = false;
				((com.androidquery.AQuery) activity.loader.id(imageview)).image(s, imageloader);
				// The index and the list go along so the adder can skip the separator after the
				// last row.
				activity.runOnUiThread(new AddHomeUserItemRunnable(this,
						relativelayout, j, users, inflater));
			}

			// The offset advances by the rows received, so the next reload continues after them.
			activity.offset += users.size();
		}
		// Posted even when users is null, so the button is still hidden.
		activity.runOnUiThread(new LoadMoreButtonUpdater(this,
				users));
	}
}
