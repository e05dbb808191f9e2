/*
 * Shows one protocol or help page in a WebView, chosen by the integer extra TO_HTML, which sets
 * both the header title and the URL loaded. Codes 1, 2, 3, 5, 6 and 7 each have their own page.
 * Any other code, 0 included, gets the help title and the help page. The back key first steps back
 * through the WebView's history and only leaves the screen when there is none.
 */
package com.ralrinia.mobilepay.activity.html;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.constant.AppConstants;
import com.ralrinia.mobilepay.entity.ActivityStack;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class HtmlProtocolActivity extends BaseActivity {
	
	private WebView webView;
	
	@Override
	public void onBack(View view) {
		super.onBack(view);
		HtmlProtocolActivity.this.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_html);
		ActivityStack.activities.add(this);
		// Replaced right away by the title that the switch below picks.
		setHeaderTitle(R.string.TV_PROTOCOL_SERVICE);

		switch (extras.getInt("TO_HTML")) {
			case 0:
				this.setHeaderTitle(R.string.TV_PROTOCOL_HELP);
				break;
			case 1:
				this.setHeaderTitle(R.string.TV_PROTOCOL_QUICK);
				break;
			case 2:
				this.setHeaderTitle(R.string.TV_PROTOCOL_SERVICE);
				break;
			case 3:
				this.setHeaderTitle(R.string.TV_PROTOCOL_REPAY);
				break;
			case 5:
				this.setHeaderTitle(R.string.TV_PROTOCOL_BALANCE_HELP);
				break;
			case 6:
				this.setHeaderTitle(R.string.TV_PROTOCOL_BALANCE_USER);
				break;
			case 7:
				this.setHeaderTitle(R.string.TV_PROTOCOL_BALANCE_SEVICE);
				break;
			default:
				this.setHeaderTitle(R.string.TV_PROTOCOL_HELP);
		}
		
		// 加载需要显示的网页
		webView = (WebView) findViewById(R.id.webview);
		// 设置支持JavaScript
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);

		//设置自适应屏幕
		webSettings.setUseWideViewPort(false);
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);

		DisplayMetrics display = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(display);
		// Locale.US keeps a point as the decimal separator, so Float.valueOf can parse the
		// formatted text.
		DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
		float ratio = (float) 1080 / (float) display.widthPixels;

		String webViewRatio = df.format(ratio);
		// The ratio of 1080 to the screen width, rounded to two places, is scaled by 0.64 above
		// 2.00 and by 0.8 otherwise. A 720-pixel screen gives 1.50, then 1.2, and an initial scale
		// of 120 percent.
		float htmlRatio = (Float.valueOf(webViewRatio)).floatValue() > 2.00F ? Float.valueOf(webViewRatio).floatValue()
				* 0.64F : Float.valueOf(webViewRatio).floatValue() * 0.8F;
		webView.setInitialScale((int)(htmlRatio * 100));

		// Each code loads the protocol page that its title names.
		switch (extras.getInt("TO_HTML")) {
			case 1:
				webView.loadUrl(AppConstants.protocolQuickUrl);
				break;
			case 2:
				webView.loadUrl(AppConstants.protocolRegisterUrl);
				break;
			case 3:
				webView.loadUrl(AppConstants.protocolRepayUrl);
				break;
			case 5:
				webView.loadUrl(AppConstants.protocolBalanceHelpUrl);
				break;
			case 6:
				webView.loadUrl(AppConstants.protocolBalanceUserUrl);
				break;
			case 7:
				webView.loadUrl(AppConstants.protocolBalanceBusinessUrl);
				break;
			default:
				webView.loadUrl(AppConstants.protocolHelpUrl);
				break;
		}
	}
	
	/**
	 * 监控拦截返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Back is consumed when the page can go back. Any other key, or back with no history, goes
		// to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
	
}
