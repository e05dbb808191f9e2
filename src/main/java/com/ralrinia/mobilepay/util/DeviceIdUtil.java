/*
 * Returns a device identifier: the telephony device ID when StringUtils.isBlank finds it
 * non-blank, otherwise the Settings.Secure ANDROID_ID value.
 */
package com.ralrinia.mobilepay.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public final class DeviceIdUtil {

	/**
	 * 获取设备串号 TelephonyManager - IMEI -> android_id
	 * 
	 * @param context
	 * @return
	 */
	public static String getDeviceId2(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = tm.getDeviceId();
		if (StringUtils.isBlank(deviceId)) {
			deviceId = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}
		return deviceId;
	}

}
