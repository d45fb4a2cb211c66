/*
 * Finishes itself during onCreate without ever setting a content view.
 */
package com.eldarex.gapnhauvn;

import android.app.Activity;
import android.os.Bundle;

public class GoHome extends Activity {
	@Override
	public void onCreate(final Bundle icicle) {
		super.onCreate(icicle);
		finish();
	}
}
