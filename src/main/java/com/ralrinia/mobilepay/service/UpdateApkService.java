/*
 * Downloads an APK update while showing progress in a status-bar notification. onStartCommand
 * prepares the target file through HeadImageUtil, posts a notification with a 0% progress view,
 * and starts DownloadRunnable on a new thread. That thread calls downloadFile, which updates the
 * shared notification fields as bytes arrive, and then reports to an UpdateHandler. The
 * notification fields must be set before the thread starts, because downloadFile and the handler
 * both use them.
 */
package com.ralrinia.mobilepay.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.HeadImageUtil;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/*
 * 更新Apk服务类
 */
public class UpdateApkService extends Service {
	
	/**
	 * Every notify call uses this one id, so each update replaces the same notification.
	 */
	int notificationId = 0;
	
	// 下载通知的Notification用NotificationManager来管理
	NotificationManager notificationManager;
	
	Notification notification;
	
	RemoteViews notificationView;
	
	Intent intent;
	
	PendingIntent pendingIntent;
	
	String appName;
	
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public int onStartCommand(Intent startIntent, int flags, int startId) {
		appName =  getResources().getString(R.string.app_name);
		HeadImageUtil.initImageFiles(appName);

		notificationManager = (NotificationManager) this.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		// 创建一个通知，指定在状态栏显示的icon,标题,以及当前时间
		notification = new Notification(R.drawable.ic_launcher,
				this.getString(R.string.app_name), System.currentTimeMillis()); // 定义下拉通知栏时要展现的内容信息视图
		
		notification.flags = Notification.FLAG_INSISTENT;
		notificationView = new RemoteViews(this.getPackageName(), R.layout.notification_item);
		
		notificationView.setTextViewText(R.id.notificationTitle, this.getString(R.string.DIALOG_PROGRESS_DOWNLOAD_MSG));
		
		notificationView.setTextViewText(R.id.notificationPercent, "0%"); 
		notificationView.setProgressBar(R.id.notificationProgress, 100, 0, false);
		notification.contentView = notificationView; 

		// 当我们点击通知时显示的内容
		intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		pendingIntent = PendingIntent.getActivity(UpdateApkService.this, 0,intent, 0);
		notification.contentIntent = pendingIntent;
		// 把Notification传递给NotificationManager
		notificationManager.notify(notificationId, notification); 

		// Created on the thread running onStartCommand, so its messages are handled there and not
		// on the download thread.
		final UpdateHandler handler = new UpdateHandler(this);
		final Message message = new Message();
		final Runnable r = new DownloadRunnable(this, message, handler);
		final Thread t = new Thread(r);
		t.start();
		// The system will not restart the service by itself after killing it.
		return Service.START_NOT_STICKY;
	}

	public final long downloadFile(final String file, final String newFile)
			throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(file).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		// getContentLength is -1 when no length is sent. Only a 404 status becomes an exception
		// here.
		int filesize = conn.getContentLength();
		if (conn.getResponseCode() == 404)
			throw new Exception("fail!");
		InputStream is = null;
		OutputStream os = null;
		long downloadSize = 0;
		try {
			is = conn.getInputStream();
			os = new FileOutputStream(newFile, false);
			byte buffer[] = new byte[1024];
			int readLen = 0;
			int percent = 0;
			while ((readLen = is.read(buffer)) != -1) {
				os.write(buffer, 0, readLen);
				downloadSize += readLen;
				// 实时获得下载的百分比情况
				if (percent == 0 || downloadSize * 100 / filesize - 1 >= percent) {
					percent++;
					notificationView.setTextViewText(R.id.notificationPercent, percent + "%");
					notificationView.setProgressBar(R.id.notificationProgress, 100, percent, false);
					notificationManager.notify(notificationId, notification);
				}
			}
		} finally {
			// The nested finally blocks let the output close and the disconnect run even when an
			// earlier close throws.
			try {
				if (is != null) {
					is.close();
				}
			} finally {
				try {
					if (os != null) {
						os.close();
					}
				} finally {
					conn.disconnect();
				}
			}
		}
		return downloadSize;
	}

}
