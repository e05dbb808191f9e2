/*
 * Screen for picking a bank card to recharge from. On creation it requests the user's cards
 * (4080250, bind flag "0") with the USRID and USRNO extras. It then wires the list, the add-card
 * row and the UnionPay button to their listeners. CardsListResponseListener gets the reply, and
 * the adapter is built with type "0". A result code of 12 from a started screen is passed back
 * unchanged to this screen's caller, and this screen finishes.
 */
package com.ralrinia.mobilepay.activity.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.adapter.BankCardAdapter2;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class RechargeCardsActivity extends BaseActivity {
	TextView addCardText;
	TextView myCardText;
	private Button unionPayButton;
	ListView cardList;
	private LinearLayout addCardLayout;
	ImageView addBankIcon;
	Map<String, String> requestParams = new HashMap<String, String>();
	private int lastChecked = -1;
	BankCardAdapter2 cardAdapter;
	private String usrId;
	private String usrNo;

	Handler handler = new CardsHandler(RechargeCardsActivity.this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 12) {
			setResult(12, data);
			finish();
		}
	}

	@Override
	public void onBack(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_select_card);

		ActivityStack.activities.add(RechargeCardsActivity.this);
		setHeaderTitle(R.string.TV_ACCOUNT_RECHARGE);
		// 初始化控制
		addCardText = (TextView) findViewById(R.id.tv_add_debit_cards);
		myCardText = (TextView) findViewById(R.id.text_my_card);
		cardList = (ListView) findViewById(R.id.list_debit_card);
		addCardLayout = (LinearLayout) findViewById(R.id.btn_add_debit_cards);
		unionPayButton = (Button) findViewById(R.id.btn_china_union_pay);
		addBankIcon = (ImageView) findViewById(R.id.iv_add_bank_card);
		// extras comes from the base class; when it is null, usrId and usrNo stay null and go into
		// the request map as null.
		if (extras != null) {
			usrId = StringUtils.toStringSafe(extras.getString("USRID"));
			usrNo = StringUtils.toStringSafe(extras.getString("USRNO"));
		}
		unionPayButton.setOnClickListener(new ChinaPayClickListener(this));
		// 设置适适配器链接
		cardAdapter = new BankCardAdapter2(context, "0");
		loadingDialog.show();
		// This local map shadows the requestParams field of the same name.
		Map<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("USRNO", usrNo);
		requestParams.put("USRID", usrId);
		requestParams.put("REG_EMAIL", "");
		requestParams.put("BINDFLG", "0");
		// Uses the HttpClient overload that takes a path and a plain map, without the
		// RequestBuilder header step the other recharge screens perform.
		HttpClient.getInstance().request(ApiPaths.TxnApp4080250, requestParams,
				new CardsListResponseListener(this, "0"));
		cardAdapter.clear();
		cardList.setOnItemClickListener(new CardItemClickListener(this));
		addCardLayout.setOnClickListener(new AddCardClickListener(this));
	}
}
