/*
 * Entry screen of the lucky draw, listing three draws. onCreate wires each draw's row layout and
 * button, then sends one info request per lottery ID (10001, 10002 and 10003), each answered into
 * a LuckDrawResponseCallback built with that ID. Any tap on a draw stores the user number, or ""
 * when not logged in, plus PRIZE_TYPE 1 to 3 in the shared extras bundle, then opens
 * LuckDrawDetailActivity.
 */
package com.ralrinia.mobilepay.activity.draw;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.PayUiUtils;
import com.ralrinia.mobilepay.util.RequestBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Lottery/lucky draw main screen.
 * Shows the lottery phases with their participation buttons.
 */
public class LuckDrawActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView titleView;
    /**
     * These views and strings are package-private, so classes in the same package can reach them
     * directly; this class itself writes none of the strings.
     */
    ScrollView scrollView;
    TextView lotTime1View;
    TextView lotTime2View;
    TextView participantNumView;
    TextView participantNum2View;

    private LinearLayout drawLayout1;
    private LinearLayout drawLayout2;
    private LinearLayout drawLayout3;
    String titleText;
    String descriptionText;
    String firstOpenDate;
    String firstOpenStatus;
    Button lotteryButton1;
    Button lotteryButton2;
    Button lotteryButton3;

    /**
     * Filled only by a tap on the third draw's button; the other taps use local copies of the user
     * number.
     */
    private String lotteryUserNo;

    /** Fetches lottery info for a specific lottery ID. */
    private void loadLotteryInfo(String activityId) {
        loadingDialog.show();
        RequestBuilder.buildCommonHeader(this, userId);
        Map<String, String> params = new HashMap<>();
        params.put("lotteryId", activityId);
        JSONObject jsonRoot = RequestBuilder.buildRequestJson(ApiPaths.TxnApp6080002, params);
        HttpClient.getInstance().request(jsonRoot, new LuckDrawResponseCallback(LuckDrawActivity.this, activityId));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A draw's row and its button open the same detail screen with the same PRIZE_TYPE;
            // for example, ll_draw2 and lottery_button2 both send 2. The detail flow receives 1 to
            // 3, not the 1000x IDs used for loading; ConfirmOrderActivity maps them later.
            case R.id.ll_draw1:
                // Logged-in users pass USER_NO from the cached login map; otherwise "user" is set
                // to "", so the key is present on every branch that opens the detail screen.
                if (PayUiUtils.isLoggedIn(LuckDrawActivity.this)) {
                    String userNo = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("USER_NO");
                    extras.putString("user", userNo);
                } else {
                    extras.putString("user", "");
                }
                extras.putInt("PRIZE_TYPE", 1);
                openActivityWithBundle(LuckDrawDetailActivity.class, extras);
                break;

            case R.id.lottery_button1:
                if (PayUiUtils.isLoggedIn(LuckDrawActivity.this)) {
                    String userNo = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("USER_NO");
                    extras.putString("user", userNo);
                } else {
                    extras.putString("user", "");
                }
                extras.putInt("PRIZE_TYPE", 1);
                openActivityWithBundle(LuckDrawDetailActivity.class, extras);
                break;

            case R.id.ll_draw2:
                if (PayUiUtils.isLoggedIn(LuckDrawActivity.this)) {
                    String userNo = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("USER_NO");
                    extras.putString("user", userNo);
                } else {
                    extras.putString("user", "");
                }
                extras.putInt("PRIZE_TYPE", 2);
                openActivityWithBundle(LuckDrawDetailActivity.class, extras);
                break;

            case R.id.lottery_button2:
                if (PayUiUtils.isLoggedIn(LuckDrawActivity.this)) {
                    String userNo = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("USER_NO");
                    extras.putString("user", userNo);
                } else {
                    extras.putString("user", "");
                }
                extras.putInt("PRIZE_TYPE", 2);
                openActivityWithBundle(LuckDrawDetailActivity.class, extras);
                break;

            case R.id.ll_draw3:
                if (PayUiUtils.isLoggedIn(LuckDrawActivity.this)) {
                    String userNo = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("USER_NO");
                    extras.putString("user", userNo);
                } else {
                    extras.putString("user", "");
                }
                if (PayUiUtils.isLoggedIn(LuckDrawActivity.this)) {
                    String userNo = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("USER_NO");
                    extras.putString("user", userNo);
                } else {
                    extras.putString("user", "");
                }
                extras.putInt("PRIZE_TYPE", 3);
                openActivityWithBundle(LuckDrawDetailActivity.class, extras);
                break;

            case R.id.lottery_button3:
                if (PayUiUtils.isLoggedIn(LuckDrawActivity.this)) {
                    lotteryUserNo = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("USER_NO");
                    extras.putString("user", lotteryUserNo);
                } else {
                    extras.putString("user", "");
                }
                extras.putInt("PRIZE_TYPE", 3);
                openActivityWithBundle(LuckDrawDetailActivity.class, extras);
                break;

            default:
                break;
        }
    }

    @Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luck_draw);
        ActivityStack.activities.add(this);
        ActivityStack.closedActivities.add(this);

        backButton = (ImageView) findViewById(R.id.header_btn_back);
        backButton.setVisibility(View.VISIBLE);
        titleView = (TextView) findViewById(R.id.header_title_content);

        titleView.setText(getString(R.string.luck_draw));

        scrollView = (ScrollView) findViewById(R.id.sc);
        lotTime1View = (TextView) findViewById(R.id.lot_time1);
        lotTime2View = (TextView) findViewById(R.id.lot_time2);
        participantNumView = (TextView) findViewById(R.id.participart_num);
        participantNum2View = (TextView) findViewById(R.id.participart_num2);

        drawLayout1 = (LinearLayout) findViewById(R.id.ll_draw1);
        drawLayout2 = (LinearLayout) findViewById(R.id.ll_draw2);
        drawLayout3 = (LinearLayout) findViewById(R.id.ll_draw3);

        drawLayout1.setOnClickListener(this);
        drawLayout2.setOnClickListener(this);
        drawLayout3.setOnClickListener(this);
        lotteryButton1 = (Button) findViewById(R.id.lottery_button1);
        lotteryButton2 = (Button) findViewById(R.id.lottery_button2);
        lotteryButton3 = (Button) findViewById(R.id.lottery_button3);

        // Each draw therefore has two click targets, its row layout and its button, both routed to
        // onClick.
        lotteryButton1.setOnClickListener(this);
        lotteryButton2.setOnClickListener(this);
        lotteryButton3.setOnClickListener(this);

        // The three requests go out back to back without waiting for replies, so the order in
        // which replies arrive depends on the network.
        loadLotteryInfo("10001");
        loadLotteryInfo("10002");
        loadLotteryInfo("10003");

        // The bundle is created only if the base class left it null. It is reused for every tap:
        // each tap overwrites "user" and PRIZE_TYPE, while any other keys stay.
        if (extras == null) {
            extras = new Bundle();
        }
    }
}
