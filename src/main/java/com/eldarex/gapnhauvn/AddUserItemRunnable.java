/*
 * Adds one row for users[index] to a LinearLayout. The row shows online status, age, height,
 * weight, two labelled profile texts and a gender icon, and it opens the member profile when
 * tapped. The avatar loads through the owning FanList's dataHelper. RenderUsersRunnable posts one
 * instance per index, and every row except the last is followed by a divider, so rows and dividers
 * alternate.
 */
package com.eldarex.gapnhauvn;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.callback.ImageOptions;
import com.eldarex.gapnhauvn.obj.UserProfile;

import java.util.ArrayList;

class AddUserItemRunnable implements Runnable
{
	final RenderUsersRunnable task;
	private final LayoutInflater inflater;
	private final ArrayList users;
	private final int index;
	private final LinearLayout container;
	
	AddUserItemRunnable(RenderUsersRunnable t, LayoutInflater i, ArrayList u, int ix, LinearLayout c)
	{
		task = t;
		inflater = i;
		users = u;
		index = ix;
		container = c;
	}
	
	@Override
	public void run() 
	{
		View feedItem = inflater.inflate( R.layout.home_user_list_item, null);
		
		UserProfile profile = (UserProfile) users.get( index );
		
		ImageView imageView = (ImageView) feedItem.findViewById(R.id.imgAvatar);
		
		ImageView genderView = (ImageView) feedItem.findViewById(R.id.imgGender);
		
		TextView userTitle = (TextView) feedItem.findViewById(R.id.txtUsername);
	
		TextView userInfo = (TextView) feedItem.findViewById(R.id.txtInfo);
		
		TextView userStatus = (TextView) feedItem.findViewById(R.id.txtStatus);

		// lastActiveTime and birthday are treated as epoch milliseconds.
		long offset = System.currentTimeMillis() - profile.lastActiveTime;

		// Shown as online when active within the last hour
		if( offset <= 3600000 )
		{
			userStatus.setBackgroundResource( profile.gender == 1 ? R.drawable.item_status_online_male : R.drawable.item_status_online_female );
		}
		
		// Age is the millisecond gap since the birthday divided by 31536100 and then by 1000. Both
		// long divisions truncate before the int cast.
		int age = (int) ((( System.currentTimeMillis() -  profile.birthday ) / 31536100) / 1000);
		
		userTitle.setText( profile.username + ", " + age + "t");
		
		userInfo.setText( profile.height + "cm, " + profile.weight + "kg");
				
		TextView blastItem = (TextView) feedItem.findViewById(R.id.txtBlast);
		
		// The label is wrapped in a grey font tag and parsed by Html.fromHtml, so any markup
		// inside blast or favor is interpreted too.
		blastItem.setText( Html.fromHtml( "<font color=\"#A5A5A5\">T\u00f4i la\u0300 ai:</font> " + profile.blast ) );

		TextView favorItem = (TextView) feedItem.findViewById(R.id.txtFavor);
		
		favorItem.setText( Html.fromHtml( "<font color=\"#A5A5A5\">T\u00f4i ti\u0300m ai:</font> " + profile.favor ) );

		feedItem.setOnClickListener( new UserItemClickListener(this, profile) );
		
		String avatarUrl = "http://app.example/Avatar/thumb/" + profile.username + ".jpg";
		
		ImageOptions options = new ImageOptions();
		
		options.round = 32;
		options.fileCache = true;
		options.memCache = false;
		options.targetWidth = 64;
		
		// Genders other than 0 or 1 leave the gender icon as laid out and options.fallback unset.
		switch( profile.gender )
		{
			case 0:
				genderView.setImageResource( R.drawable.ico_female_sm );
				options.fallback = R.drawable.ico_holder_female;
				break;
				
			case 1:
				genderView.setImageResource( R.drawable.ico_male_sm );
				options.fallback = R.drawable.ico_holder_male;
				break;
		}
		
		task.list.dataHelper.id(imageView).image(avatarUrl, options);
		
		container.addView( feedItem );
		
		// Dividers go only between rows: with three users, indexes 0 and 1 get a line after them
		// and index 2 does not.
		if( index < users.size() - 1 )
		{
			container.addView( inflater.inflate(R.layout.horizontal_line, null) );
		}
	}
}
