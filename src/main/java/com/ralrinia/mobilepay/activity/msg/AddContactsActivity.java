/*
 * Search screen for adding a contact. It shows the logged-in account name, read from the
 * application's string cache, and registers listener classes on the phone input box and the search
 * icon. A tap on the icon or the keyboard's done action sends a contact lookup, and the response
 * callback fills extras and opens the detail screen. Those listeners read and write the
 * package-visible fields phoneInput, searchButton and searchKeyword, so all three must be assigned
 * before the listeners are attached.
 */
package com.ralrinia.mobilepay.activity.msg;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.entity.ActivityStack;

import java.util.Map;

public class AddContactsActivity
        extends BaseActivity {
   /**
     * 输入框文本框
     */
    EditText phoneInput;
    /**
     * 搜索图标
     */
    ImageView searchButton;
    /**
     * 当前登录的用户名
     */
    private String loginName;
    /**
     * 显示我的账号
     */
    private TextView accountText;

    /**
     * 搜索时候的关键字
     */
    String searchKeyword;
    public static int pageNo = 1;
    private final String pageSize = "15";

    /**
     * 配置初始化参数
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_contacts);
        ActivityStack.activities.add(this);

        // 左上角返回键
        ImageView topLeftBackButton = (ImageView) findViewById(R.id.header_btn_back);
        topLeftBackButton.setVisibility(View.VISIBLE);
        topLeftBackButton.setOnClickListener(new AddContactsBackListener(this));
        // 中部标题
        TextView topTitleText = (TextView) findViewById(R.id.header_title_content);
        topTitleText.setText(R.string.tv_add_contacts);

        // extras is a base-class field. It is created empty here so AddContactsResponseCallback
        // can put the found user's keys into it without a null check.
        if (extras == null) {
            extras = new Bundle();
        }
        searchButton = (ImageView) this.findViewById(R.id.contacts_search);
        phoneInput = (EditText) this.findViewById(R.id.act_add_contacts_edittext);
        accountText = (TextView) this.findViewById(R.id.mycounnt);
        // 从基类app中获取数据: 当前登陆的用户名
        Map userLoginMap = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED");
        // The search listeners compare the typed keyword with this same cache entry to refuse a
        // lookup of the user's own account.
        loginName = (String) userLoginMap.get("LOGIN_NAME");
        accountText.setText(getString(R.string.tv_mycounnt) + loginName);

        // 设置搜索相关的监听
        searchButton.setOnClickListener(new AddContactsNoOpClickListener(this));
        // The watcher only changes the search icon; the click and editor-action listeners below
        // both send the same lookup request.
        phoneInput.addTextChangedListener(new SearchTextWatcher(this));
        searchButton.setOnClickListener(new SearchClickListener(this));
        phoneInput.setOnEditorActionListener(new SearchEditorActionListener(this));
    }
}
