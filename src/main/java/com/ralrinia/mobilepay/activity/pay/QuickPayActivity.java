/*
 * Runs the quick payment screen. It shows the goods name and amount passed in the intent extras,
 * then requests the user's bank card list and lets the user pick a card, add one or go on.
 * onCreate sends userId and userNo16, REG_EMAIL and BINDFLG "0" to ApiPaths.TxnApp4080250 and
 * hands the reply to BankCardQueryCallback. Clicks are handled by NoOpClickListener,
 * AddCardClickListener and CardItemClickListener, each given this activity.
 */
package com.ralrinia.mobilepay.activity.pay;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.adapter.BankCardAdapter2;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

//===================================================
//===================================================
//===快捷支付页面
//===================================================
//===================================================

public class QuickPayActivity extends BaseActivity {

    private TextView waitPayMoneyView;//待支付金额
    private TextView goodsNameView;//待支付商品名称
    TextView addCardText;//添加银行卡
    TextView bindCardsText;//绑定银行卡
    LinearLayout addCardsLayout;//添加银行卡布局
    ListView cardList;//银行卡列表
    BankCardAdapter2 cardAdapter;//银行卡列表适配器
    Button nextButton;//下一步
    /**
     * The handler is built during field initialization with this activity, so it already exists
     * when onCreate runs.
     */
    Handler handler = new CardListHandler(this);
    /**
     * Set from the USRNO extra and sent as the USRNO request parameter; it stays null when the
     * inherited extras field is null.
     */
    private String userNo16;

    @Override
    public void onBack(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_pay);
        setHeaderTitle(R.string.str_quick_pay);
        this.waitPayMoneyView = (TextView) findViewById(R.id.tv_quick_pay_waitPay_money);
        this.goodsNameView = (TextView) findViewById(R.id.tv_quick_pay_goods_name);
        this.addCardText = (TextView) findViewById(R.id.tv_quick_pay_addCard);
        this.bindCardsText = (TextView) findViewById(R.id.tv_quick_pay_bindCards);
        this.cardList = (ListView) findViewById(R.id.list_quick_pay_cards);
        this.nextButton = (Button) findViewById(R.id.btn_quick_pay_next);
        this.addCardsLayout = (LinearLayout) findViewById(R.id.ly_quick_pay_add_cards);

        //显示待支付商品、金额
        Bundle extras = getIntent().getExtras();
        final String PAY = extras.getString("pay");
        final String GOODS = extras.getString("goods");
        if (!StringUtils.isEmail(GOODS)) {
            this.goodsNameView.setText(GOODS);
        }
        if (!StringUtils.isEmail(PAY)) {
            this.waitPayMoneyView.setText(PAY);
        }

        //设置“添加银行卡”文本
        this.addCardText.setText(getString(R.string.ADD_BNK_CRD));

        //获取登录信息
        if (this.extras != null) {
            //获取用户ID及用户号
            this.userId = StringUtils.toStringSafe(this.extras.getString("USRID"));
            // USRID and USRNO are read from the inherited extras field, not from the local intent
            // Bundle declared above, and toStringSafe wraps each read.
            this.userNo16 = StringUtils.toStringSafe(this.extras.getString("USRNO"));
        }

        // The adapter is created with "0", the same value passed to BankCardQueryCallback and sent
        // as BINDFLG.
        this.cardAdapter = new BankCardAdapter2(context, "0");

        //初始化银行卡列表
        this.loadingDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("USRNO", userNo16);
        params.put("USRID", userId);
        params.put("REG_EMAIL", "");
        params.put("BINDFLG", "0");

        HttpClient.getInstance().request(ApiPaths.TxnApp4080250, params, new BankCardQueryCallback(this, "0"));
        this.cardAdapter.clear();

        //下一步
        this.nextButton.setOnClickListener(new NoOpClickListener(this));

        //“添加银行卡”按钮事件
        this.addCardsLayout.setOnClickListener(new AddCardClickListener(this));

        //“选择银行卡”按钮事件
        this.cardList.setOnItemClickListener(new CardItemClickListener(this));
    }
}
