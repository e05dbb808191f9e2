package com.ralrinia.mobilepay.activity.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.entity.ActivityStack;

/**
 * 提示信息弹出窗口
 */
public class ShowInfoActivity extends BaseActivity {
    private Button confirmButton;
    private Button cancelButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_show_info);
        ActivityStack.activities.add(this);
        confirmButton = (Button) findViewById(R.id.btn_conform);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new ShowInfoFinishListener(this));
        confirmButton.setOnClickListener(new ShowInfoNoopListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 12) {
            setResult(12, data);
            this.finish();
        }

        if (resultCode == RESULT_OK) {
            setResult(requestCode, data);
            this.finish();
        }
    }
}
