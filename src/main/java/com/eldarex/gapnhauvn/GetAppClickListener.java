package com.eldarex.gapnhauvn;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.eldarex.gapnhauvn.obj.AppInfo;

/**
 * Opens the store page of a listed app that is not installed yet.
 */
class GetAppClickListener implements View.OnClickListener {
    final AppItemsLoader loader;
    private final AppInfo app;

    GetAppClickListener(AppItemsLoader loader, AppInfo app) {
        this.loader = loader;
        this.app = app;
    }

    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.app.packageName));
        this.loader.browser.startActivity(intent);
    }
}
