/*
 * A Handler bound to a TWayBaseActivity. On message 1314 it reloads the pay-password status first
 * and then updates which password buttons are visible. Other message codes are ignored.
 */
package com.ralrinia.mobilepay.activity.pwd;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler {
    final TWayBaseActivity activity;

    RefreshHandler(TWayBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message)
    {
    	switch (message.what)
    	{
    	case 1314:
    		activity.loadPayPwdStatus();
    		activity.updatePwdButtonsVisibility();
    		break;
    	}
    }

}
