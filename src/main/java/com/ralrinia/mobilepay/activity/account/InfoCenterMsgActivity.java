/*
 * Shows a static HTML article in a WebView under the header title, with a visible back button
 * handled by InfoCenterMsgBackListener. The page is built by formatting the html_pro_text2 string
 * resource with a fixed title, a fixed date and a fixed body text. It is then loaded with an empty
 * base URL.
 */
package com.ralrinia.mobilepay.activity.account;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.entity.ActivityStack;

public class InfoCenterMsgActivity extends BaseActivity {
	private WebView webView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_center_msg);
		ActivityStack.activities.add(this);

		setHeaderTitle(R.string.user_insure_behoof);
		
		ImageView backView =(ImageView)findViewById(R.id.header_btn_back);
		backView.setVisibility(View.VISIBLE);
		backView.setOnClickListener(new InfoCenterMsgBackListener(this));
		
		findViewById(R.id.header_title_content);
		
		
		webView=(WebView)findViewById(R.id.WebView);
		// 支持javascript
		webView.getSettings().setJavaScriptEnabled(true);
		// 不支持缩放
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setAllowFileAccess(true);
		// 不显示webview缩放按钮
		webView.getSettings().setBuiltInZoomControls(false);
		
		String cateContent ="文章标题";
		// The three extra arguments fill the resource string's placeholders in order. The trailing
		// null leaves no history URL.
		webView.loadDataWithBaseURL("", 
				  getResources().getString(
						  R.string.html_pro_text2, 
						  cateContent, "2011-11-09", "判断该手机号是否以及注册，如果已经注册或者绑定，则弹出错误提示框，该提示框自动关闭后，需要用户重新输入新的手机号；（该手机号已绑定或注册判断该手机号是否以及注册，如果已经注册或者绑定，则弹出错误提示框，该提示框自动关闭后，需要用户重新输入新的手机号；（该手机号已绑定或注册"
				),
				"text/html", "utf-8",null);
		
	}
}
