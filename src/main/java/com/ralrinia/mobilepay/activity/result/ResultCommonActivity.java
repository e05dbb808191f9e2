/*
 * Shows a one-message result screen whose text depends on whether the launching intent's mode
 * extra equals UPDATE_BINDPHONE. The finish button closes it with result code 12, which the setmb
 * screens in this document pass up to their own callers before closing. The header back button
 * closes it without setting a result.
 */
package com.ralrinia.mobilepay.activity.result;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.entity.ActivityStack;

/**
 * 操作结果页，通用，根据传入信息显示相应story
 */
public class ResultCommonActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private TextView titleText;
    private TextView resultInfo;
    private String mode;
    private Button finishButton;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_btn_back:
                finish();
                break;
            case R.id.btn_finish:
                setResult(12);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_result);
        ActivityStack.activities.add(this);
        // The mode is read from the extra keyed UPDATE_BINDPHONE, and the launching intent must
        // carry extras. A missing key yields null, which selects the else message.
        mode = intent.getExtras().getString("UPDATE_BINDPHONE");
        backButton = (ImageView) findViewById(R.id.header_btn_back);
        backButton.setVisibility(View.VISIBLE);
        titleText = (TextView) findViewById(R.id.header_title_content);
        titleText.setText(getString(R.string.common_header));
        resultInfo = (TextView) findViewById(R.id.oper_result_info);
        if ("UPDATE_BINDPHONE".equals(mode)) {
            resultInfo.setText(getString(R.string.update_bindphone_result));
        } else {
            resultInfo.setText(getString(R.string.bindphone_oper_result));
        }
        finishButton = (Button) findViewById(R.id.btn_finish);
        backButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
    }
}
