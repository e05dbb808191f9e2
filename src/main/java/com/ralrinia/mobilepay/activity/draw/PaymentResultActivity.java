/*
 * Shows a successful payment from the extras passed in. onCreate reads the user number from the
 * cached login map, then fills the goods name, amount, time and transaction number from
 * TITLE_MESSAGE, MESSAGE_MONEY, MESSAGE_TIME and ORDER_NO. It chooses one of two layouts by the
 * amount string.
 */
package com.ralrinia.mobilepay.activity.draw;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.fragment.MainActivity;

import java.util.Map;

/**
 * 支付完成页面
 */
public class PaymentResultActivity extends BaseActivity implements OnClickListener {
	private TextView orderNoText;

	private TextView orderDateText;

	private TextView orderPriceText;

	private TextView finishText;

	private TextView moneyText;

	private TextView goodsNameText;

	/**
	 * User number, shown as the order number in the layout used for amounts other than "0.01".
	 */
	private String userNo11;

	private LinearLayout alphaLayout;

	private TextView firstOrderText;

	private TextView orderNumberText;

	private TextView resultText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paymentresult);

		ActivityStack.activities.add(this);
		ActivityStack.closedActivities.add(this);

		Map<String, String> map = AndroidApplication
				.getInstance().getStringCache()
				.get("MAP_USER_LOGINED");
		userNo11 = map.get("USER_NO");
		orderPriceText = (TextView) findViewById(R.id.orderprice);
		firstOrderText = (TextView) findViewById(R.id.th_first_order);
		orderNumberText = (TextView) findViewById(R.id.number_order);
		orderNoText = (TextView) findViewById(R.id.order_no);
		goodsNameText = (TextView) findViewById(R.id.goodsname);
		orderDateText = (TextView) findViewById(R.id.orderdate);
		moneyText = (TextView) findViewById(R.id.hz_money);
		finishText = (TextView) findViewById(R.id.header_register);
		TextView titleText = (TextView) findViewById(R.id.header_title_content);
		alphaLayout = (LinearLayout) findViewById(R.id.alpha_linear);
		resultText = (TextView) findViewById(R.id.result_order);

		// Alpha 20 of 255 leaves the overlay background about 8% opaque.
		alphaLayout.getBackground().setAlpha(20);
		titleText.setText(R.string.tv_payresult);
		finishText.setText(this.getResources().getText(R.string.finish));
		finishText.setVisibility(View.VISIBLE);
		finishText.setOnClickListener(this);
		
        if (extras == null) {
			extras = new Bundle();
		}
        
		extras = getIntent().getExtras();
		// Without extras no field is filled and only the static labels show.
		if (extras != null) {
			String order_name = extras.getString("TITLE_MESSAGE");// 订单名称号
			String payAmt = extras.getString("MESSAGE_MONEY");// 付款金额
			String order_no = extras.getString("MESSAGE_NO");// 商户订单号
			String order_no1 = extras.getString("ORDER_NO");// 交易流水号
			String payTime = extras.getString("MESSAGE_TIME");// 支付时间
			// Only the exact string "0.01" hides the overlay layout and shows the PAY_SUCCESS text
			// without the first-order and number fields. Any other string, including "0.010" or
			// null, takes the other branch, which also fills those two fields.
			if ("0.01".equals(payAmt)) {
				alphaLayout.setVisibility(View.GONE);
				resultText.setText(this.getResources()
						.getText(R.string.PAY_SUCCESS));// 支付成功

				goodsNameText.setText(order_name);
				// Amounts are shown as received with 元 appended, for example "0.01元"; no number
				// parsing is done.
				orderPriceText.setText(payAmt+"元");
				moneyText.setText(payAmt+"元");
				orderDateText.setText(payTime);
				orderNoText.setText(order_no1);
			}
			else{
				resultText.setText(this.getResources().
		                getText(R.string.PAY_RESULT_SUCCESS));
				firstOrderText.setText(order_name);
				goodsNameText.setText(order_name);
				orderNumberText.setText(userNo11);
				orderPriceText.setText(payAmt+"元");
				moneyText.setText(payAmt+"元");
				orderDateText.setText(payTime);
				orderNoText.setText(order_no1);
			}
		}
	}

	/**
	 * Finish opens MainActivity and closes the draw screens and this page, so Back does not return to them.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_register: // 完成
			openActivity(MainActivity.class);
			// closedActivities includes this page, added in onCreate, so the loop finishes it too.
			// The list is cleared only after the loop has gone through it, dropping the references
			// to the finished screens.
			for (Activity opened : ActivityStack.closedActivities) {
				opened.finish();
			}
			ActivityStack.closedActivities.clear();
			finish();
			break;
		}
	}
}
