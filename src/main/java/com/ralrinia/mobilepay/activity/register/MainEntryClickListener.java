/*
 * Handles the popup button that enters the app. It dismisses the security popup, stores ISLOGIN as
 * "yes" in shared preferences, marks the application active and opens MainActivity.
 */
package com.ralrinia.mobilepay.activity.register;

import android.view.View;

import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.fragment.MainActivity;
import com.ralrinia.mobilepay.util.SharedPrefsStore;

final class MainEntryClickListener implements View.OnClickListener {
    final RegisterSetQuestionActivity activity;

    MainEntryClickListener(RegisterSetQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.securityPopup.dismiss();
        SharedPrefsStore.putSharedString(activity.context,
                "ISLOGIN", "yes");
        // ISFIRSTFLUSH has to go into extras before the launch below, because that bundle is what
        // MainActivity is opened with.
        activity.extras.putString("ISFIRSTFLUSH", "1");
        AndroidApplication.getInstance().setActive(true);
        activity.openActivityWithBundle(MainActivity.class, activity.extras);
    }
}
