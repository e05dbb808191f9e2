/*
 * To-do screen that sets its layout and header title and registers itself in ActivityStack; its
 * back handler finishes the screen before handing off to the base class.
 */
package com.ralrinia.mobilepay.activity.msg;

import android.os.Bundle;
import android.view.View;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.entity.ActivityStack;

/**
 * 待办事项
 */
public class WaitingThingsActivity extends BaseActivity {
    @Override
    public void onBack(View v) {
        // finish runs first, and the base class's onBack is still called afterwards.
        this.finish();
        super.onBack(v);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_waitingthings);
        setHeaderTitle(R.string.TO_DO);
        ActivityStack.activities.add(this);
    }
}
