/*
 * Lists the banks the service supports. onCreate builds a SupportBankAdapter from the launch
 * extras and attaches it. It then sends a QUERY_BANKS request with business type "09", and
 * BankListCallback handles the reply. Back finishes the screen.
 */
package com.ralrinia.mobilepay.activity.cards;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.adapter.SupportBankAdapter;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.RequestBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CheckSupportBanksActivity extends BaseActivity  {
    SupportBankAdapter bankListAdapter;

    private ListView bankListView;

    @Override
    public void onBack(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_supportbank);
        ActivityStack.activities.add(this); // 添加Activity
        setHeaderTitle(R.string.hz_supportbank);
        bankListView = (ListView) findViewById(R.id.suppertbank_listview);
        // userId is set before buildCommonHeader below, which puts it in the request header.
        userId = (String) ((Map<?, ?>) AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED")).get("LOGIN_NAME");
        // Unlike the other card screens, this one does not replace a null extras, so the adapter
        // gets the launch value as it is.
        bankListAdapter = new SupportBankAdapter(this, extras);
        bankListView.setAdapter(bankListAdapter);
        loadingDialog.show();
        RequestBuilder.buildCommonHeader(this, this.userId);
        Map<String, String> body = new HashMap<>();
        // BankLogoActivity queries the same endpoint with business type "01"; only this code tells
        // the two lists apart.
        body.put("BUSINESS_TYPE", "09");
        JSONObject json = RequestBuilder.buildRequestJson(ApiPaths.QUERY_BANKS, body);
        HttpClient.getInstance().request(json, new BankListCallback(this));
    }

}
