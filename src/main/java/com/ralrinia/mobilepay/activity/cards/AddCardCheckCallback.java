/*
 * Handles the card-lookup response for the add-card screen. It hides the loading dialog, then
 * reads responseHeader and body from the JSON. It either shows a toast or records the card and
 * moves on to ReservePhoneAuthenticationActivity. The card details travel through the
 * application's string cache under MAP_ADD_BANK_CARD, where the phone authentication screen reads
 * them back.
 */
package com.ralrinia.mobilepay.activity.cards;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.net.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class AddCardCheckCallback implements ResponseCallback {
    final AddCardActivity activity;

    AddCardCheckCallback(AddCardActivity active) {
        activity = active;
    }

    @Override
    public final void onResponse(Object response) {

        // A null response is treated as a network failure: the else branch hides the dialog and
        // shows network_not_work.
        if (response != null) {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            JSONObject rspJson = (JSONObject) response;
            JSONObject responeHead = (JSONObject) rspJson.opt("responseHeader");
            JSONObject responeBody = (JSONObject) rspJson.opt("body");
            if ("000000".equals(responeHead.opt("RSP_CD"))) {
                // 用CrdFlg区分卡类型
                activity.extraText = responeBody.optString("CrdFlg").substring(1);
                if ("1".equals(activity.extraText)) {
                    activity.showToast(R.string.hz_addcard_notccard);
                    return;
                } else {
                    activity.bankName = responeBody.optString("CORG_NM");
                    activity.bankNo = responeBody.optString("CapCorg");

                    Map<String, String> cardInfo = new HashMap<String, String>();
                    cardInfo.put("BANK_CARD", activity.cardNo);
                    cardInfo.put("BANK_NAME", activity.bankName);
                    cardInfo.put("CARDTYPE", activity.extraText);
                    cardInfo.put("BANK_CODE", activity.bankNo);
                    // ReservePhoneAuthenticationActivity reads BANK_CARD, BANK_CODE, BANK_NAME and
                    // CARDTYPE from this map, so it has to be stored before that screen opens.
                    AndroidApplication.getInstance().getStringCache()
                            .put("MAP_ADD_BANK_CARD", cardInfo);

                    // Only the request code differs: 17 when the screen was reached from Recharge,
                    // 100 otherwise.
                    if ("Recharge".equals(activity.comes)) {
                        activity.openActivityWithBundleForResult(ReservePhoneAuthenticationActivity.class, activity.extras, 17);
                    } else {
                        activity.openActivityWithBundleForResult(ReservePhoneAuthenticationActivity.class, activity.extras, 100);
                    }
                }

            } else {
                activity.showToast(responeHead.opt("RSP_MSG").toString());
                return;
            }
        }

        else {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            activity.showToast(R.string.network_not_work);
        }

    }

}
