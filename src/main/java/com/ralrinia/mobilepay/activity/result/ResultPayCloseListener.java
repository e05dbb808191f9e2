/*
 * Closes a ResultPayActivity with result code 12 when its finish button is clicked, holding a
 * reference to that activity.
 */
package com.ralrinia.mobilepay.activity.result;

import android.view.View;

/**
 * 点击完成按钮时关闭支付结果页
 */
final class ResultPayCloseListener implements View.OnClickListener {

    final ResultPayActivity activity;

    ResultPayCloseListener(ResultPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.setResult(12);
        activity.finish();
    }
}
