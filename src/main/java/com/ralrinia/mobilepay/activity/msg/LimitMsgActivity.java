/*
 * Screen listing transfer limits. onCreate reads BANK_NO and BANK_CARD_4 from the base-class
 * extras and sends a TxnApp5080014 request through loadLimits, with LimitMsgQueryCallback handling
 * the reply. Without a bank number it queries with BANK_NO "1" and OPR_FLG "0"; with one it
 * queries that bank with OPR_FLG "1". The list's LimitMsgAdapter is package-visible, and onCreate
 * assigns it only after the request has been sent.
 */
package com.ralrinia.mobilepay.activity.msg;

import android.os.Bundle;
import android.widget.ListView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.adapter.LimitMsgAdapter;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.RequestBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LimitMsgActivity extends BaseActivity {
    /**
     * 显示限额的列表视图
     */
    private ListView listView;
    /**
     * 显示限额数据的适配器
     */
    LimitMsgAdapter adapter;
    /**
     * 银行卡编号和卡后4位数字
     */
    String bankNo = "", bankCard4 = "";

    /**
     * 加载限额信息
     *
     * @param bankNo
     * @param oprFlag
     */
    private void loadLimits(final String bankNo, final String oprFlag) {
        // userId must already hold the login name, so onCreate reads it from the cache before
        // calling this method.
        loadingDialog.show();
        RequestBuilder.buildCommonHeader(this, userId);
        Map<String, String> formMap = new HashMap<String, String>();
        formMap.put("OPR_FLG", oprFlag);
        formMap.put("BANK_NO", bankNo);
        JSONObject params = RequestBuilder.buildRequestJson(ApiPaths.TxnApp5080014, formMap);
        HttpClient.getInstance().request(params, new LimitMsgQueryCallback(this));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_limitmsg);

        setHeaderTitle(R.string.trans_max_money);

        ActivityStack.activities.add(this);
        listView = (ListView) this.findViewById(R.id.act_limitmsg_listview);

        Map userLoginMap = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED");
        userId = (String) userLoginMap.get("LOGIN_NAME");

        // When extras is null, bankNo keeps its initial empty value. When extras lacks BANK_NO,
        // getString returns null. Both cases take the "1", "0" branch below.
        if (extras != null) {
            try {
                bankNo = extras.getString("BANK_NO");
                bankCard4 = extras.getString("BANK_CARD_4");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Example: extras without BANK_NO gives bankNo null, so loadLimits("1", "0") is called; a
        // BANK_NO of "0102" gives loadLimits("0102", "1").
        if (bankNo == null || bankNo.isEmpty()) {
            this.loadLimits("1", "0");
        } else {
            this.loadLimits(bankNo, "1");
        }

        // The adapter is created and attached only after loadLimits has been called.
        adapter = new LimitMsgAdapter(this);
        adapter.clearRecords();

        listView.setAdapter(adapter);
    }
}
