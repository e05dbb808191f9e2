/*
 * Loads the detail of one income or expense record. It reads ORD_NO and OUR_TYP from the intent
 * extras, turns the two-digit OUR_TYP into a query type, shows the loading dialog and sends a
 * TxnApp5080007 request answered by DetailInOutMsgCallback.
 */
package com.ralrinia.mobilepay.activity.details;

import android.os.Bundle;
import android.view.View;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.RequestBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DetailInOutMsgActivity extends BaseActivity {
	private String rmk;
	private String bal;
	private String creDt;
	private String ordNo;
	private String ourTyp;

	/**
	 * 返回按钮
	 */
	@Override
	public void onBack(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		ActivityStack.activities.add(this);
		setContentView(R.layout.detail_inout);
		setHeaderTitle(R.string.TV_INOUTDETAIL);
		Map<String, String> globalCfg = AndroidApplication
				.getInstance().getStringCache()
				.get("MAP_USER_LOGINED");
		// userId is a field of the base activity, set here from the cached login name.
		userId = globalCfg.get("LOGIN_NAME");
		// The intent extras are read only when the base class has already set extras, and the
		// field is then replaced by the intent's own Bundle.
		if (extras != null) {
			extras = getIntent().getExtras();
			rmk = extras.getString("RMK");
			bal = extras.getString("BAL");
			creDt = extras.getString("CRE_DT");
			ordNo = extras.getString("ORD_NO");
			ourTyp = extras.getString("OUR_TYP");
		}

		// Maps "00" to "1", "01" to "4", "02" to "2" and "08" to "3"; any other value, null
		// included, is sent as it is.
		if ("00".equals(ourTyp)) {
			ourTyp = "1";
		} else if ("01".equals(ourTyp)) {
			ourTyp = "4";
		} else if ("02".equals(ourTyp)) {
			ourTyp = "2";
		} else if ("08".equals(ourTyp)) {
			ourTyp = "3";
		}
		loadingDialog.show();
		// 构造通用请求头
		RequestBuilder.buildCommonHeader(this, userId);
		// 请求参数
		Map<String, String> params = new HashMap<String, String>();
		params.put("QUERY_TYPE", ourTyp);
		params.put("ORD_NO", ordNo);
		// TRN_TYP is always "1" for this request.
		params.put("TRN_TYP", "1");
		JSONObject reqeustJson = RequestBuilder.buildRequestJson(ApiPaths.TxnApp5080007, params);
		HttpClient.getInstance().request(reqeustJson, new DetailInOutMsgCallback(this));

	}
}
