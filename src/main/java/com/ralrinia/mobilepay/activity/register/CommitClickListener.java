/*
 * Click handler for the commit button on the security-question screen. A click from
 * R.id.btn_commit_pay calls RegisterSetQuestionActivity.openGestureSetting with the activity, and
 * clicks from any other view id do nothing.
 */
package com.ralrinia.mobilepay.activity.register;

import android.view.View;

import com.ralrinia.mobilepay.R;

final class CommitClickListener implements View.OnClickListener {
    final RegisterSetQuestionActivity activity;

    CommitClickListener(RegisterSetQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit_pay:
                RegisterSetQuestionActivity.openGestureSetting(activity);
                break;

            default:
                break;
        }
    }
}
