/*
 * Drives the first step of recharging without a bound card: the user enters an amount and a debit
 * card number. onCreate reads the logged-in user from the string cache and starts the
 * supported-bank limits request, which NoCardBankCallback answers. It also attaches watchers to
 * the card and amount fields; NoCardAmountWatcher keeps amountFilled and the next button in step.
 * Pressing next validates the inputs and stores them as MAP_RECHARGE in the global params. When
 * PayUiUtils.checkAmountNotZero also passes, it sends the card-type check, and NoCardCheckCallback
 * opens the phone screen. The callbacks and watchers read and write this activity's
 * package-visible fields directly.
 */
package com.ralrinia.mobilepay.activity.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.activity.cards.BankLogoActivity;
import com.ralrinia.mobilepay.activity.cards.CheckSupportBanksActivity;
import com.ralrinia.mobilepay.activity.msg.LimitMsgActivity;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.EditTextUtil;
import com.ralrinia.mobilepay.util.PayUiUtils;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 无卡充值——输入卡号和充值金额
 */
public class RechargeNoCardActivity extends BaseActivity implements View.OnClickListener
{
    private View headerBackView;
    private EditText amountEdit;
    private EditText cardNoEdit;
    private TextView cardTypeText;
    private LinearLayout cardTypeLayout;
    private TextView lookCardText;
    ImageView deleteImage;
    Button nextButton;
    boolean moneyChecked;
    boolean cardChecked;
    /**
     * Both flags start false, and the next button stays disabled until NoCardAmountWatcher sees
     * PayUiUtils.and2 accept cardValid and amountFilled together.
     */
    boolean cardValid = false;
    boolean amountFilled = false;
    private String authState;//是否实名认证
    Map<String, String> rechargeParams;
    
    private TextView maxMoneyText;//交易限额

    String cardType;
    String bankName;
    String bankNo;
    String cardAmount;
    String cardNo;

    @Override
    protected void onActivityResult(int i, int j, Intent intent)
    {
        super.onActivityResult(i, j, intent);
        // Result 9 is passed up and this screen closes; the back button sends the same code.
        if (j == 9)
        {
            setResult(j);
            finish();
        }
        if (j == 15)
         {
         // Result 15 must come with extras holding BANK_NAME and BANK_NO; the chosen bank is shown
         // with a fixed savings-card label.
         bankName = intent.getExtras().getString("BANK_NAME");
         bankNo = intent.getExtras().getString("BANK_NO");
	     cardTypeText.setText(bankName + " 储蓄卡");
         }
    }

    @Override
    public void onClick(View view)
    {
        boolean flag = false;
        switch (view.getId())
        {
        case R.id.header_btn_back:
            setResult(9);
            finish();
            break;
        case R.id.btn_recharge_noCard_next:
            cardAmount = amountEdit.getText().toString().trim();
            cardNo = EditTextUtil.getTrimmedText(cardNoEdit);
            // The checks run in this order and stop at the first failure: a lone ".", an empty
            // amount, an empty card number, then a card number under 16 characters, so a 15-digit
            // number is rejected. The lone-dot test comes first because "." is not blank.
            if (".".equals(cardAmount) && cardAmount.length() == 1)
            {
                showToast(R.string.hz_money_error);
            }
            else if (StringUtils.isBlank(cardAmount))
            {
                showToast(R.string.hint_input_money);
            }
            else if (StringUtils.isBlank(cardNo))
            {
                showToast(R.string.ERROR_BNK_NO_NULL);
            }
            else if (cardNo.length() < 16)
            {
                showToast(R.string.ERROR_CARD_LENGTH);
            }
            else
            {
                // Saved before the card-type check. bankNo and bankName hold whatever result 15
                // last set and may still be null; NoCardCheckCallback overwrites these entries on
                // success.
                rechargeParams.put("MONEY", cardAmount);
                rechargeParams.put("CARD_NO", cardNo);
                rechargeParams.put("BANK_NO", bankNo);
                rechargeParams.put("BANK_NAME", bankName);
                rechargeParams.put("CARD_TYPE", "0");
                AndroidApplication.getGlobalParams().put("MAP_RECHARGE", rechargeParams);
                // flag stays false after any failed check, so the request below is sent only when
                // this amount check also passes.
                flag = PayUiUtils.checkAmountNotZero(cardAmount,this);
            }
            if (flag)
            {
                // 判断,充储蓄卡
                String cardText = EditTextUtil.getTrimmedText(cardNoEdit);
                // 请求卡类型接口
                loadingDialog.show();
                // The common header is prepared with userId before each buildRequestJson call,
                // here and in onCreate.
                RequestBuilder.buildCommonHeader(this, userId);
                Map<String, String> paramMap = new HashMap<String, String>();
                // The trimmed card number is sent with ISCARDNO "Y"; NoCardCheckCallback reads the
                // card flag, bank name and bank number from the reply body.
                paramMap.put("ISCARDNO", "Y");
                paramMap.put("CARD_NO", cardText);
                JSONObject json = RequestBuilder.buildRequestJson(ApiPaths.TxnApp0501070, paramMap);
                HttpClient.getInstance().request(json, new NoCardCheckCallback(this));
            }
            break;
        case R.id.ly_recharge_noCard_cardType:
            // 跳无卡充值储备卡页面
            openActivityWithBundleForResult(BankLogoActivity.class, extras, 100);
            break;
        case R.id.tv_recharge_noCard_lookCard:
            // 跳查看支持银行卡页面
            openActivityWithBundleForResult(CheckSupportBanksActivity.class, extras, 100);
            break;
        case R.id.et_recharge_no_card_delete:
            // 清空卡号按钮事件
            cardNoEdit.setText("");
            // Clearing the card number also clears the shown bank label, but bankNo and bankName
            // keep their values.
            cardTypeText.setText("");
            break;
        case R.id.header_register://交易限额
            Bundle bundle=new Bundle();
            bundle.putString("BANK_NO", "");
            bundle.putString("BANK_CARD_4", "");
            openActivityWithExtra(LimitMsgActivity.class, bundle, false);
            break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) 
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_recharge_no_card);
        ActivityStack.activities.add(this);
        
