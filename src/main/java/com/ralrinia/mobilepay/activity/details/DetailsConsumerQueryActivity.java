/*
 * Shows a consumption or redemption order that is fetched from the server. onCreate binds the
 * views and reads the order number and order type from the extras. It maps the order type to a
 * query type and sends a TxnApp5080007 request through HttpClient with a
 * DetailsConsumerQueryCallback built on this activity. The static showConsumeOrder and
 * showRefundOrder take the activity and an order JSON object and write into its package-visible
 * view fields. They hand the status line to showStatus and the type line to buildLabel, so they
 * rely on onCreate having bound every view first.
 */
package com.ralrinia.mobilepay.activity.details;

import android.content.Intent;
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
 * 消费详情界面
 */
public class DetailsConsumerQueryActivity extends BaseActivity {
    private String orderNo;// 订单号
    private String trnType = "1";// 交易类型，与其他详情界面的 TxnApp5080007 请求相同
    private String ourType;
    ImageView iconView;
    TextView nameView,typeMoneyView,moneyView,bankTypeView,typeView,timeView,billNumView;
    private TextView consumerTypeView;
    private ImageView resultIcon;
    private TextView resultText;

    /**
     * Defaults to "0", but it is overwritten with the CONSUMER_TYPE extra whenever extras exist.
     * Bundle.getString yields null when that key is absent.
     */
    String consumerType = "0";
    
    /**
     * The type line starts with the consume label for ourType 0 and the return label for any other
     * value. When the message is non-empty, " | " and the message follow, so goods name Tea with
     * type 0 gives the consume label followed by " | Tea". A null or empty name gives the label
     * alone.
     */
    private String buildLabel(String message, int ourType) {
        StringBuilder showMsg = new StringBuilder();
        if (message == null || message.isEmpty()) {
            if (ourType == 0) {
                showMsg.append(getString(R.string.hz_consume));
            } else {
                showMsg.append(getString(R.string.tv_return));
            }
        } else {
            if (ourType == 0) {
                showMsg.append(getString(R.string.hz_consume));
                showMsg.append(" | ");
                showMsg.append(message);
            } else {
                showMsg.append(getString(R.string.tv_return));
                showMsg.append(" | ");
                showMsg.append(message);
            }
        }
        return showMsg.toString();
    }

    /**
     * 展示消费订单
     */
    static void showConsumeOrder(DetailsConsumerQueryActivity activity, JSONObject order) {
        // optString returns an empty string for missing keys, so absent fields show blank instead
        // of failing.
        activity.iconView.setBackgroundResource(R.drawable.my_bill_pay_icon);
        activity.nameView.setText(R.string.hz_consume);
        activity.typeMoneyView.setText(R.string.hz_consume_money);
        String orderNumber = order.optString("ORD_NO");
        String goodsName = order.optString("GOODS_NM");
        activity.billNumView.setText(orderNumber);
        String orderAmount = order.optString("ORD_AMT");
        // Consumption is shown as outgoing: a leading "- " before the thousands-formatted amount
        // from StringUtils.
        activity.moneyView.setText("- " + StringUtils.formatMoneyThousands(orderAmount));
        order.optString("PAY_CAP_MOD");
        String orderStatus = order.optString("ORD_STS");
        String createTime = order.optString("CRE_TM");
        // Type 0 selects the consumption rules in showStatus, where only the exact codes BD and BC
        // count as success.
        activity.showStatus(orderStatus, 0);
        // The wallet line always shows the name mapped to key "1", whatever the order contains.
        activity.bankTypeView.setText(PayCodeUtil.walletTypeNames.get("1"));
        activity.typeView.setText(activity.buildLabel(goodsName, 0));
        // Only a 14-character CRE_TM is passed to formatTimestamp. Any other length shows an empty
        // time.
        if (createTime.length() != 14) {
            // The order's CRE_TM is passed to formatTimestamp only when it has exactly 14
            // characters.
            activity.timeView.setText("");
        } else {
            activity.timeView.setText(StringUtils.formatTimestamp(createTime));
        }
    }

    /**
     * 展示赎回订单
     */
    static void showRefundOrder(DetailsConsumerQueryActivity activity, JSONObject order) {
        activity.iconView.setBackgroundResource(R.drawable.hz_shuhui);
        activity.nameView.setText(R.string.tv_return);
        activity.typeMoneyView.setText(R.string.tv_shuhui_money);
        String goodsName = order.optString("GOODS_NM");
        order.optString("MERC_NM");
        String createTime = order.optString("CRE_TM");
        String orderNumber = order.optString("ORD_NO");
        String orderStatus = order.optString("ORD_STS");
        String orderAmount = order.optString("ORD_AMT");
        activity.billNumView.setText(orderNumber);
        activity.bankTypeView.setText(PayCodeUtil.walletTypeNames.get("1"));
        // Redemption is shown as incoming, with a leading "+ ".
        activity.moneyView.setText("+ " + StringUtils.formatMoneyThousands(orderAmount));
        activity.typeView.setText(activity.buildLabel(goodsName, 1));
        // The same rule applies as for consumption: only a 14-character CRE_TM is formatted, and
        // any other length leaves the time empty.
        if (createTime.length() != 14) {
            activity.timeView.setText("");
        } else {
            activity.timeView.setText(StringUtils.formatTimestamp(createTime));
        }
        // Type 1 selects the redemption rules, where any flag containing S counts as success.
        activity.showStatus(orderStatus, 1);
    }
    
