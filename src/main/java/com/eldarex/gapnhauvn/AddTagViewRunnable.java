/*
 * Builds one tag row on the UI thread for ShowTagsTask. It fills the row from the TagObj at the
 * given index and shows an unread badge when there are unread messages. Clicking the row opens
 * that tag through TagClickListener, and a divider follows every row except the last.
 */
package com.eldarex.gapnhauvn;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldarex.gapnhauvn.obj.TagObj;

import java.util.ArrayList;

class AddTagViewRunnable implements Runnable {
	final ShowTagsTask task;
	private final ArrayList tagList;
	private final int index;
	AddTagViewRunnable(ShowTagsTask task, ArrayList tagList, int index) {
		this.task = task;
		this.tagList = tagList;
		this.index = index;
	}
	@Override
	public void run() {
		View convertView = this.task.room.inflater.inflate(R.layout.tag_list_item, null);
		TagObj tag = (TagObj) this.tagList.get(this.index);
		// The code and the name are stored under separate keys, so other code can read either one
		// from the view.
		convertView.setTag(R.id.firsttag, tag.code);
		convertView.setTag(R.id.secondtag, tag.name);
		((TextView)convertView.findViewById(R.id.itemtext)).setText(tag.name);

		// set unread message.
		if (tag.unreadCount > 0){
			TextView txtCount = (TextView) convertView.findViewById(R.id.indicate_count);
			txtCount.setVisibility(View.VISIBLE);
			txtCount.setText(String.valueOf(tag.unreadCount));
		}
		convertView.setOnClickListener(new TagClickListener(this.task.room, tag));
		this.task.room.chatwordLayout.addView(convertView);
		// A divider is added only between rows. With three tags, index 0 and index 1 get one and
		// index 2 does not.
		if (this.index < this.tagList.size() - 1) {
			final View horizontal_line = this.task.room.inflater.inflate(R.layout.horizontal_line, null);
			LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// The margins are raw pixels, 10 on the left and 10 on the right.
			linearParams.setMargins(10, 0, 10, 0);
			horizontal_line.setLayoutParams(linearParams);
			this.task.room.chatwordLayout.addView(horizontal_line);
		}
	}

}
