/*
 * Shows another kind of bill. It sends the user number and order id from the extras to the
 * McaPath4080590 endpoint and leaves the response to a DetailsOtherBillCallback built on this
 * activity. onCreate binds the views and shows the loading dialog before starting the request. The
 * views are package-visible fields, so code in this package can fill them once the response
 * arrives.
 */
package com.ralrinia.mobilepay.activity.details;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 其他账单详情
 */
public class DetailsOtherBillQueryActivity extends BaseActivity {
    private String userNo5;
    private String orderId;
    TextView dataView,oppoView,cardView,timeView,nameView,typeView,moneyView,stateView;
    ImageView icon;
    String payNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_other_bill_query);
        ActivityStack.activities.add(this);
        setHeaderTitle(R.string.TITLE_OTHER_DETAIL);
        // Without extras, both values stay null and are still put into the request map.
        if (extras != null) {
            userNo5 = extras.getString("USRNO");
            orderId = extras.getString("ORDNO");
        }
        moneyView = (TextView) findViewById(R.id.tv_money);
        icon = (ImageView) findViewById(R.id.imageView2);
        timeView = (TextView) findViewById(R.id.tv_time);
        stateView = (TextView) findViewById(R.id.tv_state);
        dataView = (TextView) findViewById(R.id.tv_data);
        typeView = (TextView) findViewById(R.id.tv_type);
        nameView = (TextView) findViewById(R.id.tv_name);
        cardView = (TextView) findViewById(R.id.tv_card);
        oppoView = (TextView) findViewById(R.id.tv_oppo);
        loadingDialog.show();
        // The values are read from the extras USRNO and ORDNO and sent under the request keys
        // USRNO and ORDERID.
        Map<String, String> treeMap = new HashMap<String, String>();
        treeMap.put("USRNO", userNo5);
        treeMap.put("ORDERID", orderId);
        HttpClient.getInstance().request(ApiPaths.McaPath4080590, treeMap,
                new DetailsOtherBillCallback(this));
    }
}
