/*
 * Used when sub-tags come back null: shows a fixed error toast, then dismisses the dialog opened
 * by the loading step.
 */
package com.eldarex.gapnhauvn;

import android.widget.Toast;

class ShowNetworkErrorRunnable implements Runnable {
	final LoadSubTagsRunnable owner;
	
	ShowNetworkErrorRunnable(LoadSubTagsRunnable host) {
		owner = host;
	}
	
	@Override
	public void run() {
		Toast.makeText(owner.host.context, "K\u00ea\u0301t n\u00f4\u0301i co\u0301 l\u00f4\u0303i, ha\u0303y th\u01b0\u0309 la\u0323i", Toast.LENGTH_SHORT).show();
		owner.host.waitCircle.dismiss();
	}
}
