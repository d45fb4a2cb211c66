/*
 * Inflates one tag row and appends it to the container. The row is tagged with the tag's id and
 * name, shows the name, shows a count badge when the member count is positive, and opens the tag
 * through the owner's click listener. A separator line follows every row except the last, judged
 * by comparing position with the list size.
 */
package com.eldarex.gapnhauvn;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldarex.gapnhauvn.obj.TagObj;

import java.util.ArrayList;

class TagItemAdder implements Runnable
{
	final TagListPoster outer;
	private final ArrayList tags;
	private final int position;
	private final LinearLayout container;

	TagItemAdder(TagListPoster tagListPoster, ArrayList tags, int position, LinearLayout container){
		this.outer = tagListPoster;
		this.tags = tags;
		this.position = position;
		this.container = container;
	}
	
	@Override
	public void run()
	{
		View v = outer.outer.owner.layoutInflater.inflate(R.layout.item_tag_list, null);

		TagObj tag = (TagObj) tags.get(position);
		v.setTag(R.id.firsttag, tag.id);
		v.setTag(R.id.secondtag, tag.name);
		TextView tagText = (TextView) v.findViewById(R.id.itemtext);
		tagText.setText(tag.name);
		// The count badge keeps its layout default unless the chatter count is positive.
		if (tag.memberCount > 0)
		{
			TextView txtCount = (TextView) v.findViewById(R.id.indicate_count);
			txtCount.setVisibility(View.VISIBLE);
			txtCount.setText(tag.memberCount + "");
		}
		v.setOnClickListener(outer.outer.owner.createTagClickListener(tag));
		container.addView(v);
		// With five tags, positions 0 to 3 add a line after their row and position 4 does not.
		if (position < tags.size() - 1)
		{
			View hLine = outer.outer.owner.layoutInflater.inflate(R.layout.horizontal_line, null);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(10, 0, 10, 0);
			hLine.setLayoutParams(params);
			container.addView(hLine);
		}
		
	}
}
