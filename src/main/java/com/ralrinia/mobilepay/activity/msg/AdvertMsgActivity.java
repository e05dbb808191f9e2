/*
 * Screen that shows the web page whose address arrives in the intent's URL extra. It shows the
 * loading dialog, sets a header back button and title, enables JavaScript and file access on the
 * WebView with zoom turned off, and loads the address. An AdvertWebViewClient built with this
 * activity receives the page's client callbacks.
 */
package com.ralrinia.mobilepay.activity.msg;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.entity.ActivityStack;

public class AdvertMsgActivity extends BaseActivity {

    private WebView webView;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advert_msg);

        ActivityStack.activities.add(this);
        // 获取URL
        url = getIntent().getStringExtra("URL");
        // The dialog is shown before the page starts loading and is not hidden anywhere in this
        // class.
        loadingDialog.show();

        // 显示左上关闭
        ImageView topLeftBackButton = (ImageView) findViewById(R.id.header_btn_back);
        topLeftBackButton.setVisibility(View.VISIBLE);
        topLeftBackButton.setOnClickListener(new AdvertMsgCloseListener(this));
        // 设置标题
        TextView topTitleText = (TextView) findViewById(R.id.header_title_content);
        topTitleText.setText("广告");
        // 显示网页
        webView = (WebView) findViewById(R.id.WebView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        webView.loadUrl(url);
        // loadUrl works asynchronously, so the client attached on the next line is already in
        // place when the page's load callbacks arrive.
        webView.setWebViewClient(new AdvertWebViewClient(this));
    }
}
