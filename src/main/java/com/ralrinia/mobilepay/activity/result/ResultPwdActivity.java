/*
 * Shows a password-update result screen whose confirm button and back key both close it with
 * result code 12.
 */
package com.ralrinia.mobilepay.activity.result;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.entity.ActivityStack;

public class ResultPwdActivity extends BaseActivity implements View.OnClickListener {
    private String mode;
    private Button confirmButton;
    private TextView updateToast;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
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
        setContentView(R.layout.activity_update_result);
        ActivityStack.activities.add(this);
        confirmButton = (Button) findViewById(R.id.confirm);
        updateToast = (TextView) findViewById(R.id.update_toast);
        confirmButton.setOnClickListener(this);
        // The launching intent must supply extras here, because unlike ResultPayActivity there is
        // no null check. A MODE of UPPAY or FDPAY swaps the notice for the new-password login
        // message, and any other value keeps the layout's text.
        mode = extras.getString("MODE");
        if ("UPPAY".equals(mode) || "FDPAY".equals(mode)) {
            updateToast.setText(getString(R.string.TV_NEW_PWD_LOGIN));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is treated like confirm, so the caller always sees 12. The key event is still
        // passed to the base handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(12);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
