/*
 * Runs when the hint dialog's only button is pressed. It dismisses the dialog, marks the stored
 * login state as logged out, finishes the activities held in ActivityStack, and then routes on the
 * cached tempUserId. If a saved account exists for that user, it sends ApiPaths.TxnApp4080620 and
 * lets LogoutCallback open gesture setup. Otherwise it opens MainActivity at once.
 */
package com.ralrinia.mobilepay.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralrinia.mobilepay.activity.register.RegisterSetGestureActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.fragment.MainActivity;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.AccountStore;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.util.SharedPrefsStore;
import com.ralrinia.mobilepay.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class HintSureListener implements View.OnClickListener {
    final HintMessageDialog dialog;

    HintSureListener(HintMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        Context context = dialog.context;

        // Any exception thrown inside silently stops the remaining steps, and the user gets no
        // message.
        try {
            SharedPrefsStore.putSharedString(context, "JUDEGELOGOUT", "yes");
            SharedPrefsStore.putSharedString(context, "ISLOGIN", "no");

            // Null entries are skipped, and the list itself is not cleared here.
            for (int index = 0; index < ActivityStack.activities.size(); index++) {
                if (ActivityStack.activities.get(index) != null) {
                    ActivityStack.activities.get(index).finish();
                }
            }

            String userId = SharedPrefsStore.getSharedString(context, "tempUserId");
            Map accountData = AccountStore.loadAccount(context, userId);

            // Gesture setup needs both a non-blank id and a stored account; a blank id or a null
            // account map goes to MainActivity instead.
            if (!StringUtils.isBlank(userId) && accountData != null) {
                Bundle bundle = new Bundle();
                bundle.putString("USRID", userId);
                bundle.putString("Gesture", "0");
                // The password is read under "PWD" plus the id, so id "u1" reads key "PWDu1"; a
                // missing key puts null into the bundle.
                Object passwordObj = accountData.get("PWD" + userId);
                String password = (String) passwordObj;
                bundle.putString("PWD", password);
                Intent gestureIntent = new Intent(context, RegisterSetGestureActivity.class);
                gestureIntent.putExtras(bundle);
                RequestBuilder.buildCommonHeader(dialog.context, userId);
                HashMap<String, String> bodyMap = new HashMap<>();
                JSONObject requestJson = RequestBuilder
                        .buildRequestJson(ApiPaths.TxnApp4080620, bodyMap);
                HttpClient httpClient = HttpClient.getInstance();
                // The gesture intent is not started here; LogoutCallback starts it only after a
                // successful reply.
                httpClient.request(requestJson, new LogoutCallback(dialog, gestureIntent));
            } else {
                Bundle bundle = new Bundle();
                // The id is passed on even when it is blank or null.
                bundle.putString("USRID", userId);
                Intent mainIntent = new Intent(context, MainActivity.class);
                mainIntent.putExtras(bundle);
                context.startActivity(mainIntent);
            }
        } catch (Exception ignored) {
        }
    }
}
