/*
 * Lets a logged-in user view and save a delivery address made of receiver name, mobile number and
 * address. onCreate starts with the commit button disabled and attaches one text watcher per
 * field. It then requests the stored address through TxnApp6080007 and passes the reply to
 * AddressLoadCallback. onClick validates the trimmed fields and, if all pass, posts them through
 * TxnApp6080006 to AddAddressResultCallback.
 */
package com.ralrinia.mobilepay.activity.draw;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.PayUiUtils;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我的地址页面
 */
public class MyAddressActivity extends BaseActivity implements OnClickListener {
	Button commitButton;
	EditText nameEdit,phoneEdit,addressEdit;
	private TextView titleText;
	LinearLayout addressVisibleLayout;
	boolean nameEntered,phoneEntered,addressEntered;//收货人，手机号，收货地址是否填写

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_address);
		//加入activitylist
		ActivityStack.activities.add(this);
		ActivityStack.closedActivities.add(this);
		
		titleText = (TextView) findViewById(R.id.header_title_content);
		titleText.setText(this.getResources().getText(R.string.MY_ADDRESS));
		//返回按钮
		ImageView backButton = (ImageView) this.findViewById(R.id.header_btn_back);
		backButton.setVisibility(View.VISIBLE);
		//提交按钮
		commitButton = (Button) this.findViewById(R.id.address_commit);
		commitButton.setOnClickListener(this);
		
		backButton.setOnClickListener(this);
		//收货人
		nameEdit = (EditText) this.findViewById(R.id.address_name);
		//手机号
		phoneEdit = (EditText) this.findViewById(R.id.address_phone);
		//收货地址
		addressEdit = (EditText) this.findViewById(R.id.address);
		addressVisibleLayout = (LinearLayout) this.findViewById(R.id.linear_address_vis);
		
		//初始值提交按钮为灰，不可点击
		commitButton.setEnabled(false);
		commitButton.setBackgroundResource(R.drawable.hz_btn_state2);
		
		// Each field has its own watcher, constructed with this activity; nothing else in this
		// class re-enables the commit button.
		nameEdit.addTextChangedListener(new FirstFieldTextWatcher(this));
		phoneEdit.addTextChangedListener(new SecondFieldTextWatcher(this));
		addressEdit.addTextChangedListener(new ThirdFieldTextWatcher(this));
		
		// The cached login map supplies the userId for both requests, so this screen expects a
		// logged-in user.
		Map<String, String> loginUsers = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED");
		String loginName = loginUsers.get("LOGIN_NAME");
		// The loading dialog is shown before the request, and the callback receives this activity.
		loadingDialog.show();
		RequestBuilder.buildCommonHeader(this, loginName);
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", loginName);
		JSONObject object = RequestBuilder.buildRequestJson(ApiPaths.TxnApp6080007, map);
		HttpClient.getInstance().request(object, new AddressLoadCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.header_btn_back://返回
			finish();
			break;
		case R.id.address_commit://提交
			// The trimmed values are the ones sent. The length and format checks use the trimmed
			// phone as well.
			String userMobile = phoneEdit.getText().toString().trim();
			String userAdr = addressEdit.getText().toString().trim();
			String userName = nameEdit.getText().toString().trim();
			// Stays true unless a check fails. The checks form one else-if chain in the order
			// name, phone, address, phone length, phone format, so only the first problem is
			// toasted. For example, a filled name and address with a 10-digit phone fail the
			// length check, and an 11-character phone rejected by isValidPhone gets the same
			// length message.
			boolean nullFlag = true;
			String phone = phoneEdit.getText().toString().trim();
			String address = addressEdit.getText().toString().trim();
			if (StringUtils.isBlank(nameEdit.getText().toString().trim())) {
				showToast(R.string.MY_ADDRESS_NAME);
				nullFlag = false;
			}else if (StringUtils.isBlank(phone)) {// 如果手机号为空
				showToast(R.string.ERROR_MOB_NULL);
				nullFlag = false;
			}else if(StringUtils.isBlank(address)){// 如果地址为空
				showToast(R.string.MY_ADDRESS_NULL);
				nullFlag = false;
			}else if(phone.length()!=11){//如果长度不对
				showToast(R.string.ERROR_MOB_LENGTH_ILLEGAL);
				nullFlag = false;
			}else if(!PayUiUtils.isValidPhone(phone)){//如果不合法
				showToast(R.string.ERROR_MOB_LENGTH_ILLEGAL);
				nullFlag = false;
			}
			
			// The login name is read again from the cache at submit time and used both for the
			// common header and as userId.
			if (nullFlag) {
				loadingDialog.show();
				Map<String, String> loginUsers = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED");
				String loginName = loginUsers.get("LOGIN_NAME");
				RequestBuilder.buildCommonHeader(this, loginName);
				Map<String, String> map = new HashMap<String, String>();
				map.put("userId", loginName);
				map.put("userName", userName);
				map.put("phoneNum", userMobile);
				map.put("address", userAdr);
				
				JSONObject object = RequestBuilder.buildRequestJson(ApiPaths.TxnApp6080006, map);
				HttpClient.getInstance().request(object, new AddAddressResultCallback(this));
			}
			break;
		}
	}
	
}
