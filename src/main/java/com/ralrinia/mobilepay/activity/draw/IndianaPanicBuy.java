/*
 * Order confirmation screen that shows the picture, description and price for PRIZE_TYPE 1 to 3,
 * taken from the launching intent. On the next button it compares the cached balance with the
 * price. If the balance is short it opens a recharge popup; otherwise it passes the same
 * PRIZE_TYPE on to ConfirmOrderActivity and closes itself. submitPurchase separately gates a card
 * request on the cached user and auth states, and IndianaPanicBuyResponseCallback handles the
 * server reply.
 */
package com.ralrinia.mobilepay.activity.draw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.RealNameLevels;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Lucky card purchase confirmation screen (Indiana panic buy).
 * Shows the purchase amount and balance check before completing the transaction.
 */
public class IndianaPanicBuy extends BaseActivity implements View.OnClickListener {

    private TextView doubleMoneyView;
    private TextView productInfoView;
    private TextView titleView;
    private ImageView orderImage;

    /**
     * The cached BALANCE as text. onClick parses it with Double.parseDouble, so it must hold a
     * decimal string such as "12.50".
     */
    private String balance = "0.00";

    /**
     * Kept as the raw 1 to 3 value; this screen never maps it to a lottery ID, which
     * ConfirmOrderActivity does later.
     */
    private int prizeType;

    private String payPassword = "";


    /** Shows an insufficient balance popup prompting the user to recharge. */
    private void showInsufficientBalance() {
        // The popup gets two text colors and two listener objects built around this activity.
        DialogManager.getInstance().showRechargePopup(context, getString(R.string.tv_money_morethan_balance), this, getResources().getColor(R.color.please_call_kefu_textcolor), getResources().getColor(R.color.read_pro), new IndianaDismissClickListener(this), new IndianaRetryClickListener(this));

    }

    /** Checks the user and auth state, then sends the card request. */
    public final void submitPurchase() {
        // A USER_STATE of "8" stops here with a simple popup; the auth check and the request are
        // reached only for other states.
        if ("8".equals(cachedText2)) {
            DialogManager.getInstance().showSimplePopup(context, context.getString(R.string.hz_user_state_8), this, new IndianaCloseClickListener(this), new IndianaNoOpClickListener(this));
        } else if (RealNameLevels.isUnregistered(pendingText)) {
            DialogManager.getInstance().showConfirm((Activity) context, getString(R.string.hz_auth_msg), new IndianaRealNameAuthClickListener(this), new IndianaDialogCloseClickListener(this));
        } else {
            String loginName = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("LOGIN_NAME");
            // The loading dialog is shown before posting. Beyond the common header built from the
            // login name, the card request carries only CARD_TYPE "0".
            loadingDialog.show();
            RequestBuilder.buildCommonHeader(context, loginName);
            Map<String, String> params = new HashMap<>();
            params.put("CARD_TYPE", "0");
            JSONObject jsonRoot = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080250, params);
            HttpClient.getInstance().request(jsonRoot, new IndianaPanicBuyResponseCallback(IndianaPanicBuy.this));
        }
    }

    @Override
    protected void onActivityResult(int i, int j, Intent intent) {
        super.onActivityResult(i, j, intent);
        // A child's result 1024 is handed back to this screen's caller, and the screen finishes.
        if (j == 1024) {
            setResult(1024);
            finish();
        }
    }

    @Override
    public void onBack(View v) {
        super.onBack(v);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_btn_back:
                finish();
                break;

            case R.id.btn_tonext:
                // Becomes true only when the balance covers the price, and the comparison is
                // strict, so a balance exactly equal to the price passes. For example, a balance
                // of "0.50" fails for phases 1 and 2 (1 > 0.50) but passes for phase 3 (0.01 >
                // 0.50 is false).
                boolean ifMixedRecharge = false;
                if (3 == prizeType) {
                    if (Double.parseDouble("0.01") > Double.parseDouble(balance)) {
                        showInsufficientBalance();
                    } else {
                        ifMixedRecharge = true;
                    }
                } else if (Double.parseDouble("1") > Double.parseDouble(balance)) {
                    showInsufficientBalance();
                } else {
                    ifMixedRecharge = true;
                }
                if (ifMixedRecharge) {
                    // PRIZE_TYPE is written back into the intent's own bundle, so
                    // ConfirmOrderActivity receives the same extras plus the unmapped type.
                    // finish() then removes this screen from the back stack.
                    extras.putInt("PRIZE_TYPE", prizeType);
                    openActivityWithBundle(ConfirmOrderActivity.class, extras);
                    finish();
                }
                break;

            default:
                return;
        }
    }

    @Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indianapanicbuy);
        ActivityStack.activities.add(this);
        ActivityStack.closedActivities.add(this);

        ImageView backButton = (ImageView) findViewById(R.id.header_btn_back);
        titleView = (TextView) findViewById(R.id.header_title_content);
        Button confirmButton = (Button) findViewById(R.id.btn_tonext);
        orderImage = (ImageView) findViewById(R.id.image_order);
        doubleMoneyView = (TextView) findViewById(R.id.double_money);
        productInfoView = (TextView) findViewById(R.id.product_information);

        backButton.setVisibility(View.VISIBLE);
        titleView.setText(R.string.tv_confirmorder);
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // Auth and user state go into inherited fields read by submitPurchase; the balance feeds
        // the check in onClick.
        pendingText = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("AUTH_STATE");
        cachedText2 = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("USER_STATE");
        balance = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("BALANCE");
        Log.i(className, "MONEY===================================>>>>>>>>" + balance);

        if (extras == null) {
            extras = new Bundle();
        }
        extras = getIntent().getExtras();

        // Each matching branch sets the picture, the text and the displayed price. Type 3 is the
        // only one priced at "0.01", matching the threshold in onClick; other values leave the
        // layout defaults.
        prizeType = extras.getInt("PRIZE_TYPE");
        if (prizeType == 1) {
            orderImage.setImageResource(R.drawable.detail_watch);
            titleView.setText(R.string.tv_confirmorder);
            productInfoView.setText(R.string.first_phase);
            doubleMoneyView.setText("1.00");
        }
        if (prizeType == 2) {
            orderImage.setImageResource(R.drawable.detail_plus);
            titleView.setText(R.string.tv_confirmorder);
            productInfoView.setText(R.string.second_phase_two);
            doubleMoneyView.setText("1.00");
        }
        if (prizeType == 3) {
            orderImage.setImageResource(R.drawable.detail_card);
            titleView.setText(R.string.tv_confirmorder);
            productInfoView.setText(R.string.third_phase);
            doubleMoneyView.setText("0.01");

        }
    }
}
