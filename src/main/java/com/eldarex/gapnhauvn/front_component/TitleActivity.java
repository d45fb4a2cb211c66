package com.eldarex.gapnhauvn.front_component;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldarex.gapnhauvn.R;

/**
 * Screen with a title bar on top. The bar is built in onCreate, so titleView can be used before
 * setContentView, which places the screen's layout under the bar.
 */
public class TitleActivity extends Activity {
	protected TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.title_bar);
		titleView = (TextView) findViewById(R.id.title_bar_title);
	}

	@Override
	public void setContentView(int layoutResID) {
		getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.title_bar_content));
	}

	/**
	 * The bar's back button.
	 */
	public void goBack(View view) {
		finish();
	}
}
