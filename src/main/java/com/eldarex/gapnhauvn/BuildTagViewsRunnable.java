/*
 * Inflates one tag_list_item per TagObj. Each view stores the tag's code and name as view tags and
 * gets a SubChatTagClickListener. Each view is posted to the UI thread through
 * AddTagListViewRunnable. A horizontal_line with side margins is posted after every tag but the
 * last. A null or empty list posts nothing.
 */
package com.eldarex.gapnhauvn;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldarex.gapnhauvn.obj.TagObj;

import java.util.ArrayList;

class BuildTagViewsRunnable implements Runnable {
	final SubChatRoom room;
	private final ArrayList tags;

	BuildTagViewsRunnable(SubChatRoom subchatroom, ArrayList arraylist) {
		room = subchatroom;
		tags = arraylist;
	}

	@Override
	public void run() {
		if(tags != null && tags.size() > 0)
			for(int i = 0; i < tags.size(); i++){
				// A 15 ms pause before each tag spaces out the posts. An interrupt is printed and
				// the loop goes on.
				try {
					Thread.sleep(15L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				View view = room.inflater.inflate(R.layout.tag_list_item, null);
				TagObj tagobj = (TagObj)tags.get(i);
				// firsttag holds the code and secondtag the name, keyed by resource id so both can
				// sit on one view.
				view.setTag(R.id.firsttag, tagobj.code);
				view.setTag(R.id.secondtag, tagobj.name);
				((TextView)view.findViewById(R.id.itemtext)).setText(tagobj.name);
				// The chatter count badge shows only for positive counts; zero or less keeps the layout
				// default.
				if(tagobj.memberCount > 0){
					// The count text is set only after the badge is made visible. For a
					// memberCount of 5 it reads "5".
					TextView txtCount = (TextView)view.findViewById(R.id.indicate_count);
					txtCount.setVisibility(View.VISIBLE);
					txtCount.setText((new StringBuilder(String.valueOf(tagobj.memberCount))).toString());
				}
				view.setOnClickListener(new SubChatTagClickListener(this, tagobj));
				
				room.runOnUiThread(new AddTagListViewRunnable(this, view));				
				
				// Separators go only between tags, never after the last.
				if(i < tags.size() - 1){
					View myline = room.inflater.inflate(R.layout.horizontal_line, null);
					LinearLayout.LayoutParams linearlayout_layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					linearlayout_layoutparams.setMargins(10, 0, 10, 0);
					myline.setLayoutParams(linearlayout_layoutparams);
					room.runOnUiThread(new AddTagListViewRunnable(this, myline));
				}
			}
		
		
		
	}
}
