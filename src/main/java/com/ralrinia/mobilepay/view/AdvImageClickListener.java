/*
 * Handles a click on an AdvImageView by logging that view's url field at error level under the tag
 * "HTTP", and does nothing more.
 */
package com.ralrinia.mobilepay.view;

import android.util.Log;
import android.view.View;

/**
 * 广告图点击监听类
 */
final class AdvImageClickListener implements View.OnClickListener {
    final AdvImageView advImageView;

    AdvImageClickListener(AdvImageView advImageView) {
        this.advImageView = advImageView;
    }

    @Override
    public void onClick(View v) {
        Log.e("HTTP", advImageView.url);
    }
}
