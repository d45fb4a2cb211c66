/*
 * Builds one member-list row on the UI thread. It inflates the row layout, fills it from the
 * UserProfile at index and starts the avatar download. It then appends the row to the container,
 * plus a divider unless the row is last. AddIdolItemsTask posts one of these per item in list
 * order, so rows are added in that order.
 */
package com.eldarex.gapnhauvn;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldarex.gapnhauvn.obj.UserProfile;

import java.util.ArrayList;

class AddIdolItemUi implements Runnable {

	final AddIdolItemsTask task;

	private final LayoutInflater inflater;

	private final ArrayList items;

	private final int index;

	private final LinearLayout container;

	AddIdolItemUi(AddIdolItemsTask task, LayoutInflater inflater,
			ArrayList items, int index, LinearLayout container) {
		this.task = task;
		this.inflater = inflater;
		this.items = items;
		this.index = index;
		this.container = container;
	}

	@Override
	public void run() {

		View main = this.inflater.inflate(
				R.layout.home_user_list_item, null);
		UserProfile member = (UserProfile) this.items.get(this.index);

		ImageView avatarImage = (ImageView) main
				.findViewById(R.id.imgAvatar);
		ImageView genderImage = (ImageView) main.findViewById(R.id.imgGender);
		TextView username = (TextView) main.findViewById(R.id.txtUsername);
		TextView info = (TextView) main.findViewById(R.id.txtInfo);
		TextView online = (TextView) main.findViewById(R.id.txtStatus);

		// lastActiveTime is compared with currentTimeMillis, so it must be in epoch milliseconds.
		// At most 3,600,000 ms (one hour) since last activity marks the member online. Gender 1
		// gets one badge and every other value the other.
		if (System.currentTimeMillis() - member.lastActiveTime <= 3600000) {

			online.setBackgroundResource(member.gender == 1 ? R.drawable.item_status_online_male
					: R.drawable.item_status_online_female);
		}

		// Integer division twice. For example, an elapsed 946,083,000,000 ms gives 946,083,000,000
		// / 31536100 = 30000, then 30000 / 1000 = 30.
		int age = (int) ((System.currentTimeMillis() - member.birthday) / 31536100 / 1000);

		username.setText(member.username + ", " + age + "t");
		info.setText(member.height + "cm, " + member.weight + "kg");

		TextView blDesc = (TextView) main.findViewById(R.id.txtBlast);
		blDesc.setText(Html.fromHtml("<font color=\"#A5A5A5\">T\u00f4i la\u0300 ai:</font> "
				+ member.blast));

		TextView fvDesc = (TextView) main.findViewById(R.id.txtFavor);
		fvDesc.setText(Html.fromHtml("<font color=\"#A5A5A5\">T\u00f4i ti\u0300m ai:</font> "
				+ member.favor));

		// Tapping the row is handled by IdolItemClickListener, which is given this member.
		main.setOnClickListener(new IdolItemClickListener(this, member));

		// The thumbnail URL is built from the username exactly as stored.
		String avatarUrl = "http://media.example/Avatar/thumb/"
				+ member.username + ".jpg";

		// The avatar is cached on disk but not in memory, drawn with rounding 32 and scaled to
		// width 64.
		com.androidquery.callback.ImageOptions options = new com.androidquery.callback.ImageOptions();
		options.round = 32;
		options.fileCache = true;
		options.memCache = false;
		options.targetWidth = 64;

		// Gender 0 and 1 pick the small gender icon and the placeholder image. Any other value
		// leaves both unset.
		switch (member.gender) {
		case 0:
			genderImage.setImageResource(R.drawable.ico_female_sm);
			options.fallback = R.drawable.ico_holder_female;
			break;
		case 1:
			genderImage.setImageResource(R.drawable.ico_male_sm);
			options.fallback = R.drawable.ico_holder_male;
			break;
		}

		// The loader belongs to the IdolList screen and is shared by every row.
		this.task.idolList.loader.id(avatarImage).image(avatarUrl, options);

		this.container.addView(main);

		// Dividers go only between rows. With 3 items, indexes 0 and 1 get a divider after them
		// and index 2 does not.
		if (this.index < this.items.size() - 1)
			this.container.addView(this.inflater.inflate(
					R.layout.horizontal_line, null));
	}

}
