/*
 * Shows the logged-in user's balances and bank card count and routes taps to the account screens.
 * createView binds the views and sets both readiness flags, then calls refreshData. refreshData,
 * also run from onResume, passes the login name and handler to PayUiUtils.fetchUserInfoForBase.
 * The handler's 1314 branch copies the cached MAP_USER_LOGINED values into fields and writes them
 * to the text views. Recharge and transfer first check USER_STATE and the real-name state kept in
 * tipText. queryCardType then asks the server for bound cards and opens a recharge or withdraw
 * screen depending on whether any card came back. The inherited bundle, context and progressDialog
 * are shared by all these paths.
 */
package com.ralrinia.mobilepay.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.activity.authentication.WeakRealNameAuthenticationActivity;
import com.ralrinia.mobilepay.activity.cards.BankCardsActivity;
import com.ralrinia.mobilepay.activity.cards.AddCardActivity;
import com.ralrinia.mobilepay.activity.details.BillDetailsActivity;
import com.ralrinia.mobilepay.activity.details.InOutDetailActivity;
import com.ralrinia.mobilepay.activity.draw.MyAddressActivity;
import com.ralrinia.mobilepay.activity.draw.MyPrizeActivity;
import com.ralrinia.mobilepay.activity.finance.FinanceAssetAct;
import com.ralrinia.mobilepay.activity.msg.ContactsActivity;
import com.ralrinia.mobilepay.activity.recharge.RechargeHasCardActivity;
import com.ralrinia.mobilepay.activity.recharge.RechargeNoCardActivity;
import com.ralrinia.mobilepay.activity.withdraw.WithDrawHasCardActivity;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseFragment;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.util.DesUtil;
import com.ralrinia.mobilepay.util.PayUiUtils;
import com.ralrinia.mobilepay.util.RealNameLevels;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.util.StringUtils;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SettingFragment extends BaseFragment implements View.OnClickListener{
    private RelativeLayout titleBar;
    /**
     * Created without a Looper argument, so it runs on the looper of the thread that constructs
     * the fragment, where the text views are updated.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Message 1314 reloads every displayed value from the cached login map; the inherited
            // errorText and noticeText fields hold total assets and finance balance here.
            if (msg.what == 1314) {
                try {
                    Map<String, String> userMap = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED");
                    balance = (String) userMap.get("BALANCE");
                    cardNumber = (String) userMap.get("CARD_NUM");
                    tipText = (String) userMap.get("AUTH_STATE");
                    contentText = (String) userMap.get("LOGIN_NAME");
                    errorText = (String) userMap.get("ALL_ASSET");
                    noticeText = (String) userMap.get("FIN_BALANCE");
                    // Missing ALL_ASSET falls back to the formatted balance; it is later passed
                    // with needFormat false, so it is formatted only once.
                    if (errorText == null || errorText.isEmpty()) {
                        errorText = StringUtils.formatMoneyThousands(balance);
                    }
                    // Missing FIN_BALANCE shows as "0.00", which updateText then formats like any
                    // other amount.
                    if (noticeText == null || noticeText.isEmpty()) {
                        noticeText = "0.00";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Kept in its own try so a failed map read does not block the update; an exception
                // from one view skips only the views after it.
                try {
                    updateText(userAssetText,errorText,0,false);
                    updateText(financeAssetText,noticeText,0,true);
                    updateText(accountBalanceText, balance, 0, true);
                    updateText(cardNumberText, cardNumber, R.string.zhang, false);
                    updateText(financeBalanceText, noticeText, R.string.yuan, true);
                    updateText(balanceValueText, balance, R.string.yuan, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (msg.what == 9999) {
            }
        }
    };
    TextView userAssetText;
    TextView financeAssetText;
    TextView balanceValueText;
    TextView accountBalanceText;
    TextView financeBalanceText;
    TextView cardNumberText;
    private View rechargeButton;
    private View transferButton;
    private View accountDetailView;
    private View financeAssetView;
    private View bankCardView;
    private View billView;
    private View prizeView;
    private View contactView;
    private View addressView;
    String balance;
    String cardNumber;

    public SettingFragment()
    {
        messageText = "com.ralrinia.mobilepay.fragment.SetingFragment";

    }


    /**
     * Formatting runs before the empty check, so whether formatMoneyThousands returns null or
     * empty decides if the view is blanked. A non-zero resId appends that string resource; for
     * example, cardNumber "2" with R.string.zhang shows "2" followed by that resource's text.
     */
    private void updateText(TextView textView, String text, int resId, boolean needFormat) {
        if (needFormat) {
            text = StringUtils.formatMoneyThousands(text);
        }
        if (text == null || text.isEmpty()) {
            textView.setText("");
        } else {
            if (resId == 0) {
                textView.setText(text);
            } else {
                textView.setText(text + getString(resId));
            }
        }
    }

    /**
     * The cardNo argument is sent as the CARD_TYPE parameter: "0" for recharge, "1" for transfer.
     * queryFlag picks which screens open: 0 for the recharge path, anything else for the withdraw
     * path.
     */
    private void queryCardType(String cardNo, final int queryFlag) {

        Map<String,String> map = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED");
        final String loginName = (String) map.get("LOGIN_NAME");
        // The dialog shown here is hidden on every branch of onResponse.
        progressDialog.show();
        Map<String,String> params;
        RequestBuilder.buildCommonHeader(context,loginName);
        params = new HashMap<String, String>();
        params.put("CARD_TYPE", cardNo);
        JSONObject json = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080250, params);
        HttpClient.getInstance().request(json, new ResponseCallback() {
            @Override
            public void onResponse(Object obj) {
                // A null response is treated as a network failure: the dialog is hidden and the
                // generic network error is shown.
                if(obj != null){
                    if (progressDialog.isShowing()) {
                        progressDialog.hide();
                    }
                    JSONObject jb = (JSONObject)obj;
                    Log.i("TAG=========================================",String.valueOf(jb.opt("responseHeader")));
                    JSONObject responseHeader = (JSONObject) jb.opt("responseHeader");
                    JSONObject json = (JSONObject) jb.opt("body");
                    // Only RSP_CD "000000" counts as success; any other code shows the server's
                    // RSP_MSG as a toast.
                    if ("000000".equals(responseHeader.opt("RSP_CD"))) {
                        JSONArray jsonArray = json.optJSONArray("DATA_SOURCE");
                        if (progressDialog.isShowing()) {
                            progressDialog.hide();
                        }
                        // With no bound card, recharge opens RechargeNoCardActivity with request
                        // 100. Withdraw marks COMES as "withDraw" in the shared bundle and opens
                        // AddCardActivity with request 23. Because the bundle is a field, that key
                        // stays set for later launches.
                        if (jsonArray == null || jsonArray.length() == 0) {
                            if (queryFlag == 0) {
                                openActivityWithBundleForResult(RechargeNoCardActivity.class, bundle, 100);
                            } else {
                                bundle.putString("COMES", "withDraw");
                                openActivityWithBundleForResult(AddCardActivity.class, bundle, 23);
                            }
                        } else {
                            if (queryFlag == 0) {
                                // Only the first returned card is used. Its CARD_NO is decrypted
                                // from hex, and all six values are stored under MAP_RECHARGE in
                                // the global params before RechargeHasCardActivity is opened.
                                JSONObject bankCarJson = jsonArray.optJSONObject(0);
                                String protocolNo = bankCarJson.optString("PROTOCOL_NO");
                                String bankNo = bankCarJson.optString("BANK_NO");
                                String cardType = bankCarJson.optString("CARD_TYPE");
                                String cardNumber = DesUtil.decryptFromHex(bankCarJson.optString("CARD_NO"));
                                String bankName = bankCarJson.optString("BANK_NAME");
                                String bnkPhone = bankCarJson.optString("BNK_PHONE");
                                Map<String, String> rechargeData = new HashMap<String, String>();
                                rechargeData.put("PROTOCOL_NO", protocolNo);
                                rechargeData.put("BANK_NO", bankNo);
                                rechargeData.put("CARD_TYPE", cardType);
                                rechargeData.put("CARD_NO", cardNumber);
                                rechargeData.put("BANK_NAME", bankName);
                                rechargeData.put("BNK_PHONE", bnkPhone);
                                AndroidApplication.getInstance().getGlobalParams().put("MAP_RECHARGE", rechargeData);
                                openActivityWithBundleForResult(RechargeHasCardActivity.class, bundle, 100);
                            } else {
                                // Withdraw with a bound card stores no card data and opens
                                // WithDrawHasCardActivity with request 100.
                                openActivityWithBundleForResult(WithDrawHasCardActivity.class, bundle, 100);
                            }
                        }
                    }else{
                        showToast(responseHeader.opt("RSP_MSG").toString());
                        if (progressDialog.isShowing()) {
                            progressDialog.hide();
                        }
                    }
                }else{
                    if (progressDialog.isShowing()) {
                        progressDialog.hide();
                    }
                    showNetworkError();
                }
            }
        });

    }


    @Override
    protected boolean handleBackPressed() {
        return false;
    }
    /**
     * refreshData does nothing until both flags are true; createView sets both, and onResume sets
     * resumed again.
     */
    protected boolean viewCreated;
    protected boolean resumed;



    /**
     * Any failure reading LOGIN_NAME, such as a missing cached map, leaves contentText null, and
     * no fetch happens. A failure inside the fetch call sends message 9999 instead of 1314.
     */
    public void refreshData() {
        if (viewCreated && resumed) {
            try {
                contentText = (AndroidApplication.getInstance().
                        getStringCache().get("MAP_USER_LOGINED").get("LOGIN_NAME"));
            } catch (Exception e){
                contentText = null;
            }
            if (contentText != null && !contentText.isEmpty()) {
                try {
                    PayUiUtils.fetchUserInfoForBase(this, context, progressDialog, contentText, handler);
                } catch (Exception e) {
                    Message message = handler.obtainMessage();
                    message.what = 9999;
                    handler.sendMessage(message);
                }
            }
        }
    }

    @Override
    public View createView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_set, null);
        // context is taken from the inherited activity here, and queryCardType and onClick depend
        // on it being set.
        context = activity;
        // The bundle is created once and then reused for every activity launch, so keys put by
        // earlier clicks carry over.
        if(null == bundle)bundle = new Bundle();
        View lineView = rootView.findViewById(R.id.title_line);
        lineView.setVisibility(View.VISIBLE);
        lineView.setBackgroundColor(getResources().getColor(R.color.view_line));
        TextView tvTitle = (TextView) rootView.findViewById(R.id.header_title_content);
        tvTitle.setText(R.string.TAB_SET);
        tvTitle.setTextColor(getResources().getColor(R.color.general_textcolor));
        FrameLayout flDynamic = (FrameLayout) rootView.findViewById(R.id.my_dynamic_msg);
        flDynamic.setVisibility(View.VISIBLE);
        flDynamic.setOnClickListener(this);

        titleBar = (RelativeLayout)rootView.findViewById(R.id.rl_common_title);
        titleBar.setBackgroundResource(R.color.white);
        userAssetText = (TextView)rootView.findViewById(R.id.tv_user_asset);
        accountBalanceText = (TextView)rootView.findViewById(R.id.tv_account_balance);
        financeAssetText = (TextView)rootView.findViewById(R.id.tv_finance_asset);
        balanceValueText = (TextView)rootView.findViewById(R.id.fl_account_balance);
        financeBalanceText = (TextView)rootView.findViewById(R.id.fl_finance_asset);
        cardNumberText = (TextView)rootView.findViewById(R.id.fl_bank_card_number);
        rechargeButton = rootView.findViewById(R.id.btn_recharge);
        transferButton = rootView.findViewById(R.id.btn_transfer);
        accountDetailView = rootView.findViewById(R.id.fl_acc_b);
        financeAssetView = rootView.findViewById(R.id.fl_f_a);
        bankCardView = rootView.findViewById(R.id.fl_b_card);
        billView = rootView.findViewById(R.id.fl_bill);
        prizeView = rootView.findViewById(R.id.fl_prize);
        contactView = rootView.findViewById(R.id.fl_contact);
        addressView = rootView.findViewById(R.id.fl_incept_address);
        // queryCardType shows and hides this dialog, so it must exist before any click can reach
        // that method.
        progressDialog = newDialog();
        rechargeButton.setOnClickListener(this);
        transferButton.setOnClickListener(this);
        accountDetailView.setOnClickListener(this);
        financeAssetView.setOnClickListener(this);
        prizeView.setOnClickListener(this);
        addressView.setOnClickListener(this);
        bankCardView.setOnClickListener(this);
        billView.setOnClickListener(this);
        contactView.setOnClickListener(this);


        // Both flags are set before refreshing, so the first display loads data without waiting
        // for onResume.
        viewCreated = true;
        resumed = true;
        refreshData();
        return rootView;

    }
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if(activity instanceof MainActivity)
        {
            if(MainActivity.currentFragment == this)
            {
                refreshData();
            }
        }

    }
    @Override
    public void onClick(View v) {
        // Every click reads the cached login map first; without the MAP_USER_LOGINED entry the
        // user state is treated as unknown.
        Map<String, String> userMap = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED");
        String userState = userMap == null ? null : (String) userMap.get("USER_STATE");
        switch (v.getId())
        {
            case R.id.my_dynamic_msg:
                showToast("\u656c\u8bf7\u671f\u5f85");
                break;
            case R.id.btn_transfer:
                if (PayUiUtils.isLoggedIn(context)) {
                    // Transfer checks USER_STATE "8" too. An unregistered real-name state
                    // offers weak authentication; otherwise cards are queried in withdraw mode.
                    if ("8".equals(userState)) {
                        DialogManager.getInstance().showSimplePopup(context,
                                context.getString(R.string.hz_user_state_8),activity,new OwnerRefreshClickListener(this),new NoOpClickListener(this));
                    } else if (RealNameLevels.isUnregistered(tipText)) {
                        DialogManager.getInstance().showConfirm(
                                activity,
                                getString(R.string.hz_auth_msg),
                                new WeakAuthClickListener(this), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        DialogManager.getInstance().dismissConfirm();
                                    }
                                });
                    } else {
                        queryCardType("1", 1);
                    }
                } else {
                    // Without a login, transfer only shows the login prompt.
                    PayUiUtils.showLoginPrompt(activity);
                }
                break;
            // Recharge skips the login check. USER_STATE "8" shows a popup whose first button just
            // dismisses it and whose second does nothing. An unregistered real-name state offers
            // weak authentication; otherwise cards are queried in recharge mode.
            case R.id.btn_recharge:
                if ("8".equals(userState)) {
                    DialogManager.getInstance().showSimplePopup(context,
                            context.getString(R.string.hz_user_state_8),activity,new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (DialogManager.getInstance().isPopupShowing()) {
                                        DialogManager.getInstance().dismissPopup();
                                    }
                                }
                            },new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                } else if (RealNameLevels.isUnregistered(tipText)) {
                    DialogManager.getInstance().showConfirm(
                            activity,
                            getString(R.string.hz_auth_msg),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // COME "6" is put into the shared bundle before the weak
                                    // authentication screen is launched with request 23.
                                    bundle.putString("COME", "6");
                                    openActivityWithBundleForResult(WeakRealNameAuthenticationActivity.class, bundle, 23);
                                    DialogManager.getInstance().dismissConfirm();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogManager.getInstance().dismissConfirm();
                                }
                            });
                } else {
                    queryCardType("0", 0);
                }
                break;
            case R.id.fl_acc_b:
                // The account detail screen is opened through openActivityWithResult with no
                // bundle.
                openActivityWithResult(InOutDetailActivity.class);
                break;
            case R.id.fl_f_a:
                openActivityWithBundle(FinanceAssetAct.class,bundle);
                break;
            case R.id.fl_b_card:
                // Bank cards share request code 23 with the add-card and weak authentication
                // launches.
                openActivityWithBundleForResult(BankCardsActivity.class, bundle, 23);
                break;
            case R.id.fl_bill:
                openActivity(BillDetailsActivity.class);
                break;
            case R.id.fl_prize:
                openActivity(MyPrizeActivity.class);
                break;
            case R.id.fl_contact:
                openActivity(ContactsActivity.class);
                break;
            case R.id.fl_incept_address:
                openActivity(MyAddressActivity.class);
                break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the handler keeps a late 1314 message from writing to this fragment's views
        // after it is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
