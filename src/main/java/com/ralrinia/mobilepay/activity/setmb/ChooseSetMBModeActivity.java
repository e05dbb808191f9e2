/*
 * Starts either ShowResetMBRequestWayActivity or MemorizeMBRequestionActivity for a result,
 * depending on which of two rows is tapped. A 12 coming back from either is passed to this
 * screen's caller along with the returned intent, and this screen then closes.
 */
package com.ralrinia.mobilepay.activity.setmb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.entity.ActivityStack;

/**
 * 选择设置密保方式
 */
public class ChooseSetMBModeActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;

    private TextView titleText;

    private View nonMemorizeWayView;

    private View memorizeWayView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including a cancel, leaves this screen open so the user can pick
        // again. With 12, the intent data is forwarded unchanged.
        if (resultCode == 12) {
            setResult(12, data);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_btn_back:
                finish();
                break;
            case R.id.tv_non_memorize_mb_question:
                // Both choices use request code 100, so onActivityResult can tell them apart only
                // by the result code.
                openActivityForResult(ShowResetMBRequestWayActivity.class, 100);
                break;
            case R.id.tv_memorize_mb_question:
                openActivityForResult(MemorizeMBRequestionActivity.class, 100);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_question_choose);
        ActivityStack.activities.add(this);
        backButton = (ImageView) findViewById(R.id.header_btn_back);
        backButton.setVisibility(View.VISIBLE);
        titleText = (TextView) findViewById(R.id.header_title_content);
        titleText.setText(getString(R.string.reset_mb_question));
        nonMemorizeWayView = findViewById(R.id.tv_non_memorize_mb_question);
        memorizeWayView = findViewById(R.id.tv_memorize_mb_question);
        backButton.setOnClickListener(this);
        nonMemorizeWayView.setOnClickListener(this);
        memorizeWayView.setOnClickListener(this);
    }

}
