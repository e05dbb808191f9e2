/*
 * Shows one of several agreement pages in a WebView under a header whose back button closes the
 * activity. onCreate reads the PROTYPE extra into pageType, which picks both the title and the
 * content. Pages 1 and 2 load a bundled HTML asset. Page 3 shows text that loadHtmlText builds
 * from the other extras and the html_pro_text1 format resource. The initial zoom is set from the
 * screen width before any content loads.
 */
package com.ralrinia.mobilepay.pro;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.util.ChineseAmountFormatter;
import com.ralrinia.mobilepay.util.DateUtil;
import com.ralrinia.mobilepay.util.StringUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ProhtmlActivity extends BaseActivity {

	private WebView webView;

	/**
	 * Stays 0 when PROTYPE is missing or not an integer; 0 and any value outside 1 to 3 leave both
	 * the title and the WebView empty.
	 */
	public int pageType = 0;

	private Bundle extras15;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置页面布局
		setContentView(R.layout.html_textview_pro);
		// Missing extras are replaced by an empty Bundle, so the lookups here and in loadHtmlText
		// return null instead of throwing.
		extras15 = getIntent().getExtras();
		if (extras15 == null) {
			extras15 = new Bundle();
		}
		try { // 界面类型 1客户风险提示书 2业务服务协议
			// A missing PROTYPE hands parseInt a null, which also throws NumberFormatException and
			// falls back to 0.
			pageType = Integer.parseInt(extras15.getString("PROTYPE"));
		} catch (NumberFormatException e) {
			pageType = 0;
		}

		// 设置header
		ImageView backBtn = (ImageView) findViewById(R.id.header_btn_back);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setBackgroundResource(R.drawable.header_left_bk2);
		backBtn.setOnClickListener(new CloseClickListener(this));
		RelativeLayout proTitle = (RelativeLayout) findViewById(R.id.pro_title);
		proTitle.setBackgroundResource(R.color.white);

		TextView titleView = (TextView) findViewById(R.id.header_title_content);
		titleView.setTextColor(getResources().getColor(R.color.general_textcolor));
		switch (pageType) {
		case 0:

			break;
		case 1:
			titleView.setText(R.string.tv_client_risk_prompt_book);
			break;
		case 2:
			titleView.setText(R.string.tv_business_book);
			break;
		case 3:
			titleView.setText(R.string.tv_html_pro_title);
			break;
		}
		webView = (WebView) findViewById(R.id.webview);
		// All WebView setup and loading, including loadHtmlText, shares this try block, so any
		// exception is printed and leaves the page without content.
		try {

			WebSettings webSettings = webView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setAllowFileAccess(true);
			webSettings.setSupportZoom(false);
			webSettings.setBuiltInZoomControls(false);

			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			// Locale.US keeps the decimal separator a dot, so Float.valueOf below can parse the
			// two-decimal text in locales that write commas.
			DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
			String size = df.format(1080.0F / dm.widthPixels);
			// The ratio of a 1080-pixel reference to the real width, rounded to two decimals, is
			// damped by 0.8, or by 0.64 above 2. For example, a 1080-pixel screen gives 1.00 ×
			// 0.8, a scale of 80, and a 480-pixel screen gives 2.25 × 0.64, about 144.
			float f = Float.valueOf(size);
			// 系数
			if (f > 2.0F) {
				f = Float.valueOf(size) * 0.64F;
			} else {
				f = Float.valueOf(size) * 0.8F;
			}

			webView.setInitialScale((int) (f * 100.0F));
			// Case 3 relies on webView already being assigned, because loadHtmlText writes into
			// it.
			switch (pageType) {
			case 0:

				break;
			case 1:
				webView.loadUrl("file:///android_asset/protocol/pay_risk_tips_phone.html");
				break;
			case 2:
				webView.loadUrl("file:///android_asset/protocol/finance_service_agreement_phone.html");
				break;
			case 3:
				this.loadHtmlText();
				break;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadHtmlText() {
		String bfjia = extras15.getString("Jiafang");
		String hetongNo = extras15.getString("HetongNo");

		String jfdbr = extras15.getString("Jfdbr");

		String fundCompay = extras15.getString("FundCompany");
		String interestBegin = extras15.getString("InterestBegin");
		String interestEnd = extras15.getString("InterestEnd");

		String yifang = extras15.getString("Yifang");
		String id = extras15.getString("ID");
		String LOGIN_NAME = extras15.getString("LOGIN_NAME");
		String amount = extras15.getString("Amount");

		String FINANCE_INCOME_RATE = extras15.getString("FINANCE_INCOME_RATE");
		String FINANCE_TITLE = extras15.getString("FINANCE_TITLE");
		String productId = extras15.getString("ProductId");

		// The list order is the format argument order: entry n fills argument n of html_pro_text1,
		// so inserting, removing or swapping an entry shifts every value after it. Repeated
		// entries such as hetongNo fill separate arguments.
		List<String> listValue = new ArrayList<String>();
		listValue.add(hetongNo);
		listValue.add(bfjia);
		listValue.add(jfdbr);

		listValue.add(fundCompay);
		listValue.add(yifang);// 乙方
		listValue.add(id);
		listValue.add(LOGIN_NAME);
		listValue.add(hetongNo);

		listValue.add(hetongNo);

		listValue.add(ChineseAmountFormatter.toChineseAmount(amount));
		listValue.add(StringUtils.formatMoneyPlain(amount));

		listValue.add(FINANCE_TITLE); // 标的名称

		listValue.add(productId);

		listValue.add(bfjia);
		listValue.add(fundCompay);
		listValue.add(yifang);
		listValue.add(id);
		listValue.add(LOGIN_NAME);
		listValue.add(ChineseAmountFormatter.toChineseAmount(amount));
		listValue.add(StringUtils.formatMoneyPlain(amount));
		// If the rate extra is missing, concatenation still gives text, namely "null%".
		listValue.add(FINANCE_INCOME_RATE + "%");

		listValue.add(DateUtil.formatCstDate(interestBegin));
		listValue.add(DateUtil.formatCstDate(interestEnd));
		listValue.add(DateUtil.formatCstDate(interestBegin));
		listValue.add(DateUtil.formatCstDate(interestBegin));
		listValue.add(DateUtil.formatCstDate(interestEnd));

		listValue.add(FINANCE_INCOME_RATE + "%");

		listValue.add(ChineseAmountFormatter.toChineseAmount(amount));
		listValue.add(StringUtils.formatMoneyPlain(amount));
		listValue.add(DateUtil.formatCstDate(interestEnd));
		listValue.add(DateUtil.formatCstDate(interestBegin));
		listValue.add("0.3%");

		String[] format = new String[listValue.size()];
		int i = 0;
		for (String string : listValue) {
			format[i] = string;
			i++;
		}

		// getString with arguments formats through String.format; a placeholder beyond the 32
		// values supplied throws, and onCreate's try block catches it.
		String str = getResources().getString(R.string.html_pro_text1, format);
		webView.loadDataWithBaseURL("", str, "text/html", "utf-8", null);

	}
}
