/*
 * Shows a recharge, withdrawal or transfer order fetched from the server. onCreate reads the login
 * name and user name from the cached logged-in user map and the order number and type from the
 * extras. It binds the views and the back button, then sends a TxnApp5080007 request with a
 * RechargeQueryCallback built on this activity. The static showRechargeOrder fills the
 * package-visible views from an order JSON object, so it relies on onCreate having bound them and
 * set userName first.
 */
package com.ralrinia.mobilepay.activity.details;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.PayCodeUtil;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 充值订单详情
 */
public class DetailsRechargeQueryActivity extends BaseActivity {
    private String orderNo;// 订单号
    private String trnType;
    private String ourType;
    ImageView resultIcon;
    String userName;
    private String loginName;
    private ImageView backButton;// 返回按钮
    TextView nameView, moneyView, bankTypeView, typeView, timeView, billNumView, resultText;
    private ImageView iconView;
    private TextView titleView;

    /**
     * 展示充值订单
     */
    static void showRechargeOrder(DetailsRechargeQueryActivity activity, JSONObject order) {
        // optString gives an empty string for missing keys, so absent fields show blank instead of
        // failing.
        String txType = order.optString("TX_TYP");
        String orderTime = order.optString("ORD_TM");
        String actualAmount = order.optString("PPD_ACT_AMT");
        String orderStatus = order.optString("ORD_STS");
        order.optString("ICON");
        String prepaidOrderNo = order.optString("PPD_ORD_NO");
        String operatorName = order.optString("USR_OPR_NM");
        String bankCode = order.optString("LBNK_NM");
        // The bank line shows the name that bankAndTypeNames maps to the LBNK_NM value.
        activity.bankTypeView.setText(PayCodeUtil.bankAndTypeNames.get(bankCode));
        activity.nameView.setText(operatorName);
        activity.moneyView.setText("+ " + StringUtils.formatMoneyThousands(actualAmount));
        // TX_TYP 0 or 51 shows transfer. Otherwise 03 shows recharge, 01 shows withdraw and an
        // empty value shows transfer. Any other value leaves the type view's previous text.
        if (!"0".equals(txType) && !"51".equals(txType)) {
            if ("03".equals(txType)) {
                activity.typeView.setText(R.string.TV_RECHARGE);
            } else if ("01".equals(txType)) {
                activity.typeView.setText(R.string.TV_WITHDRAW);
            } else if ("".equals(txType)) {
                activity.typeView.setText(R.string.TV_TRANSFER);
            }
        } else {
            activity.typeView.setText(R.string.TV_TRANSFER);
        }
        // Only a 14-character ORD_TM is passed to formatTimestamp, and any other length leaves the
        // time empty.
        if (orderTime.length() != 14) {
            activity.timeView.setText("");
        } else {
            activity.timeView.setText(StringUtils.formatTimestamp(orderTime));
        }
        activity.billNumView.setText(prepaidOrderNo);
        // This replaces the operator name set above with the cached name of the logged-in user.
        activity.nameView.setText(activity.userName);
        // S is tested first, then W, then F, so a status containing both S and F counts as
        // success. Only the W and F branches set the text color, and unmatched statuses are shown
        // as their entry in orderStatusNames.
        if (orderStatus.contains("S")) {
            activity.resultText.setText(R.string.detail_recharge_rechargesuccess);
            activity.resultIcon.setVisibility(View.VISIBLE);
        } else if (orderStatus.contains("W")) {
            activity.resultText.setText(R.string.detail_recharge_doing);
            activity.resultText.setTextColor(activity.getResources().getColor(R.color.general_textcolor));
            activity.resultIcon.setBackgroundResource(R.drawable.deal_doing);
            activity.resultIcon.setVisibility(View.VISIBLE);
        } else if (orderStatus.contains("F")) {
            activity.resultText.setText(R.string.TV_RECHARGE_FAIL);
            activity.resultText.setTextColor(activity.getResources().getColor(R.color.general_textcolor));
            activity.resultIcon.setVisibility(View.GONE);
        } else {
            activity.resultText.setText(PayCodeUtil.orderStatusNames.get(orderStatus));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_recharge_query2);
        ActivityStack.activities.add(this);

        /* 获得保存用户信息的HashMap */
        loginName = (String) ((Map<?, ?>) AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED"))
                .get("LOGIN_NAME");
        userName = (String) ((Map<?, ?>) AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED"))
                .get("USER_NAME");
        // Without extras, orderNo and ourType stay null and go into the query as null values.
        if (extras != null) {
            orderNo = extras.getString("ORD_NO");
            ourType = extras.getString("OUR_TYP");
        }

        backButton = (ImageView) findViewById(R.id.header_btn_back);
        // The header back button is hidden by default in this layout path. It is made visible here
        // and wired to RechargeQueryBackListener below.
        backButton.setVisibility(View.VISIBLE);
        iconView = (ImageView) findViewById(R.id.detail_recharge_icon);
        nameView = (TextView) findViewById(R.id.detail_recharge_name);
        moneyView = (TextView) findViewById(R.id.detail_recharge_money);
        bankTypeView = (TextView) findViewById(R.id.detail_recharge_banktype);
        typeView = (TextView) findViewById(R.id.detail_recharge_type);
        timeView = (TextView) findViewById(R.id.detail_recharge_time);
        billNumView = (TextView) findViewById(R.id.detail_recharge_billnum);
        resultIcon = (ImageView) findViewById(R.id.detail_recharge_result_icon);
        resultText = (TextView) findViewById(R.id.detail_recharge_result_tv);

        titleView = (TextView) findViewById(R.id.header_title_content);
        titleView.setText(R.string.TITLE_OTHER_DETAIL);

        backButton.setOnClickListener(new RechargeQueryBackListener(this));

        loadingDialog.show();
        // The header is built from the login name. OUR_TYP is sent unchanged as QUERY_TYPE, with
        // no mapping to a query type.
        RequestBuilder.buildCommonHeader(this, loginName);
        Map<String, String> query = new HashMap<String, String>();
        query.put("QUERY_TYPE", ourType);
        query.put("ORD_NO", orderNo);
        query.put("TRN_TYP", trnType);
        org.json.JSONObject body = RequestBuilder.buildRequestJson(ApiPaths.TxnApp5080007, query);
        HttpClient.getInstance().request(body, new RechargeQueryCallback(this));
    }

}
