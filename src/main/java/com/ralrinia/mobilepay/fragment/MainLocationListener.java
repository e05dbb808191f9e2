/*
 * Logs location updates and provider events under MainActivity.TAG and changes no state. The
 * MainActivity reference is stored but not read by any of these callbacks.
 */
package com.ralrinia.mobilepay.fragment;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;

final class MainLocationListener implements LocationListener {

	final MainActivity mainActivity;

	MainLocationListener(MainActivity arg1) {
		super();
		this.mainActivity = arg1;
	}

	@Override
	public final void onLocationChanged(final Location location) {

		if (location != null) {
			// Logs the position as "latitude,longitude"; a null location logs nothing.
			Log.d(MainActivity.TAG, location.getLatitude() + "," + location.getLongitude());
		}

	}

	/**
	 * provider被disable时触发此函数，比如GPS被关闭
	 * 
	 */
	@Override
	public final void onProviderDisabled(String provider) {
		Log.d(MainActivity.TAG, "onProviderDisabled " + provider + " ,");
	}

	/**
	 * provider被enable时触发此函数，比如GPS被打开
	 * 
	 */

	@Override
	public final void onProviderEnabled(String provider) {
		Log.d(MainActivity.TAG, "onProviderEnabled " + provider + " ,");
	}

	/**
	 * provider的在可用、暂时不可用和无服务三个状态直接切换时触发此函数
	 * 
	 * 
	 */

	@Override
	public final void onStatusChanged(String provider, int status, Bundle extras) {
		// Logs the provider name and the extras Bundle's toString; the status code itself is not
		// logged.
		Log.d(MainActivity.TAG, "onStatusChanged " + provider + " ," + extras.toString());
	}
}
