/*
 * Downloads the APK from AppConstants.apkUrl into HeadImageUtil.imageFile through the service's
 * downloadFile and reports the result to the handler. It sends what 1 after a nonempty download
 * and 0 on any exception.
 */
package com.ralrinia.mobilepay.service;

import android.os.Handler;
import android.os.Message;

import com.ralrinia.mobilepay.constant.AppConstants;
import com.ralrinia.mobilepay.util.HeadImageUtil;

final class DownloadRunnable implements Runnable {
	
	private final Message message;
	
	private final Handler handler;
	
	final UpdateApkService service;

	DownloadRunnable(UpdateApkService s, Message m, Handler h) {
		service = s;
		message = m;
		handler = h;
	}

	@Override
	public final void run() {
		try {
			final long downloadSize = service.downloadFile(AppConstants.apkUrl,
					HeadImageUtil.imageFile.toString());
			// A download of zero bytes sends no message at all.
			if (downloadSize > 0) {
				// 下载成功
				message.what = 1;
				handler.sendMessage(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
			message.what = 0;
			handler.sendMessage(message);
		}
	}

}
