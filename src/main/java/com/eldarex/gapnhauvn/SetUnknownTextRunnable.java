/*
 * Sets the location input of the AddSalePostRunnable's activity to the literal text Unknown.
 */
package com.eldarex.gapnhauvn;

class SetUnknownTextRunnable implements Runnable {
	final AddSalePostRunnable owner;

	SetUnknownTextRunnable(AddSalePostRunnable addSalePostRunnable) {
		owner = addSalePostRunnable;
	}

	public void run() {
		owner.activity.locationInput.setText("Unknown");
	}
}
