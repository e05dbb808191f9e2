/*
 * Shows an unfinished order and offers to pay it again. onCreate binds the views of the shared
 * consumer detail layout and reads user, order, merchant, creation date and release flag values
 * from the extras. It posts them to the McaPath4080520 endpoint with a PendOrdersQueryCallback
 * while the loading dialog shows. The pay button gets a PayAgainClickListener and the back text
 * gets a FinishClickListener, both built on this activity. Result code 12 from a child screen is
 * forwarded before the screen closes, and onDestroy hides the loading dialog.
 */
package com.ralrinia.mobilepay.activity.details;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 未完成订单详情
 */
public class DetailsPendOrdersQueryActivity extends BaseActivity {
    String createTime;
    String productName;
    String merchantOrderNo;

    String mercId;
    String relFlag;
    String userNo6,userId4,orderNo;
    String createDate;

    ImageView icon;
    TextView timeView,moneyView,nameView,typeView,cardView,oppoView;
    LinearLayout layout;
    double amount;

    protected String merchantName,extraText2;

    private TextView detailButton;
    Button payButton;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if(12 == resultCode){
            setResult(12,data);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This reuses the consumer detail layout, so the billnum and banktype views serve as the
        // card and counterparty fields here.
        setContentView(R.layout.detail_consumer_query2);
        ActivityStack.activities.add(this);
        icon = (ImageView) findViewById(R.id.detail_consumer_icon);
        timeView = (TextView) findViewById(R.id.detail_consumer_time);
        moneyView = (TextView) findViewById(R.id.detail_consumer_money);
        nameView = (TextView) findViewById(R.id.detail_consumer_name);
        typeView = (TextView) findViewById(R.id.detail_consumer_type);
        cardView = (TextView) findViewById(R.id.detail_consumer_billnum);
        oppoView = (TextView) findViewById(R.id.detail_consumer_banktype);
        layout = (LinearLayout) findViewById(R.id.ll_pend_order_pay);
        payButton = (Button) findViewById(R.id.btn_pend_order_pay);
        detailButton = (TextView) findViewById(R.id.tv_pend_order_back);

        // Without extras, every value stays null and the request is sent with null entries.
        if (extras != null) {
            userId4 = extras.getString("USRID");
            userNo6 = extras.getString("USRNO");
            orderNo = extras.getString("ORDNO");
            mercId = extras.getString("MERC_ID");
            createDate = extras.getString("CREDT");
            relFlag = extras.getString("RELFLG");
            // The user id and user number are written to the verbose log under fixed tags.
            Log.v("app----mUserID----", userId4);
            Log.v("app----mUserNo----", userNo6);
        }

        // 动态改变界面
        payButton.setText(getString(R.string.TV_PAY));

        loadingDialog.show();
        Map<String, String> treeMap = new HashMap<String, String>();
        treeMap.put("USRNO", userNo6);
        treeMap.put("USRID", userId4);
        // REG_EMAIL is always sent empty. CREDT carries the creation date from the extras. The
        // merchant id and release flag are read but are not part of this request.
        treeMap.put("REG_EMAIL", "");
        treeMap.put("ORDNO", orderNo);
        treeMap.put("CREDT", createDate);

        HttpClient.getInstance().request(ApiPaths.McaPath4080520, treeMap,
                new PendOrdersQueryCallback(this));

        // ***********监听************
        payButton.setOnClickListener(new PayAgainClickListener(this));
        // Both listeners are attached right after the request starts, so the buttons work while
        // the response is still pending.
        detailButton.setOnClickListener(new FinishClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hiding the dialog here keeps it from staying on screen when the activity is destroyed
        // before the response arrives.
        loadingDialog.hide();
    }

}
