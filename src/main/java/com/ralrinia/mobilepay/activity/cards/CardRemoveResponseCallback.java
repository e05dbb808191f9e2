/*
 * Handles the reply to a card-removal request. On result code "000000" it dismisses moreMenu and
 * calls loadCards so the card list is fetched again. Other codes toast RSP_MSG and reset moreMenu,
 * and a null result toasts the network-failure string.
 */
package com.ralrinia.mobilepay.activity.cards;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import org.json.JSONObject;

final class CardRemoveResponseCallback implements ResponseCallback {
    final BankCardsActivity activity;

    CardRemoveResponseCallback(BankCardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object object) {
        if (object != null) {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }

            JSONObject jsonObject = (JSONObject) object;
            JSONObject jsonObject_responseHeader = (JSONObject) jsonObject.opt("responseHeader");
            // Only the response header is read; nothing from the removal reply's body is used.
            if ("000000".equals(jsonObject_responseHeader.opt("RSP_CD"))) {
                activity.moreMenu.dismiss();
                activity.loadCards();
            } else {
                activity.showToast(jsonObject_responseHeader.opt("RSP_MSG").toString());
                activity.moreMenu.reset();
            }
        } else {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            activity.showToast(R.string.network_not_work);
        }
    }
}
