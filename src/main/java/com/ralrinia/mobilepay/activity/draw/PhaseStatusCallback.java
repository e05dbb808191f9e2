/*
 * Handles the per-phase status reply for PrizeActivity; each instance is built with the phase ID
 * of its request, so one class serves every phase. It hides the loading dialog and stores the
 * returned status. For phases 10001 and 10002 it then either shows userNo12 in that phase's
 * lucky-number view or hides luckNumLayout.
 */
package com.ralrinia.mobilepay.activity.draw;

import android.view.View;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import org.json.JSONObject;

/**
 * Response callback for querying the lottery status for a specific phase.
 */
final class PhaseStatusCallback implements ResponseCallback {
    final PrizeActivity activity;
    private final String phaseId;

    PhaseStatusCallback(PrizeActivity activity, String phaseId) {
        this.activity = activity;
        this.phaseId = phaseId;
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
                // The status lands in firstPhaseCount for either phase. "1" shows the number; any
                // other value hides the shared luckNumLayout. Phase IDs other than the two below
                // store the status but change no view.
                this.activity.firstPhaseCount = body.optString("status");
                if ("10001".equals(this.phaseId)) {
                    if ("1".equals(this.activity.firstPhaseCount)) {
                        this.activity.firstLuckNumView.setText(this.activity.userNo12);
                    } else {
                        this.activity.luckNumLayout.setVisibility(View.GONE);
                    }
                }
                if ("10002".equals(this.phaseId)) {
                    if ("1".equals(this.activity.firstPhaseCount)) {
                        this.activity.secondLuckNumView.setText(this.activity.userNo12);
                    } else {
                        this.activity.luckNumLayout.setVisibility(View.GONE);
                    }
                }
                return;
            }
            // A non-matching header code returns with no toast and no view change beyond the
            // hidden loading dialog.
            return;
        }
        if (this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.hide();
        }
        this.activity.showToast((int) R.string.network_not_work);
    }
}
