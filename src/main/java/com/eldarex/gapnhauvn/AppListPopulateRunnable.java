/*
 * Background task that fills one page of the top-apps list. It polls until the loader sets
 * topAppsLoaded, then builds a row per app with its name, icon and action button, and posts each
 * row to the UI thread. The shared pageOffset advances per row, so a later run resumes where this
 * one stopped. The task quits once currentTab leaves 0; otherwise it hides the loading spinner at
 * the end.
 */
package com.eldarex.gapnhauvn;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldarex.gapnhauvn.obj.AppInfo;

class AppListPopulateRunnable implements Runnable {
	final AppBrowser host;
	
	AppListPopulateRunnable(AppBrowser owner) {
		host = owner;
	}
	
	@Override
	public void run() {
		// Waits in 100 ms steps; leaving tab 0 ends the task before any row is built.
		while (!host.topAppsLoaded) {
			if (host.currentTab != 0) {
				return;
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
		}
		if (host.topAppItems != null && host.topAppItems.size() > 0) {
			
			try {
				Thread.sleep(500);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			
			// The page end is fixed before the loop: with pageOffset 12 and pageSize 12, items 12
			// to 23 are built, or fewer if the list is shorter.
			int pageEnd = host.pageOffset + host.pageSize;
			
			while (host.pageOffset < pageEnd && host.pageOffset < host.topAppItems.size()) {
				if (host.currentTab == 0) {
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					AppInfo appInfo = host.topAppItems.get(host.pageOffset);
					host.pageOffset++;
						
					RelativeLayout itemLayout = (RelativeLayout)host.layoutInflater.inflate(R.layout.app_item, null);
					TextView appName = (TextView)itemLayout.findViewById(R.id.txtAppname);
					appName.setText(appInfo.label);
					
					String iconUrl = "http://apps.example/AppIcon/" + appInfo.packageName + ".png";
					ImageView appImage = (ImageView)itemLayout.findViewById(R.id.imgLogo);

					com.androidquery.callback.ImageOptions options = new com.androidquery.callback.ImageOptions();
					options.memCache = true;
					options.fileCache = false;
					options.targetWidth = 64;
					options.animation = com.androidquery.AQuery.FADE_IN;
					options.fallback = 0;
					host.imageLoader.id(appImage).image(iconUrl, options);

					final TextView button = (TextView)itemLayout.findViewById(R.id.btAppAction);
					TextView pos = (TextView)itemLayout.findViewById(R.id.pos);

					// pageOffset was already incremented, so the label shows a 1-based position:
					// the item at index 0 shows 1.
					pos.setText(host.pageOffset+"");
					button.setClickable(true);
					Intent launchIntent = host.packageManager
							.getLaunchIntentForPackage(appInfo.packageName);
					try {
						// Throws when the package is not installed.
						host.packageManager
								.getInstallerPackageName(appInfo.packageName);
						// An installed app gets a launch listener, or a hidden button when the
						// package manager has no launch intent for it.
						if (launchIntent != null) {
							button.setOnClickListener(new LaunchAppClickListener(this, launchIntent));
						} else {
							button.setVisibility(View.GONE);
						}
					} catch (Exception e1) {
						button.setText("GET");
						button.setTextColor(Color.parseColor("#4ECD30"));
						button.setBackgroundResource(R.drawable.rounded_white_green_border);
						button.setOnClickListener(new InstallAppClickListener(this, appInfo));
					}
					host.runOnUiThread(new AddAppItemRunnable(this, itemLayout));
				} else {
					return;
				}
			}
		}
			
		if (host.currentTab == 0) {
			host.runOnUiThread(new HideLoadingRunnable(this));
		}
	}
}
