/*
 * Sets the location input of the AddSalePostRunnable's activity to the given text when run.
 */
package com.eldarex.gapnhauvn;

class SetTextTask implements Runnable {
    private final String message;
    final AddSalePostRunnable owner;

    SetTextTask(AddSalePostRunnable addSalePostRunnable, String str) {
        this.owner = addSalePostRunnable;
        this.message = str;
    }

    @Override
    public void run() {
        this.owner.activity.locationInput.setText(this.message);
    }
}
