/*
 * Dismisses the advert detail screen's loading dialog once the WebView reports that a page has
 * finished loading, after the default WebViewClient handling has run.
 */
package com.ralrinia.mobilepay.activity.msg;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 广告通知详情页 - WebView客户端
 */
final class AdvertWebViewClient extends WebViewClient {

    final AdvertMsgActivity activity;

    AdvertWebViewClient(AdvertMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.loadingDialog.dismiss();
    }
}
