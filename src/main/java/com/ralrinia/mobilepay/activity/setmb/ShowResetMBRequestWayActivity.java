/*
 * Offers two ways to change the security question: verifying by payment password and SMS code in
 * CheckPayPWAndPhoneActivity, or dialing the service phone. The result from the verification
 * screen decides whether this screen also closes and what its caller, ChooseSetMBModeActivity,
 * receives.
 */
package com.ralrinia.mobilepay.activity.setmb;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.entity.ActivityStack;

/**
 * 选择修改密保问题方式
 */
public class ShowResetMBRequestWayActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;

    private TextView titleText;

    private View checkPayPhoneView;

    private View artificialServiceView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 结束页面，结果交由 ChooseSetMBModeActivity 处理
        if (resultCode == 12) {
            setResult(12);
            finish();
        }
        // 999 closes this screen with no result set, so the caller sees a cancel and stays open
        // rather than closing too.
        if (resultCode == 999) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_btn_back:
                finish();
                break;
            case R.id.tv_check_pay_phone:
                // This screen's own extras are passed on to the verification screen, with request
                // code 100.
                openActivityForResultWithExtra(CheckPayPWAndPhoneActivity.class, null, extras, 100);
                break;
            case R.id.tv_go_artificial_service:
                Uri uri = Uri.parse("tel:" + getString(R.string.service_phone));
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                startActivity(new Intent(Intent.ACTION_DIAL, uri));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_mb_requestion_way);
        ActivityStack.activities.add(this);
        backButton = (ImageView) findViewById(R.id.header_btn_back);
        backButton.setVisibility(View.VISIBLE);
        titleText = (TextView) findViewById(R.id.header_title_content);
        titleText.setText(getString(R.string.reset_mb_question));
        checkPayPhoneView = findViewById(R.id.tv_check_pay_phone);
        artificialServiceView = findViewById(R.id.tv_go_artificial_service);
        backButton.setOnClickListener(this);
        checkPayPhoneView.setOnClickListener(this);
        artificialServiceView.setOnClickListener(this);
    }
}
