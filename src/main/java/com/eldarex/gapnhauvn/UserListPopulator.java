/*
 * Builds one row per member from a page of profiles and posts each row to the UI thread, 70 ms
 * apart. A leading divider task comes first and a more-button update comes last. Each row shows
 * name and age, an online badge, height and weight, two escaped text fields, a VIP badge looked up
 * in activity.categories, a gender icon and an avatar. After the loop the activity's offset grows
 * by the batch size, which StreamReloader uses for the next page.
 */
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

	public void run() {
		// Posted before any row, so on the UI queue the divider precedes this batch's first row.
		activity
				.runOnUiThread(new AddFirstSeparator(this, inflater));
		if (users != null) {
			for (int j = 0; j < users.size(); j++) {
				try {
					Thread.sleep(70L);
				} catch (InterruptedException interruptedexception) {
					interruptedexception.printStackTrace();
				}
				UserProfile userprofile = (UserProfile) users.get(j);
				View row = inflater
						.inflate(R.layout.home_user_list_item, null);
				ImageView avatarView = (ImageView) row
						.findViewById(R.id.imgAvatar);
				ImageView genderView = (ImageView) row
						.findViewById(R.id.imgGender);
				TextView usernameText = (TextView) row
						.findViewById(R.id.txtUsername);
				TextView infoText = (TextView) row
						.findViewById(R.id.txtInfo);
				// age in years from the birth date in milliseconds
				long elapsed = System.currentTimeMillis() - userprofile.birthday;
				// Both divisions truncate; for example, an elapsed time of 3153610000000 gives
				// 100000 and then 100.
				int age = (int) (elapsed / 31536100L / 1000L);
				usernameText.setText((new StringBuilder(
						String.valueOf(userprofile.username))).append(", ").append(age)
						.append("t").toString());
				TextView statusText = (TextView) row
						.findViewById(R.id.txtStatus);
				// online if active within the last hour
				if (System.currentTimeMillis() - userprofile.lastActiveTime <= 3600000L) {
					int badge = 0;
					// Gender 1 gets the male online badge; any other value, not only 0, gets the
					// female one.
					if (userprofile.gender == 1)
						badge = R.drawable.item_status_online_male;
					else
						badge = R.drawable.item_status_online_female;
					statusText.setBackgroundResource(badge);
				}
				infoText.setText((new StringBuilder(
						String.valueOf(userprofile.height))).append("cm, ").append(
						userprofile.weight).append("kg").toString());
				TextView blastText = (TextView) row
						.findViewById(R.id.txtBlast);
				// The user text is HTML-escaped before Html.fromHtml, so its markup shows as plain
				// text after the grey label; a null value shows "...".
				StringBuilder blastHtml = (new StringBuilder(
						"<font color=\"#A5A5A5\">T\u00f4i la\u0300 ai:</font> "))
						.append(userprofile.blast != null ? TextUtils.htmlEncode(userprofile.blast) : "...");
				blastText.setText(Html.fromHtml(blastHtml.toString()));
				TextView favorText = (TextView) row
						.findViewById(R.id.txtFavor);
				StringBuilder favorHtml = (new StringBuilder(
						"<font color=\"#A5A5A5\">T\u00f4i ti\u0300m ai:</font> "))
						.append(userprofile.favor != null ? TextUtils.htmlEncode(userprofile.favor) : "...");
				favorText.setText(Html.fromHtml(favorHtml.toString()));
				row
						.setOnClickListener(new HomeUserItemClickListener(
								this, userprofile));
				String avatarUrl = (new StringBuilder(
						"http://app.example/Avatar/thumb/")).append(
						userprofile.username).append(".jpg").toString();
				// VIP level of this member, 0 if not listed
				int vipLevel = 0;
				if (activity.categories != null
						&& activity.categories.size() > 0) {
					int index = 0;
					// The scan stops at the first exact username match. With no match or no
					// categories the level stays 0 and the VIP text keeps the layout's visibility.
					do {
						if (index >= activity.categories.size())
							break;
						if (activity.categories
								.get(index).username.compareTo(userprofile.username) == 0) {
							vipLevel = activity.categories.get(index)
									.vipLevel;
							break;
						}
						index++;
					} while (true);
				}
				if (vipLevel > 0) {
					TextView vipText = (TextView) row
							.findViewById(R.id.txtVIP);
					vipText.setVisibility(View.VISIBLE);
					// Level 2 is pale yellow and level 3 is red. Other positive levels keep the
					// layout's own background.
					switch (vipLevel) {
					case 2:
						vipText.setBackgroundColor(Color
								.parseColor("#FFEB8F"));
						break;

					case 3:
						vipText.setBackgroundColor(Color.RED);
						break;
					}
				}
				com.androidquery.callback.ImageOptions options = new com.androidquery.callback.ImageOptions();
				options.round = 32;
				options.fileCache = true;
				options.memCache = false;
				options.targetWidth = 64;
				options.animation = 0;
				// Gender 0 and 1 set the icon and the placeholder image; any other value leaves
				// both unset.
				switch (userprofile.gender) {
				case 0:
					genderView.setImageResource(R.drawable.ico_female_sm);
					options.fallback = R.drawable.ico_holder_female;
					break;

				case 1:
					genderView
							.setImageResource(R.drawable.ico_male_sm);
					options.fallback = R.drawable.ico_holder_male;
					break;

				default:
					break;
				}
				activity.loader.id(avatarView)
						.image(avatarUrl, options);
				options.fileCache = false;
				activity.loader.id(avatarView).image(avatarUrl, options);
				activity.runOnUiThread(new AddHomeUserItemRunnable(this,
						row, j, users, inflater));
			}

			// Added after the loop, so offset counts every row posted, for example 20 more after a
			// batch of 20.
			activity.offset += users.size();
		}
		// Posted even when users is null, in which case the updater hides the more button.
		activity.runOnUiThread(new LoadMoreButtonUpdater(this,
				users));
	}
}
