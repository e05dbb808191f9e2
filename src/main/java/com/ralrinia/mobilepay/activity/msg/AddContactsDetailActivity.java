/*
 * Detail screen for a contact found by the search screen. It reads USER_NAME, USER_NO and USER_ID
 * from the launching intent's extras, then shows the name, an avatar loaded from an image URL
 * built from USER_NO, and a masked form of USER_ID. Its add button sends an add-contact request
 * and its transfer button opens the transfer screen. Both buttons read the package-visible
 * contactUserId, and the transfer button reuses the extras bundle.
 */
package com.ralrinia.mobilepay.activity.msg;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.util.ImageLoader;
import com.ralrinia.mobilepay.util.PayUiUtils;

import java.util.Map;

public class AddContactsDetailActivity extends BaseActivity {

    /*页面名称*/
    private TextView nameText;
    /*页面头像*/
    private ImageView iconView;
    /*页面内容*/
    private TextView idText;
    /*添加联系人*/
    private Button addButton;
    /*转账给联系人*/
    private Button transferButton;
    /*用户姓名，用户编号*/
    private String userName, userNo15;
    /*联系人id*/
    String contactUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_contacts_detail);

        ActivityStack.activities.add(this);
        // 后退
        ImageView topLeftBackButton = (ImageView) findViewById(R.id.header_btn_back);
        topLeftBackButton.setVisibility(View.VISIBLE);
        topLeftBackButton.setOnClickListener(new AddContactsDetailBackListener(this));
        // 显示页面名称
        TextView topTitleText = (TextView) findViewById(R.id.header_title_content);
        topTitleText.setText(R.string.tv_contacts_details);
        // 中部内容的基本信息
        nameText = (TextView) this.findViewById(R.id.contact_name);
        iconView = (ImageView) this.findViewById(R.id.contact_icon);
        idText = (TextView) this.findViewById(R.id.contact_id);
        // 添加联系人
        addButton = (Button) this.findViewById(R.id.add_contact);
        // 转账到联系人
        transferButton = (Button) findViewById(R.id.transfer_contact);

        // 获取上一个页面传过来的参数
        extras = this.getIntent().getExtras();
        // An empty bundle keeps the reads below and the transfer listener, which passes extras on,
        // working when the screen is started without extras; each read then yields null.
        if (extras == null) {
            extras = new Bundle();
        }
        try {
            userName = extras.getString("USER_NAME");
            userNo15 = extras.getString("USER_NO");
            contactUserId = extras.getString("USER_ID");
        } catch (Exception e) {
            userName = "";
            userNo15 = "";
            contactUserId = "";
        }
        // 从基类的缓存中获取登录名
        Map userLoginMap = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED");
        // userId is a base-class field. The add listener puts it into the request header and sends
        // nothing while it is null.
        userId = (String) userLoginMap.get("LOGIN_NAME");
        // 加载联系人头像
        ImageLoader.getInstance().displayImage(iconView, PayUiUtils.getImageUrl(userNo15), R.drawable.hz_default_user_icon, false);

        nameText.setText(userName);
        // The mask applies only to an 11-character id. For example, "abcdefghijk" becomes
        // "a*********k": the first character, nine asterisks, then the last character. Any other
        // length, or a null id, leaves the text empty.
        String mobileMask = "";
        if (contactUserId != null && contactUserId.length() == 11) {
            mobileMask = new StringBuilder().append(contactUserId.substring(0, 1)).append("*********")
                    .append(contactUserId.substring(contactUserId.length() - 1, contactUserId.length())).toString();
        }
        idText.setText(mobileMask);
        // Both buttons do nothing unless contactUserId is non-null and non-empty.
        addButton.setOnClickListener(new AddContactsDetailAddListener(this));
        transferButton.setOnClickListener(new TransferToContactListener(this));
    }
}
