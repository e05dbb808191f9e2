/*
 * Handles the reply to the recipient lookup. On success it records the recipient's name and number
 * on the input activity and caches them, with the account the user typed, under
 * MAP_TRANSFER_TO_ACCOUNT. It then gets the avatar from ImageLoader or by download, and the avatar
 * handler hides the loading dialog and opens confirmation. On a failure code or a null reply, the
 * dialog is hidden here and a toast is shown.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.graphics.Bitmap;
import android.os.Message;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.util.ImageLoader;
import com.ralrinia.mobilepay.util.PayUiUtils;
import com.ralrinia.mobilepay.util.RequestBuilder;

import java.util.Map;

import org.json.JSONObject;

final class UserQueryCallback implements ResponseCallback {
    final TransferToAccountInputAct inputAct;

    UserQueryCallback(TransferToAccountInputAct act) {
        inputAct = act;
    }

    @Override
    public final void onResponse(Object response) {
        if (response != null) {
            JSONObject respBody = (JSONObject) response;
            JSONObject header = (JSONObject) respBody.opt("responseHeader");
            JSONObject body = (JSONObject) respBody.opt("body");
            if ("000000".equals(header.opt("RSP_CD"))) {
                // userName and userNo must be set before the avatar step, because the cache
                // lookup, the download and the callback's cache write are all keyed by userNo.
                inputAct.userName = body.optString("USER_NAME");
                inputAct.userNo = body.optString("USER_NO");
                // The cached map pairs the typed account, under LOGIN_NAME, with the name and
                // number the server returned for it.
                Map<String, String> cacheMap = RequestBuilder.createEmptyMap();
                cacheMap.put("LOGIN_NAME", inputAct.toAccount);
                cacheMap.put("USER_NAME", inputAct.userName);
                cacheMap.put("USER_NO", inputAct.userNo);
                AndroidApplication.getInstance().getStringCache().put("MAP_TRANSFER_TO_ACCOUNT", cacheMap);
                Bitmap map = null;
                ImageLoader loader = ImageLoader.getInstance();
                // Avatars are keyed by userNo. A miss downloads through PayUiUtils and reports
                // back via AvatarLoadCallback. A hit posts what 2 straight to the handler.
                map = loader.getBitmap(inputAct.userNo);
                if (map == null) {
                    PayUiUtils.loadImage(inputAct.userNo, new AvatarLoadCallback(this));
                } else {
                    Message msg = inputAct.handler.obtainMessage();
                    msg.obj = map;
                    msg.what = 2;
                    inputAct.handler.sendMessage(msg);
                }
            } else {
                // The success path leaves the loading dialog open for AvatarLoadHandler to hide,
                // so only the failure branches hide it here.
                if (inputAct.loadingDialog.isShowing())
                    inputAct.loadingDialog.hide();
                String userId = body.optString("USER_ID");
                // A body with no USER_ID gets the fixed user-not-exist message. When the body does
                // name a user, the server's RSP_MSG is shown instead.
                if (userId == null || "".equals(userId)) {
                    inputAct.showToast(R.string.hz_usename_notexist);
                } else {
                    inputAct.showToast(header.opt("RSP_MSG").toString());
                }
            }
        } else {
            if (inputAct.loadingDialog.isShowing())
                inputAct.loadingDialog.hide();
            inputAct.showToast(R.string.network_not_work);
        }
    }
}