    /**
     * 展示交易状态
     */
    final void showStatus(String bdOrderFlag, int orderType) {
        // For both types, the later checks run in the same order: W means in progress, then F
        // means failure. A flag containing both W and F therefore shows as in progress.
        if (orderType == 0) {
            if ("BD".equals(bdOrderFlag) || "BC".equals(bdOrderFlag)) {// 充值成功
                resultText.setText(R.string.detail_recharge_rechargesuccess);
                resultText.setTextColor(getResources().getColor(R.color.general_textcolor));
                resultIcon.setVisibility(View.VISIBLE);
            } else if (bdOrderFlag.contains("W")) {// 充值中
                resultText.setText(R.string.detail_recharge_doing);
                resultText.setTextColor(getResources().getColor(R.color.general_textcolor));
                // Only the in-progress branch sets a specific icon. The success and fallback
                // branches make the icon visible with whatever background it already has.
                resultIcon.setBackgroundResource(R.drawable.deal_doing);
                resultIcon.setVisibility(View.VISIBLE);
            } else if (bdOrderFlag.contains("F")) {// 充值失败
                resultText.setText(R.string.TV_RECHARGE_FAIL);
                resultText.setTextColor(getResources().getColor(R.color.general_textcolor));
                // On failure the icon is hidden.
                resultIcon.setVisibility(View.GONE);
            } else {
                // Flags that match no rule are shown as the entry keyed by that flag in the wallet
                // type name table.
                resultText.setText(PayCodeUtil.walletTypeNames.get(bdOrderFlag));
                resultText.setTextColor(getResources().getColor(R.color.general_textcolor));
                resultIcon.setVisibility(View.VISIBLE);
            }
        } else {
            if (bdOrderFlag.contains("S")) {
                resultText.setText(R.string.detail_recharge_rechargesuccess);
                resultText.setTextColor(getResources().getColor(R.color.general_textcolor));
                resultIcon.setVisibility(View.VISIBLE);
            } else if (bdOrderFlag.contains("W")) {// 充值中
                resultText.setText(R.string.detail_recharge_doing);
                resultText.setTextColor(getResources().getColor(R.color.general_textcolor));
                resultIcon.setBackgroundResource(R.drawable.deal_doing);
                resultIcon.setVisibility(View.VISIBLE);
            } else if (bdOrderFlag.contains("F")) {// 充值失败
                resultText.setText(R.string.TV_RECHARGE_FAIL);
                resultText.setTextColor(getResources().getColor(R.color.general_textcolor));
                resultIcon.setVisibility(View.GONE);
            } else {
                resultText.setText(PayCodeUtil.walletTypeNames.get(bdOrderFlag));
                resultText.setTextColor(getResources().getColor(R.color.general_textcolor));
                resultIcon.setVisibility(View.VISIBLE);
            }
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 12 from a child screen is passed on to this screen's caller with the same
        // data, and this screen closes with it.
        if(12 == resultCode) {
            setResult(12, data);
            finish();
        }
    }
    
    @Override
    public void onBack(View v) {
        // The header back action closes the screen without setting any result.
        finish();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_consumer_query2);
        ActivityStack.activities.add(this);
        
        // The views are bound before the request is sent, because the display methods write into
        // them directly.
        setHeaderTitle(R.string.TITLE_OTHER_DETAIL);
        moneyView = (TextView) findViewById(R.id.detail_consumer_money);
        bankTypeView = (TextView) findViewById(R.id.detail_consumer_banktype);
        typeView = (TextView) findViewById(R.id.detail_consumer_type);
        timeView = (TextView) findViewById(R.id.detail_consumer_time);
        billNumView = (TextView) findViewById(R.id.detail_consumer_billnum);
        resultIcon = (ImageView) findViewById(R.id.detail_consumer_result_icon);
        resultText = (TextView) findViewById(R.id.detail_consumer_result_tv);
        iconView = (ImageView) findViewById(R.id.detail_consumer_icon);
        nameView = (TextView) findViewById(R.id.detail_consumer_name);
        typeMoneyView = (TextView) findViewById(R.id.detail_consumer_typemoney);

        consumerTypeView = (TextView) findViewById(R.id.consumer_type);
        /* 获得保存用户信息的HashMap */
        userId = (String) ((Map<?, ?>) AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED"))
                .get("LOGIN_NAME");

        // Without extras, orderNo and ourType stay null and are put into the request as null
        // values.
        if (extras != null) {
            orderNo = extras.getString("ORD_NO");
            ourType = extras.getString("OUR_TYP");
            try {
                consumerType = extras.getString("CONSUMER_TYPE");
            } catch (Exception e) {
            }
        }
        loadingDialog.show();
        // The common header is built from the LOGIN_NAME of the user map cached under
        // MAP_USER_LOGINED. That map must exist, since the result of get is cast and dereferenced
        // directly.
        RequestBuilder.buildCommonHeader(this, userId);
        // OUR_TYP 6, 42 or 44 queries with type 6. The values 1, 41 and 43, and anything else
        // including null, keep type 1.
        String qryType = "1";
        if ("6".equals(ourType) || "42".equals(ourType) || "44".equals(ourType)) {
            qryType = "6";
        } else if ("1".equals(ourType) || "41".equals(ourType) || "43".equals(ourType)) {
            qryType = "1";
        }
        
        // The query carries the query type, the order number and the fixed transaction type from
        // trnType.
        Map<String, String> query = new HashMap<String, String>();
        query.put("QUERY_TYPE", qryType);
        query.put("ORD_NO", orderNo);
        query.put("TRN_TYP", trnType);
        org.json.JSONObject body = RequestBuilder.buildRequestJson(ApiPaths.TxnApp5080007, query);
        HttpClient.getInstance().request(body, new DetailsConsumerQueryCallback(this));
    }

}
