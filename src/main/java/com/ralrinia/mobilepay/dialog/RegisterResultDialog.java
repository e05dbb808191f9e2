/*
 * Activity with two buttons that always closes with result code 12. The commit button first opens
 * RegisterSetGestureActivity for result with request code 16 and a Gesture extra of "2", then
 * falls through to the cancel path. The back key also sets 12 and finishes. The activity adds
 * itself to ActivityStack.activities when created.
 */
package com.ralrinia.mobilepay.dialog;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.activity.register.RegisterSetGestureActivity;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.entity.ActivityStack;

/**
 * 注册结果选择对话框
 */

public class RegisterResultDialog extends BaseActivity implements View.OnClickListener {


    private Button commitButton;
    private Button cancelButton;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit_pay:
                extras.putString("Gesture", "2");
                openActivityForResultWithExtra(RegisterSetGestureActivity.class, null, extras, 16);
                // 继续执行关闭当前页面
            case R.id.btn_cancel:
                setResult(12);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_toast);
        ActivityStack.activities.add(RegisterResultDialog.this);
        commitButton = (Button) this.findViewById(R.id.btn_commit_pay);
        cancelButton = (Button) this.findViewById(R.id.btn_cancel);
        commitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(12);
            finish();
        }
        // The key event still goes to the superclass after finish() is requested.
        return super.onKeyDown(keyCode, event);
    }
}
