package com.ralrinia.mobilepay.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralrinia.mobilepay.activity.login.LoginActivity;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

/**
 * "Yes" of the log-in prompt: closes the prompt and opens the login screen, which returns to
 * this page once logged in (LOGINTYPE "1").
 */
final class LoginClickListener implements View.OnClickListener {
    private final Activity activity;

    LoginClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DialogManager.getInstance().dismissPopup();
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("LOGINTYPE", "1");
        activity.startActivity(intent);
    }
}
