/*
 * Shows the certification success screen, with a header title and a finish label whose click goes
 * to TransferSuccessCloseClickListener. The activity adds itself to ActivityStack, so code that
 * finishes every stacked activity closes it too.
 */
package com.ralrinia.mobilepay.activity.email;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.entity.ActivityStack;

public class    TransferImageSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.activities.add(this);
        setContentView(R.layout.act_transfer_image_success);
        TextView title = (TextView) findViewById(R.id.header_title_content);
        title.setText(R.string.Certification);
        TextView closeReg = (TextView) findViewById(R.id.header_register);
        closeReg.setText(R.string.finish);
        closeReg.setVisibility(View.VISIBLE);
        closeReg.setOnClickListener(new TransferSuccessCloseClickListener(this));
    }
}
