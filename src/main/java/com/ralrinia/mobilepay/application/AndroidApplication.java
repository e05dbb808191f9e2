/*
 * Holds process-wide state. onCreate stores the single Application object in the static instance
 * field, which getInstance and getAppContext read, so getInstance returns null and getAppContext
 * throws until the framework has created the application. The base activities write lastStopTime
 * from their onStop. The two static maps are shared, mutable stores, and their getters hand out
 * the live map rather than a copy. The session object and the active flag are per-instance fields,
 * and only the flag's accessors are synchronized.
 */
package com.ralrinia.mobilepay.application;

import android.app.Application;
import android.content.Context;

import com.ralrinia.mobilepay.security.PasswordEncryptor;

import java.util.HashMap;
import java.util.Map;

public class AndroidApplication extends Application {
	public static long lastStartTime = 0; // 上次启动时间
	/**
	 * Set to System.currentTimeMillis() by the onStop of BaseActivity and BaseFragmentActivity.
	 */
	public static long lastStopTime = 0; // 上次退出时间
	private static long lastResumeTime = 0; // 上次运行时间
	
	public static AndroidApplication instance;
	public PasswordEncryptor session;
	// 字符串资源缓存
	private static Map<String, Map<String, String>> stringCache = new HashMap<String, Map<String, String>>();
	// 使用全局变量传递数据
	private static Map<String, Object> globalParams = new HashMap<String, Object>();
	private boolean active = true; // 当前activity状态

	/**
	 * Application onCreate，保存全局实例
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public final void setSession(PasswordEncryptor session) {
		this.session = session;
	}

	public final synchronized void setActive(boolean active) {
		this.active = active;
	}

	public final synchronized boolean getActive() {
		return active;
	}

	public final PasswordEncryptor getSession() {
		return session;
	}

	/**
	 * 得到应用程序的Context对象
	 * 
	 * @return
	 */
	public static Context getAppContext() {
		return AndroidApplication.instance.getApplicationContext();
	}

	/**
	 * 得到AndroidApplication对象
	 * 
	 * @return
	 */
	public static AndroidApplication getInstance() {
		return AndroidApplication.instance;
	}

	/**
	 * 得到字符串资源缓存
	 * 
	 * @return
	 */
	public final synchronized Map<String, Map<String, String>> getStringCache() {
		return stringCache;
	}

	/**
	 * 得到全局参数缓存
	 * 
	 * @return
	 */
	public static Map<String, Object> getGlobalParams() {
		return globalParams;
	}

	/**
	 * 是否联网，始终返回true
	 * 
	 * @return
	 */
	public static boolean isOnline() {
		return true;
	}
}
