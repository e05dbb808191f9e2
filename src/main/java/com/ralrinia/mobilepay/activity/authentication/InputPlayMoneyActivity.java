package com.ralrinia.mobilepay.activity.authentication;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.util.PayUiUtils;
import com.ralrinia.mobilepay.util.StringUtils;

import java.util.Map;

public class InputPlayMoneyActivity extends BaseActivity {

    EditText amountInput;
    String amount;
    private TextView messageView;
    private Button sureButton;

    // Reads the entered amount and checks that it is present, not above 1 and accepted by PayUiUtils
    boolean isAmountValid() {
        boolean valid = false;
        amount = amountInput.getText().toString();
        if (StringUtils.isBlank(amount)) {
            showToast(R.string.ERROR_AMOUNT_NULL);
        } else if (StringUtils.toDoubleSafe(amount) > 1.0) {
            showToast(R.string.amount_not_big_one);
        } else {
            valid = PayUiUtils.checkAmountNotZero(amount, this);
        }
        return valid;
    }

    @Override
    public void onBack(View v) {
        this.finish();
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_input_play_money);
		setHeaderTitle(R.string.Certification);
		sureButton = (Button) findViewById(R.id.btn_input_play_money_sure);
		amountInput = (EditText)findViewById(R.id.et_withdraw_money);
		messageView = (TextView)findViewById(R.id.tv_show_msg);
		@SuppressWarnings("unchecked")
		Map<String, String> map = AndroidApplication.getInstance().getStringCache().get("MAP_REAL_NAME_AUTH");
		if(map != null) {
			String msg = "示例钱包将在10钟内给您" + map.get("BANK_NAME") + "(" + StringUtils.maskMiddle(map.get("BANK_CARD")) + ")汇入一笔小于1元的随机款项,您可以通过手机短信,手机银行或其他方式查询汇款金额回填到下";
			messageView.setText(msg);
		}
		sureButton.setOnClickListener(new SubmitAmountListener(this));
	}
}
