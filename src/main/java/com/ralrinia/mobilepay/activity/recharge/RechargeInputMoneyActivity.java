/*
 * Drives the amount-and-password step of recharging with a card already on record. onCreate copies
 * the card and user details from the launching extras into fields, shows the bank and card tail,
 * sets up the secure password keyboard, and attaches the amount watcher and click listeners.
 * submitRecharge validates the typed amount, converts it to cents and sends the recharge request,
 * which RechargeResultCallback handles. queryRechargeOrder sends an order lookup, which
 * PayResultCallback handles. Both static helpers read fields filled in onCreate, so onCreate must
 * run before either is called.
 */
package com.ralrinia.mobilepay.activity.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.security.PassGuardHelper;
import com.ralrinia.mobilepay.util.StringUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class RechargeInputMoneyActivity extends BaseActivity {

    EditText amountEdit;

    private TextView mainBackButton;
    PassGuardEdit passwordEdit;
    private Button nextButton;
    private TextView sureCardText;

    String bankNo;
    String bankPhone;
    String idNo;
    String payPassword;
    String cardHolderName;
    String cardType;
    String agreementNo;
    private String relationFlag;
    String cardLastNo;
    private String bankName;
    String amountText;
    String userNo20;
    String userId12;
    String amountCents;

    /**
     * Shows the loading dialog before sending. The order number goes out as PPDOUTORD, together
     * with the user id and user number taken from the launch extras.
     */
    static void queryRechargeOrder(RechargeInputMoneyActivity activity, String orderNo)
    {
        activity.loadingDialog.show();
        HttpClient client = HttpClient.getInstance();
        Map<String, String> map = new HashMap<String, String>();
        map.put("PPDOUTORD", orderNo);
        map.put("USRID", activity.userId12);
        map.put("USRNO", activity.userNo20);
        client.request(ApiPaths.RECHARGE_ORDER_QUERY, map, new PayResultCallback(activity));
    }

    static void submitRecharge(RechargeInputMoneyActivity activity)
    {
        String amount = activity.amountEdit.getText().toString();
        // 金额格式：整数或最多两位小数
        if(!Pattern.matches("(([1-9]\\d*)|0)(\\.\\d{1,2})?", amount))
        {
            activity.loadingDialog.hide();
            activity.showToast(R.string.ERROR_AMOUNT_ILLEGAL);
            return;
        }
        // 元转分
        activity.amountCents = String.valueOf(new BigDecimal(amount).multiply(BigDecimal.valueOf(100L)).longValue());
        Map<String, String> map = new HashMap<String, String>();
        map.put("PAYPSW", activity.payPassword);
        map.put("USRNO", activity.userNo20);
        map.put("USRID", activity.userId12);
        map.put("REG_EMAIL", "");
        map.put("BNKNO", activity.bankNo);
        map.put("BNKCRDNO", activity.cardLastNo);
        map.put("BNKPHONE", activity.bankPhone);
        map.put("CRDHOLDERNM", activity.cardHolderName);
        map.put("ID_NO", activity.idNo);
        map.put("CARDTYPE", activity.cardType);
        map.put("AGRNO", activity.agreementNo);
        map.put("RECHARGE_AMT", activity.amountCents);
        map.put("PLUGINVER", "1.0");
        HttpClient.getInstance().request("OSDKMCA1/SDK4090260.dom", map, new RechargeResultCallback(activity));
    }

    @Override
    protected void onActivityResult(int i, int j, Intent intent)
    {
        super.onActivityResult(i, j, intent);
        // Result code 12 from a child screen is passed up unchanged with its intent, and this
        // screen closes.
        if(j == 12)
        {
            setResult(12, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_recharge_input);
        
        ActivityStack.activities.add(this);

        if(null != extras)
        {
            relationFlag = StringUtils.toStringSafe(extras.getString("RELFLG"));
            // RELFLG "00" takes the holder name from USRCNM; any other value, including empty,
            // takes it from CAPCRDNM.
            if("00".equals(relationFlag))
                cardHolderName = StringUtils.toStringSafe(extras.getString("USRCNM"));
            else
                cardHolderName = StringUtils.toStringSafe(extras.getString("CAPCRDNM"));
            cardType = StringUtils.toStringSafe(extras.getString("CRDTYP"));
            agreementNo = StringUtils.toStringSafe(extras.getString("AGRNO"));
            cardLastNo = StringUtils.toStringSafe(extras.getString("CRDNOLAST"));
            bankName = StringUtils.toStringSafe(extras.getString("BNKNM"));
            userId12 = StringUtils.toStringSafe(extras.getString("USRID"));
            userNo20 = StringUtils.toStringSafe(extras.getString("USRNO"));
            bankNo = StringUtils.toStringSafe(extras.getString("BNKNO").toUpperCase());
            idNo = StringUtils.toStringSafe(extras.getString("IDNO"));
        }
        
        passwordEdit = (PassGuardEdit)findViewById(R.id.login_password);
        sureCardText = (TextView)findViewById(R.id.tv_card_sure);
        amountEdit = (EditText)findViewById(R.id.input_recharge_money);
        mainBackButton = (TextView)findViewById(R.id.btn_back_main);
        nextButton = (Button)findViewById(R.id.btn_recharge_next);
        
        /**
         * 安全键盘
         */
        PassGuardHelper.init(passwordEdit, true);
        
        // The label is built from bank name, card-tail caption, last card digits and a closing
        // bracket, all from the extras read above.
        sureCardText.setText(bankName + getString(R.string.TV_CREDIT_CARD_LAST) + cardLastNo + getString(R.string.SYMBOL_BRACKET_RIGHT));
        amountEdit.addTextChangedListener(new AmountInputWatcher(this));
        nextButton.setOnClickListener(new SubmitRechargeClickListener(this));
        
        mainBackButton.setOnClickListener(new FinishClickListener(this));
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        // Coming back to this screen always starts with an empty amount field.
        amountEdit.setText("");
    }

    @Override
    protected void onStop()
    {
        // Hides the dialog before stopping so it is not left showing over a stopped screen.
        if(loadingDialog.isShowing())
            loadingDialog.hide();
        super.onStop();
    }
}
