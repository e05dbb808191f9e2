/*
 * Lets the gesture view read the stored gesture password and hand over a new one. getText loads
 * the account map for the activity's userId and returns the entry under "PWD" joined with that id;
 * it throws a RuntimeException when no map is loaded. setText passes the value straight to
 * saveGesturePassword.
 */
package com.ralrinia.mobilepay.activity.register;

import android.util.Log;

import com.ralrinia.mobilepay.util.AccountStore;
import com.ralrinia.mobilepay.view.TextAccessor;

import java.util.Map;

/**
 * Reads and writes the gesture password for userId.
 */
final class GesturePasswordHost implements TextAccessor
{

    final RegisterSetGestureActivity activity;

    GesturePasswordHost(RegisterSetGestureActivity registersetgestureactivity)
    {
        activity = registersetgestureactivity;
    }

    @Override
    public final String getText()
    {
        Map map = AccountStore.loadAccount(activity.activityContext, activity.userId);
        Log.v("app----map", ":::" + (map != null));
        if ("".equals(map) || map == null)
        {
            throw new RuntimeException("map = null");
        }
        // Example: userId "138" reads the entry "PWD138". A map without that key yields null.
        return (String) map.get("PWD" + activity.userId);
    }

    @Override
    public final void setText(String s)
    {
        activity.saveGesturePassword(s);
    }
}
