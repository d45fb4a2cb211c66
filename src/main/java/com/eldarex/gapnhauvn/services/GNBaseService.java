package com.eldarex.gapnhauvn.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.eldarex.gapnhauvn.MainApplication;
import com.eldarex.gapnhauvn.R;
import com.eldarex.gapnhauvn.obj.UserProfile;

/**
 * Base of the GN services: once started, a worker thread runs one pass every interval
 * milliseconds until onDestroy. A pass does nothing while no user is logged in.
 */
abstract class GNBaseService extends Service implements Runnable {
	private final long interval;
	private volatile boolean running;
	private Thread worker;

	GNBaseService(long interval) {
		this.interval = interval;
	}

	// One pass for the logged-in user.
	abstract void poll(UserProfile user);

	// One pass, run by the worker loop; tests may call it directly.
	public void poll() {
		UserProfile user = MainApplication.getCurrentUser();
		if (user != null) poll(user);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (worker == null) {
			running = true;
			worker = new Thread(this);
			worker.start();
		}
		return START_STICKY;
	}

	@Override
	public void run() {
		while (running) {
			try {
				poll();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				Thread.sleep(interval);
			} catch (InterruptedException e) {
			}
		}
	}

	@Override
	public void onDestroy() {
		running = false;
		if (worker != null) worker.interrupt();
		super.onDestroy();
	}

	// Posts a notification that opens the given screen when tapped.
	void showNotification(int id, int icon, String title, String text, Intent intent) {
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel("GN", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(this, "GN");
		} else
			builder = new Notification.Builder(this);
		builder.setSmallIcon(icon).setContentTitle(title).setContentText(text).setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		manager.notify(id, builder.getNotification());
	}
}
