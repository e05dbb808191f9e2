/*
 * Handles download results from DownloadRunnable on the thread that created this handler. Code 1
 * opens HeadImageUtil.imageFile with the package installer in a new task, then kills this process.
 * Code 0 replaces the service's progress notification with a failure message under the same id.
 * Any other code stops the service.
 */
package com.ralrinia.mobilepay.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.Process;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.HeadImageUtil;

final class UpdateHandler extends Handler {
	
	final UpdateApkService service;

	UpdateHandler(UpdateApkService s) {
		service = s;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// 下载完毕就后,调用该程序
		case 1:
			Intent intent2 = new Intent();
			intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent2.setAction(Intent.ACTION_VIEW);
			intent2.setDataAndType(Uri.fromFile(HeadImageUtil.imageFile),
					"application/vnd.android.package-archive");
			service.startActivity(intent2);
			// 关闭当前进程
			Process.killProcess(Process.myPid());
			service.stopService(service.intent);
			break;
		case 0:
			service.notification.setLatestEventInfo(service, service.appName, service.getString(R.string.DIALOG_DOWNLOAD_FAIL_MSG), service.pendingIntent);
			service.notificationManager.notify(service.notificationId, service.notification);
			break;
		default:
			service.stopService(service.intent);
			break;
		}
	}
}
