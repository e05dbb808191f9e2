/*
 * Offers the ways to rebind the phone: checking through UpdatePhoneMBAndPayActivity or
 * UpdatePhoneBankAndPayActivity, or dialing the service number. Both check screens get the
 * inherited extras with UPDATE_PHONE_COME set to NO_RECEIVE and request code 100. The bank row
 * appears only when the cached CARD_NUM is positive. Result 12 from a child is forwarded, while
 * 999 just closes this screen.
 */
package com.ralrinia.mobilepay.activity.email;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.entity.ActivityStack;


public class ShowRetrievePhoneWayActivity extends BaseActivity implements View.OnClickListener {

    private View artificialServiceRow;
    private View bankAndPayRow;
    private ImageView backButton;
    private int cardNum;
    private View line1;
    private View line11;
    private View line2;
    private View mbAndPayRow;
    private TextView titleText;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 12 is passed on with its data; 999 closes the screen without setting a result
        // here.
        if (resultCode == 12) {
            setResult(12, data);
            finish();
        }
        if (resultCode == 999) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_btn_back:
                finish();
                return;
            case R.id.tv_check_mbandpay:
                // The same extras bundle is reused and updated for either choice.
                extras.putString("UPDATE_PHONE_COME", "NO_RECEIVE");
                openActivityForResultWithExtra(UpdatePhoneMBAndPayActivity.class, null, extras, 100);
                return;
            case R.id.tv_check_bankandpay:
                extras.putString("UPDATE_PHONE_COME", "NO_RECEIVE");
                openActivityForResultWithExtra(UpdatePhoneBankAndPayActivity.class, null, extras, 100);
                return;
            case R.id.tv_go_artificial_service:
                // ACTION_DIAL opens the dialer with service_phone filled in; it does not place the
                // call.
                startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + getString(R.string.service_phone))));
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_retrieve_phone_ways);
        ActivityStack.activities.add(this);
        // CARD_NUM must be a decimal integer string. Integer.parseInt throws NumberFormatException
        // for null or other text, and onCreate does not catch it.
        cardNum = Integer.parseInt(AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("CARD_NUM"));
        backButton = (ImageView) findViewById(R.id.header_btn_back);
        backButton.setVisibility(0);
        this.line1 = findViewById(R.id.activity_show_retrieve_phone_ways_line1);
        this.line11 = findViewById(R.id.activity_show_retrieve_phone_ways_line11);
        this.line2 = findViewById(R.id.activity_show_retrieve_phone_ways_line2);
        titleText = (TextView) findViewById(R.id.header_title_content);
        titleText.setText(getString(R.string.update_bindphone));
        mbAndPayRow = findViewById(R.id.tv_check_mbandpay);
        bankAndPayRow = findViewById(R.id.tv_check_bankandpay);
        artificialServiceRow = findViewById(R.id.tv_go_artificial_service);
        // Visibility 0 is VISIBLE and 8 is GONE. With no cards, line11, the bank row and line2 are
        // removed and line1 stays. With one or more cards, line1 is removed and line11 and line2
        // are shown, while the bank row keeps its layout visibility.
        if (this.cardNum <= 0) {
            this.line11.setVisibility(8);
            bankAndPayRow.setVisibility(8);
            this.line2.setVisibility(8);
        } else {
            this.line1.setVisibility(8);
            this.line11.setVisibility(0);
            this.line2.setVisibility(0);
        }
        this.backButton.setOnClickListener(this);
        mbAndPayRow.setOnClickListener(this);
        bankAndPayRow.setOnClickListener(this);
        artificialServiceRow.setOnClickListener(this);
    }
}
