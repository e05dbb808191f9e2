/*
 * Screen for choosing how to transfer, with a searchable account list and two entry points, to an
 * account or to a bank card. onCreate reads LOGIN_NAME and AUTH_STATE from the cached logged-in
 * user map. It then sends a TxnApp4080300 request with PAGE_NO 1, PAGE_NUM 20 and FLAG 0, whose
 * reply fills accounts and adapter. filterAccounts replaces the adapter's items without touching
 * accounts. When RealNameLevels.isUnregistered(authState) is true, either entry point shows a
 * confirm dialog leading to authentication, and authType records the chosen path for
 * onActivityResult.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.adapter.LinkmanAdapter;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.AccountEntity;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.NameHelper;
import com.ralrinia.mobilepay.util.RealNameLevels;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.util.StringUtils;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TransferWaySelectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to "2" by AccountAuthClickListener or "1" by CardAuthClickListener. It stays null until
     * one of them runs, and onActivityResult treats null like "1".
     */
    String authType;
    /**
     * requestCode is not checked, so both branches react to these result codes from any child
     * screen. A 12 is forwarded with its Intent to this screen's caller before finishing. A 172
     * opens the input screen chosen by authType with request code 9.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 12) {
            setResult(12, data);
            finish();
        }
        if (resultCode == 172) {
            // 认证通过，进入所选的转账界面
            if ("2".equals(this.authType)) {
                openActivityForResultWithExtra(TransferToAccountInputAct.class, null, extras, 9);
            } else {
                openActivityForResultWithExtra(TransferToBankCardInputAct.class, null, extras, 9);
            }
        }
    }

    /**
     * A null or empty keyword shows the full list. Otherwise StringUtils.getFirstCharType picks the
     * fields to match: type 1 matches pinyin, type 2 matches login name, card number or user name,
     * and any other type matches user name only. Matching is a case-sensitive substring test.
     */
    static void filterAccounts(TransferWaySelectActivity activity, String keyword) {
        // A new list is built on each call, so a search never starts from an earlier search's
        // results.
        List<AccountEntity> result = new ArrayList<>();
        if (!TextUtils.isEmpty(keyword)) {
            result.clear();
            for (AccountEntity entity : activity.accounts) {
                // 按输入类型分别匹配拼音、账号/卡号/姓名或姓名
                switch (StringUtils.getFirstCharType(keyword)) {
                    case 1:
                        if (entity.pinyin.contains(keyword)) {
                            result.add(entity);
                        }
                        break;
                    case 2:
                        if (entity.loginName.contains(keyword) || entity.cardNo.contains(keyword)
                                || entity.userName.contains(keyword)) {
                            result.add(entity);
                        }
                        break;
                    default:
                        if (entity.userName.contains(keyword)) {
                            result.add(entity);
                        }
                        break;
                }
            }
        } else {
            // For a null or empty keyword, the adapter gets the accounts list object itself, which
            // AccountListResponseListener also appends to.
            result = activity.accounts;
        }
        activity.adapter.setItems(result);
    }

    /**
     * Copies an AccountEntity's fields into a string map, with bankNo stored under both BANKCODE
     * and BANK_NO. Null fields go in as null values, which HashMap accepts. A null entity throws
     * inside the try, the exception is printed, and an empty map is returned.
     */
    static Map<String, String> buildAccountMap(AccountEntity entity) {
        Map<String, String> item = new HashMap<>();

        try {
            item.put("AC_LOGO", entity.acLogo);
            item.put("link_man_ac_type", entity.accountType);
            item.put("BANKCODE", entity.bankNo);
            item.put("BANK_NO", entity.bankNo);
            item.put("BANK_CARD", entity.cardNo);
            item.put("BANK_NAME", entity.bankName);
            item.put("LOGIN_NAME", entity.loginName);
            item.put("USER_NAME", entity.userName);
            item.put("USER_NO", entity.userNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Full list that filterAccounts searches, filled only by AccountListResponseListener; the
     * adapter may show a filtered subset.
     */
    List<AccountEntity> accounts = new ArrayList<>();

    LinkmanAdapter adapter;

    private TextView toCardView, toAccountView;
    private ListView listView;
    private EditText searchEdit;
    /**
     * Read once in onCreate; onClick tests it on every click, so a change to the cache later does
     * not affect this screen.
     */
    private String authState;
    /**
     * Shared NameHelper that AccountListResponseListener uses to build each entity's pinyin key.
     */
    NameHelper nameHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_transfer);
        ActivityStack.activities.add(this);
        setHeaderTitle(R.string.TV_TRANSFER);
        toCardView = (TextView) findViewById(R.id.tv_transfer_toCard);
        toAccountView = (TextView) findViewById(R.id.tv_transfer_toAccount);
        searchEdit = (EditText) findViewById(R.id.tv_search);
        listView = (ListView) findViewById(R.id.transfer_list);

        // If the cached user map is missing, the exception is printed and userId and authState
        // keep the values they had before this block.
        try {
            userId = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED")
                    .get("LOGIN_NAME");
            authState = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED")
                    .get("AUTH_STATE");
        } catch (Exception e) {
            e.printStackTrace();
        }
        nameHelper = NameHelper.getInstance();
        // The adapter and nameHelper are set up before the request goes out, because the response
        // listener uses both.
        adapter = new LinkmanAdapter(this);
        adapter.clear();
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new WaySelectItemClickListener(this));

        toAccountView.setOnClickListener(this);
        toCardView.setOnClickListener(this);

        searchEdit.addTextChangedListener(new WaySelectSearchWatcher(this));

        // AccountListResponseListener hides this dialog on both its null and non-null paths.
        loadingDialog.show();
        RequestBuilder.buildCommonHeader(this, userId);

        Map<String, String> params = new HashMap<String, String>();
        params.put("PAGE_NO", "1");
        params.put("PAGE_NUM", "20");
        params.put("FLAG", "0");

        JSONObject request = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080300, params);
        HttpClient.getInstance().request(request, new AccountListResponseListener(this));
    }

    /**
     * isAuth holds the result of RealNameLevels.isUnregistered. When it is true, each entry point
     * shows a confirm dialog; when it is false, the matching input screen opens directly with
     * request code 9. A view ID that matches neither case does nothing.
     */
    @Override
    public void onClick(View v) {
        String needReal = authState;
        boolean isAuth = RealNameLevels.isUnregistered(needReal);

        switch(v.getId()) {
            case R.id.tv_transfer_toAccount:
                if (isAuth) {
                    DialogManager.getInstance().showConfirm(this, getString(R.string.hz_auth_msg),
                            new AccountAuthClickListener(this),
                            new AccountAuthCancelClickListener(this));
                } else {
                    openActivityForResultWithExtra(TransferToAccountInputAct.class, null, extras, 9);
                }
                break;

            case R.id.tv_transfer_toCard:
                if (isAuth) {
                    DialogManager.getInstance().showConfirm(this, getString(R.string.hz_auth_msg),
                            new CardAuthClickListener(this),
                            new CardAuthCancelClickListener(this));
                } else {
                    openActivityForResultWithExtra(TransferToBankCardInputAct.class, null, extras, 9);
                }
                break;
        }
    }

}