        //获取缓存的登录用户信息
        userId = (String)((Map<?, ?>)AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED")).get("LOGIN_NAME");
        //是否实名认证
        authState=(String) ((Map<?, ?>)AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED")).get("AUTH_STATE");
        
        amountEdit = (EditText) findViewById(R.id.et_recharge_no_card_money);
        cardNoEdit = (EditText) findViewById(R.id.et_recharge_no_card_cardNo);
        cardTypeText = (TextView) findViewById(R.id.tv_recharge_noCard_cardType);
        cardTypeLayout = (LinearLayout) findViewById(R.id.ly_recharge_noCard_cardType);
        lookCardText = (TextView) findViewById(R.id.tv_recharge_noCard_lookCard);
        nextButton = (Button) findViewById(R.id.btn_recharge_noCard_next);
        // The button starts disabled with the inactive background until the amount watcher enables
        // it.
        nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
        nextButton.setEnabled(false);
        deleteImage = (ImageView) findViewById(R.id.et_recharge_no_card_delete);

        // 顶部控件
        headerBackView = findViewById(R.id.header_btn_back);
        headerBackView.setVisibility(View.VISIBLE);
        TextView titleTextView = (TextView) findViewById(R.id.header_title_content);
        titleTextView.setText(R.string.TV_ACCOUNT_RECHARGE);

        //交易限额
        maxMoneyText = (TextView) findViewById(R.id.header_register);
        maxMoneyText.setVisibility(View.VISIBLE);
        maxMoneyText.setText(R.string.trans_max_money);
        // 新输入框去掉空格
        EditTextUtil.addTrimWatcher(cardNoEdit);

        cardNoEdit.addTextChangedListener(new NoCardInputWatcher(this));

        cardNoEdit.addTextChangedListener(new CardCheckWatcher(this));
        
        // 监听金额框输入数字
        amountEdit.addTextChangedListener(new NoCardAmountWatcher(this));
        
        //刷新支持银行卡列表
        loadingDialog.show();
        RequestBuilder.buildCommonHeader(this, userId);
        Map<String, String> paramter;
        paramter = new HashMap<String, String>();
        paramter.put("BUS_TYP", "0101");
        paramter.put("TX_TYP", "03");
        paramter.put("DC_PTY_FLG", "C");
        // The cached real-name status is sent as REAL_NM_FLG; the other three values are fixed for
        // this request.
        paramter.put("REAL_NM_FLG", authState);
        
        JSONObject requestJson = RequestBuilder.buildRequestJson(ApiPaths.TxnApp5080012, paramter);
        // NoCardBankCallback hides the loading dialog shown above, whatever the outcome.
        HttpClient.getInstance().request(requestJson, new NoCardBankCallback(this));
        
        // 注册监听
        nextButton.setOnClickListener(this);
        lookCardText.setOnClickListener(this);
        cardTypeLayout.setOnClickListener(this);
        headerBackView.setOnClickListener(this);
        maxMoneyText.setOnClickListener(this);
        deleteImage.setOnClickListener(this);
        
        // Created last; the next button's handler writes into it, and NoCardCheckCallback adds to
        // it later.
        rechargeParams = RequestBuilder.createEmptyMap();
    }
}
