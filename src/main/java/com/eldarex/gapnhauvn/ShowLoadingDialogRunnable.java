/*
 * Opens an indeterminate progress dialog with fixed text and stores it in waitCircle, which the
 * bind or error step later dismisses.
 */
package com.eldarex.gapnhauvn;

import android.app.ProgressDialog;

class ShowLoadingDialogRunnable implements Runnable {
	final LoadSubTagsRunnable owner;
	
	ShowLoadingDialogRunnable(LoadSubTagsRunnable host) {
		owner = host;
	}
	
	@Override
	public void run() {
		owner.host.waitCircle = ProgressDialog.show(owner.host.context, "Vui lo\u0300ng ch\u01a1\u0300",
    			"\u0110ang na\u0323p d\u01b0\u0303 li\u00ea\u0323u...", true);
	}
}
