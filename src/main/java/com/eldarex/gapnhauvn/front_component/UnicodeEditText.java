package com.eldarex.gapnhauvn.front_component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText used in layouts for Vietnamese input.
 */
public class UnicodeEditText extends EditText {

	public UnicodeEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
