/*
 * Result screen after a transfer to a bank card. It shows the bank name and the card ending read
 * from MAP_TRANSFER_TO_BANKNO in the string cache, plus an expected arrival time built from the
 * TX_TM extra. The header button, relabelled as finish, opens MainActivity.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.fragment.MainActivity;
import com.ralrinia.mobilepay.util.DateUtil;
import com.ralrinia.mobilepay.util.StringUtils;


/**
 * 转账到银行卡的结果页面
 */
public class TransferToBankCardResult extends BaseActivity implements View.OnClickListener {
    private ImageView successIcon;
    private ImageView expectLoadingIcon;
    private ImageView expectIcon;
    private TextView titleView;
    private TextView bankNameView;
    private TextView expectTimeView;
    private TextView finishButton;

    private String bankCardNo;
    private String bankName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_transfer_to_bankcard_result);
        ActivityStack.activities.add(this);

        titleView = (TextView) findViewById(R.id.header_title_content);
        titleView.setText(getString(R.string.transfer_confirm_result));

        finishButton = (TextView) findViewById(R.id.header_register);
        finishButton.setText(R.string.finish);
        finishButton.setVisibility(View.VISIBLE);

        bankNameView = (TextView) findViewById(R.id.hz_pay_success_bankname);
        successIcon = (ImageView) findViewById(R.id.hz_pay_success_greenloading);
        expectLoadingIcon = (ImageView) findViewById(R.id.hz_pay_success_expect_loading);
        expectIcon = (ImageView) findViewById(R.id.hz_pay_success_expect_icon);
        expectTimeView = (TextView) findViewById(R.id.hz_pay_success_expecttime_tx);

        finishButton.setOnClickListener(this);

        // Reads the same cache entry the input screen filled, so that entry must still be present
        // when this screen starts.
        bankCardNo = AndroidApplication.getInstance().getStringCache().get("MAP_TRANSFER_TO_BANKNO").get("BANK_CARD");
        bankName = AndroidApplication.getInstance().getStringCache().get("MAP_TRANSFER_TO_BANKNO").get("BANK_NAME");
        bankNameView.setText(bankName + "(" + StringUtils.lastFourDigits(bankCardNo) + ")");

        // Defaults to "0" when there are no extras; otherwise the TX_TM value replaces it.
        String timeStr = "0";

        if (extras != null) {
            timeStr = extras.getString("TX_TM");
        }
        // The string is parsed to an int and passed to DateUtil.getTimeAfterHours, whose text is
        // then wrapped between 预计 and 前到账.
        int time = Integer.valueOf(timeStr);
        String result = DateUtil.getTimeAfterHours(time);
        result = "预计" + result + "前到账";

        expectTimeView.setText(result);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_register:
                // Opens MainActivity; this screen is not finished here.
                openActivity(MainActivity.class);
                break;
            default:
                break;
        }
    }
}
