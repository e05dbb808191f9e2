/*
 * Lists the user's bound cards for a withdrawal. onCreate reads USRID and USRNO from the extras,
 * requests the card list with BINDFLG "1", and hands the reply to CardListCallback. Row taps go to
 * CardItemClickListener and the add-card row goes to AddQuickCardClickListener. CardsHandler
 * receives messages from this screen, and showAddCardEntry reveals the add-card row with its
 * label.
 */
package com.ralrinia.mobilepay.activity.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**提现时选择卡Activity*/
public class WithdrawCardsActivity extends BaseActivity {
	private LinearLayout addCardLayout;
	ListView cardList;	
	TextView cardTitle; 
	BankCardAdapter2 cardAdapter; //已经绑定的银行卡的信息
	private String usrId;
	private String usrNo;
	Map<String, String> requestParams=new HashMap<>();
	private ArrayList<String> cardNumbers = new ArrayList<>();
	
	/**
	 * Bound to this activity; onActivityResult posts message 0 to it after adding a card.
	 */
	Handler handler = new CardsHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_withdraw_card);
		ActivityStack.activities.add(this);
		setHeaderTitle(R.string.MY_BNK_CRD);
		context=this;
		
		cardTitle=(TextView)findViewById(R.id.text_my_card);
		cardList=(ListView)findViewById(R.id.list_card);
		addCardLayout=(LinearLayout)findViewById(R.id.ly_my_withdraw_addCard_confirm);
		
		// Without extras, usrId and usrNo stay null and go into the request as null.
		if(extras!=null){
			usrId=StringUtils.toStringSafe(extras.getString("USRID"));
			usrNo=StringUtils.toStringSafe(extras.getString("USRNO"));
		}
		addCardLayout.setOnClickListener(new AddQuickCardClickListener(this));

		cardAdapter = new BankCardAdapter2(

				context, "0");

		loadingDialog.show();

		Map<String, String> requestParams = new HashMap<>();

		requestParams.put("USRNO", usrNo);

		requestParams.put("USRID", usrId);

		requestParams.put("REG_EMAIL", "");

		requestParams.put("BINDFLG", "1");
		
		// This call passes the path and the parameter map directly, without RequestBuilder;
		// CardListCallback gets the same "0" that was given to the adapter.
		HttpClient.getInstance().request(ApiPaths.TxnApp4080250, requestParams, new CardListCallback(this,"0"));

		// The adapter is cleared after the request call returns.
		cardAdapter.clear();
		
		cardList.setOnItemClickListener(new CardItemClickListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 12 is forwarded with its data and this screen closes.
		if (resultCode == 12) {
			setResult(resultCode, data);
			finish(); 
		}
		// Result 17 adds a card map built from fixed values to the adapter and posts message 0 to
		// the handler.
		if (resultCode == 17) {
			Map<String, String> card1 = new HashMap<>();
			card1.put("BNKNM", "招商银行");
			card1.put("BNKNO", "6225880000001234");
			card1.put("RELCRDNOLAST", "");
			card1.put("CRDNOLAST", "1234");
			card1.put("AGRNO", "0000");
			card1.put("CRDTYP", "0");

			cardAdapter.addCard(card1);
			handler.sendEmptyMessage(0);
			Log.d(className, "~~~~~~~~~~~~~~~onActivityResult~~~~~~~~~~~~~~~");
		}
	}
	
	/**显示添加银行卡入口*/
	protected final void showAddCardEntry(){
		addCardLayout.setVisibility(View.VISIBLE);
		
		((TextView)addCardLayout.findViewById(R.id.tv_my_withdraw_addCard)).setText(R.string.ADD_BNK_CRD);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Hides the loading dialog when the screen is destroyed, in case a request had not
		// answered yet.
		loadingDialog.hide();
	}

	@Override
	public void onBack(View view) {
		finish();
	}
}
