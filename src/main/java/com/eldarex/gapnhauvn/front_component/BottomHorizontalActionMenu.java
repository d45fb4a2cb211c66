/*
 * Builds a bottom menu of four equal-width items with white labels on a dark background. Each item
 * stores its target activity class as its view tag. One shared listener starts that class with
 * FLAG_ACTIVITY_REORDER_TO_FRONT, so an activity already in the task is brought forward instead of
 * stacked again. setInit colours one item red.
 */
package com.eldarex.gapnhauvn.front_component;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldarex.gapnhauvn.ChatTagSelect;
import com.eldarex.gapnhauvn.HomeList;
import com.eldarex.gapnhauvn.PrivateProfile;
import com.eldarex.gapnhauvn.RaovatTagHome;

/**
 * Bottom menu: home, chat, sale and own profile. Each item is a LinearLayout that opens its
 * screen; setInit(1..3) highlights home, chat or sale.
 */
public class BottomHorizontalActionMenu extends LinearLayout {
	final View.OnClickListener itemClick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Relies on every item's tag being a Class; each item gets one in the constructor
			// loop.
			Intent intent = new Intent(getContext(), (Class<?>) view.getTag());
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			getContext().startActivity(intent);
		}
	};

	public BottomHorizontalActionMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		String[] labels = { "Trang ch\u1ee7", "Chat", "Rao v\u1eb7t", "C\u00e1 nh\u00e2n" };
		// screens must stay the same length and order as labels, because both are read by the same
		// index.
		Class<?>[] screens = { HomeList.class, ChatTagSelect.class, RaovatTagHome.class, PrivateProfile.class };
		setBackgroundColor(0xFF333333);
		for (int i = 0; i < labels.length; i++) {
			LinearLayout item = new LinearLayout(context);
			item.setGravity(Gravity.CENTER);
			item.setTag(screens[i]);
			item.setOnClickListener(itemClick);
			TextView label = new TextView(context);
			label.setText(labels[i]);
			label.setTextColor(Color.WHITE);
			label.setPadding(0, 12, 0, 12);
			item.addView(label);
			// A width of 0 with weight 1 gives all four items equal shares of the menu's width.
			addView(item, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
	}

	/**
	 * 1 = home, 2 = chat, 3 = sale.
	 */
	public void setInit(int selected) {
		// Item selected - 1 turns red and all others are cleared. For example, 2 highlights index
		// 1, chat, and 4 highlights the profile item. 0 or anything above 4 matches no index, so
		// every item ends transparent.
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setBackgroundColor(i == selected - 1 ? 0xFFD32F2F : Color.TRANSPARENT);
		}
	}
}
