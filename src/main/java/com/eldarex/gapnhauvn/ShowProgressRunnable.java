package com.eldarex.gapnhauvn;

import android.app.ProgressDialog;

class ShowProgressRunnable implements Runnable {

	final LoadSaleItemRunnable owner;

	ShowProgressRunnable(LoadSaleItemRunnable loadsaleitemrunnable) {
		owner = loadsaleitemrunnable;
	}

	@Override
	public void run() {
		// Keeps the dialog in owner.post.uploadDialog; the final true makes the progress
		// indeterminate.
		owner.post.uploadDialog = ProgressDialog.show(owner.post.context, "Vui lo\u0300ng ch\u01a1\u0300",
                "\u0110ang na\u0323p d\u01b0\u0303 li\u00ea\u0323u...", true);
	}

}
