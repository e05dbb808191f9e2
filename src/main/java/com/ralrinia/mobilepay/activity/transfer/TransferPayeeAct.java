/*
 * Shows the signed-in user's payee list. onCreate reads the login name and user name from the
 * application's MAP_USER_LOGINED cache and sets up PayeeAdapter. It then sends two requests
 * through HttpClient: the first page of payees (TxnApp4080300), answered by PayeeHistoryCallback,
 * and the user's own accounts of card type 0 (TxnApp4080250), answered by SelfAccountCallback. Row
 * taps go to PayeeItemClickListener.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.adapter.PayeeAdapter;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.RequestBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 收款人列表
 */
public class TransferPayeeAct extends BaseActivity implements View.OnClickListener {

    private View backButton;
    private TextView titleView;
    /**
     * Page numbering starts at 1. It is sent as text in PAGE_NO, together with pageSize "15" in
     * PAGE_NUM.
     */
    private int pageNo = 1;
    private final String pageSize = "15";

    ListView payeeList;
    PayeeAdapter payeeAdapter;
    String userName;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_transfer_payee_list);
        ActivityStack.activities.add(this);

        // Sets BaseActivity's userId to LOGIN_NAME, which both request headers below are built
        // from.
        super.userId = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("LOGIN_NAME");
        userName = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("USER_NAME");

        backButton = findViewById(R.id.header_btn_back);
        backButton.setVisibility(View.VISIBLE);
        titleView = (TextView) findViewById(R.id.header_title_content);
        titleView.setText(R.string.hz_choose_payee_list);

        /* 初始化ListView */

        payeeList = (ListView) findViewById(R.id.transfer_payee_list);

        // The adapter gets the user name and starts empty; the callbacks fill it.
        payeeAdapter = new PayeeAdapter(this, userName);

        payeeAdapter.clear();
        payeeList.setAdapter(payeeAdapter);
        payeeList.setDividerHeight(0);

        /* 返回按钮的点击事件 */
        backButton.setOnClickListener(this);

        /* ListView的点击事件 */
        payeeList.setOnItemClickListener(new PayeeItemClickListener(this));

        String page = Integer.toString(pageNo);

        loadingDialog.show();

        JSONObject sendJsonObj = null;

		// The common header is built before each request body, and again before the second
		// request.
		RequestBuilder.buildCommonHeader(this, super.userId);

		Map<String, String> queryParam = new HashMap<String, String>();

		queryParam.put("PAGE_NO", page);
		queryParam.put("PAGE_NUM", pageSize);
		queryParam.put("FLAG", "2");

		sendJsonObj = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080300, queryParam);

        /* 查询收款人列表信息的网络请求 */
		
		  HttpClient.getInstance().request(sendJsonObj, new PayeeHistoryCallback(this));

        // The loading dialog is hidden as soon as request(...) returns, before the second request
        // is sent.
        if (loadingDialog.isShowing()) {
            loadingDialog.hide();
        }

		 /* 查询卡类型为0的账户 */
		RequestBuilder.buildCommonHeader(this, super.userId);
		
		Map<String, String> queryParam2 = new HashMap<String, String>();
		queryParam2.put("CARD_TYPE", "0");// 卡类型

		sendJsonObj = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080250, queryParam2);
				
		  HttpClient.getInstance().request(sendJsonObj, new SelfAccountCallback(this));
    }
}
