/*
 * Result screen shown after a turn-out operation. It sets up a white header with a finish action,
 * makes two divider lines visible, and fills in a success message and a planned arrival date taken
 * from the REACH_TIME extra. Pressing the finish action returns result code 12 and closes the
 * screen, and FinanceTurnOutAct passes that same code upward in its onActivityResult.
 */
package com.ralrinia.mobilepay.activity.finance;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.util.DateUtil;

/**
 * Description:详情操作结果 <p/>
 * <p/>
 * 控制类：activity<p/> 引用layout：act_pay_ment_result<p/>父类：BaseActivity
 */
public class FinanceOperResultAct extends BaseActivity implements
        View.OnClickListener {
    private TextView successMsg;
    private TextView finishButton;

    private TextView showFinanceMsg;
    private TextView dateMsg;
    private TextView incomeComputeDate;
    private View line1;
    private View line2;

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.header_register:
                // FinanceTurnOutAct checks for result 12 in onActivityResult and closes itself
                // when it sees it, so changing this value breaks that chain of closing screens.
                this.setResult(12);
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is added to both lists before the layout is set, so it is tracked even when
        // the extras check below returns early.
        ActivityStack.activities.add(this);
        ActivityStack.closedActivities.add(this);
        setContentView(R.layout.act_pay_ment_result);
        findViewById(R.id.menu_title).setBackgroundResource(R.color.white);
        TextView title = (TextView) findViewById(R.id.header_title_content);
        title.setText(R.string.tv_turn_out_result);
        title.setTextColor(this.getResources().getColor(R.color.header_black));
        this.finishButton = (TextView) this.findViewById(R.id.header_register);
        this.finishButton.setTextColor(this.getResources().getColorStateList(R.drawable.hz_text_color3));
        this.finishButton.setVisibility(View.VISIBLE);
        this.finishButton.setText(R.string.finish);
        this.finishButton.setOnClickListener(this);
        this.successMsg = (TextView) this.findViewById(R.id.hz_pay_success_msg);
        this.showFinanceMsg = (TextView) this.findViewById(R.id.show_finance_msg);
        this.dateMsg = (TextView) this.findViewById(R.id.tv_date_msg);
        this.incomeComputeDate = (TextView) this.findViewById(R.id.tv_income_compute_date);
        this.line1 = (View) this.findViewById(R.id.line1);
        this.line2 = (View) this.findViewById(R.id.line2);

        this.line1.setVisibility(View.VISIBLE);
        this.line2.setVisibility(View.VISIBLE);
        this.extras = this.getIntent().getExtras();
        // Without extras only a toast appears, and the success text and date line keep whatever
        // the layout defines.
        if (extras == null) {
            showToast("参数异常");
            return;
        }
        successMsg.setText(R.string.tv_turn_out_success);
        // The date line joins three parts in order: the tv_plan_account_time string, REACH_TIME as
        // formatted by DateUtil.formatCompactDate, and the tv_plan_account_time1 string.
        dateMsg.setText(this.getString(R.string.tv_plan_account_time) + DateUtil.formatCompactDate(this.extras.getString("REACH_TIME")) + this.getString(R.string.tv_plan_account_time1));
    }
}
