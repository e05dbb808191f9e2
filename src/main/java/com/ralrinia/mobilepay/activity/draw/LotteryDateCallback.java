/*
 * Handles the draw-date reply for PrizeActivity. It hides the loading dialog, stores the first-
 * and second-phase date and status strings on the activity, and reveals the layout of the first
 * phase whose status is non-empty. A header code other than "000000" shows the server message and
 * the empty view; a null reply shows the network toast.
 */
package com.ralrinia.mobilepay.activity.draw;

import android.view.View;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import org.json.JSONObject;

/**
 * Response callback for the lottery draw-date query that shows the next draw date.
 */
final class LotteryDateCallback implements ResponseCallback {
    final PrizeActivity activity;

    LotteryDateCallback(PrizeActivity activity) {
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
                this.activity.firstPhaseTime = body.optString("lotteryFirOpenDate");
                this.activity.firstPhaseEndTime = body.optString("lotteryFirOpenStat");
                this.activity.secondPhaseTime = body.optString("lotterySecOpenDate");
                this.activity.secondPhaseEndTime = body.optString("lotterySecOpenStat");
                // optString yields "" for a missing key, so the empty test decides. For example,
                // an empty first status with a non-empty second status puts lotterySecOpenDate
                // into secondLotteryTimeView and shows phoneLayout. When both are empty,
                // prizeLayout is hidden.
                if (this.activity.firstPhaseEndTime == null || "".equals(this.activity.firstPhaseEndTime)) {
                    if (this.activity.secondPhaseEndTime == null || "".equals(this.activity.secondPhaseEndTime)) {
                        this.activity.prizeLayout.setVisibility(View.GONE);
                        return;
                    }
                    this.activity.secondLotteryTimeView.setText(this.activity.secondPhaseTime);
                    this.activity.phoneLayout.setVisibility(View.VISIBLE);
                    return;
                }
                this.activity.firstLotteryTimeView.setText(this.activity.firstPhaseTime);
                this.activity.firstPhaseLayout.setVisibility(View.VISIBLE);
                return;
            }
            // The date fields were not touched on this path, so they keep any values from an
            // earlier reply.
            this.activity.showToast(responseHeader.opt("RSP_MSG").toString());
            this.activity.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        if (this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.hide();
        }
        this.activity.showToast((int) R.string.network_not_work);
    }
}
