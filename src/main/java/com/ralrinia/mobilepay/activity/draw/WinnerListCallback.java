/*
 * Fills PrizeActivity's winner list from the server reply. After hiding the loading dialog and
 * checking the header code, it turns each entry of body.list into a KeyValueEntity and installs a
 * new PrizeAdapter on prizeListView. A non-matching code shows RSP_MSG, and a null reply shows the
 * network toast.
 */
package com.ralrinia.mobilepay.activity.draw;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.adapter.PrizeAdapter;
import com.ralrinia.mobilepay.entity.KeyValueEntity;
import com.ralrinia.mobilepay.net.ResponseCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response callback for the winner list query that parses the list of draw winners.
 */
final class WinnerListCallback implements ResponseCallback {
    final PrizeActivity activity;

    WinnerListCallback(PrizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object obj) {
        if (obj != null) {
            if (this.activity.loadingDialog.isShowing()) {
                this.activity.loadingDialog.hide();
            }
            JSONObject json = (JSONObject) obj;
            JSONObject responseHeader = (JSONObject) json.opt("responseHeader");
            JSONObject body = (JSONObject) json.opt("body");
            if ("000000".equals(responseHeader.opt("RSP_CD"))) {
                if (body != null && !"".equals(body.toString())) {
                    JSONArray list = body.optJSONArray("list");
                    // A fresh list replaces any earlier one, so a repeated query does not append
                    // to the previous rows.
                    this.activity.prizeList = new ArrayList<>();
                    for (int i = 0; i < list.length(); i++) {
                        try {
                            // Each entry maps userName to key and userId to value; for example,
                            // {"userId":"7","userName":"A"} gives key "A" and value "7". After the
                            // loop, the activity fields hold the last entry's pair.
                            JSONObject item = (JSONObject) list.get(i);
                            this.activity.lotteryUserId = item.optString("userId");
                            this.activity.lotteryCount = item.optString("userName");
                            KeyValueEntity kv = new KeyValueEntity();
                            kv.key = this.activity.lotteryCount;
                            kv.value = this.activity.lotteryUserId;
                            this.activity.prizeList.add(kv);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // An empty list still installs an adapter, leaving the list view with no rows.
                    this.activity.prizeListView.setAdapter(new PrizeAdapter(this.activity, this.activity.prizeList));
                }
                return;
            }
            this.activity.showToast(responseHeader.opt("RSP_MSG").toString());
            return;
        }
        if (this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.hide();
        }
        this.activity.showToast((int) R.string.network_not_work);
    }
}
