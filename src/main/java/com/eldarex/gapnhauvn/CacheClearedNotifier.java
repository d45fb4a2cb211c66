/*
 * Runs on the UI thread after ClearCacheTask finishes its work: it dismisses PrivateProfile's
 * clearCacheDialog and shows a short fixed toast.
 */
package com.eldarex.gapnhauvn;

import android.widget.Toast;

class CacheClearedNotifier implements Runnable {
    final ClearCacheTask parent;

    CacheClearedNotifier(ClearCacheTask task) {
        this.parent = task;
    }

    public void run() {
        parent.activity.clearCacheDialog.dismiss();
        Toast.makeText(parent.activity.getApplicationContext(),
                "\u0110a\u0303 xo\u0301a cache", Toast.LENGTH_SHORT).show();
    }
}
