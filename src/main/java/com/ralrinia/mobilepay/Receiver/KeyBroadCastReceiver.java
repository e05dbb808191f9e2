/*
 * Tracks, in one process-wide receiver instance, whether the user has pressed Home or turned the
 * screen off since the last reset. onReceive sets the homeKeyPressed flag when a system-dialog
 * close carries the reason homekey, or when the screen goes off. resetHomeKey clears the flag
 * again.
 */
package com.ralrinia.mobilepay.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class KeyBroadCastReceiver extends BroadcastReceiver {
    /**
     * 是否按下过Home键或锁屏键
     */
    private boolean homeKeyPressed;
    
    private static KeyBroadCastReceiver instance;

	/**
	 * Creates the single instance on first use; synchronized so two threads can't each create one.
	 */
	public static synchronized KeyBroadCastReceiver getInstance() {
		if (instance == null) {
			instance = new KeyBroadCastReceiver();
		}
		return instance;
	}

	/**
	 * 重置homeKeyPressed
	 */
	public final void resetHomeKey() {
		homeKeyPressed = false;
	}
	
	private KeyBroadCastReceiver() { }
    
    @Override
    public void onReceive(Context context, Intent intent) {
    	String action = intent.getAction();
        // 1. 监听Home键
        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = intent.getStringExtra("reason");
            // A recents press arrives with the reason recentapps and is only logged, leaving the
            // flag unchanged; a missing reason is ignored.
            if (reason != null) {
                if (reason.equals("homekey")) {
                    homeKeyPressed = true;
                    Log.v("homekey", "home key is clicked");
                } else if (reason.equals("recentapps")) {
                    Log.v("homekey", "home key is long clicked");
                }
            }
        } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
            // 2. 监听锁屏键
            homeKeyPressed = true;
            Log.v("key", "lock screen key is clicked");
        }
    }
}
