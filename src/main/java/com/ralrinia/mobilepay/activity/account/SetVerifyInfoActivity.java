/*
 * Screen for entering a new verification value. onCreate reads FLAG and CHECK_INFO from the
 * launching intent and shows or hides the old-value block to match. The confirm button trims the
 * input, accepts 1 to 10 characters, and sends it through PayUiUtils.verifyOperation in mode "1"
 * with VerifyInfoResultCallback. updateOldInfo lets other classes in the package refresh the
 * old-value text, and onResume empties the input every time.
 */
package com.ralrinia.mobilepay.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.util.PayUiUtils;

public class SetVerifyInfoActivity extends BaseActivity implements OnClickListener  {
	private Context context4;
	private ImageView backButton;
	private TextView titleText;
	private TextView oldInfoLabel;
	private View oldInfoLine;
	private LinearLayout oldInfoLayout;
	private TextView oldInfoText;
	EditText newInfoEdit;
	private String checkInfo; 
	private String inputText;
	Button sureButton;
	private Bundle extras2;
	boolean hasChanged=false;
	/**
	 * Decides whether the old-value block is shown. It is read from FLAG in onCreate, so a missing
	 * extra gives false, and it is set back to true on each confirm click.
	 */
	boolean isVerifyServicePassword = true;

	@Override
	public void onClick(View v) {
		boolean flag = true;
		switch (v.getId()) {
		case R.id.header_btn_back:// 点击返回按钮
			finish();
			break;

		case R.id.btn_sure: // 点击确定按钮
			// 对输入进行校验
			this.isVerifyServicePassword = true;
			inputText = newInfoEdit.getText().toString().trim();
			// Length is checked after trimming: "  abc " passes as 3 characters, while 11
			// characters or an all-space entry show the error toast and send nothing.
			if (inputText.length() > 10 || inputText.length() == 0) {
				showToast(R.string.tv_login_msg_error);
				flag = false;
			}
			if (flag) {
				// 提交新的验证信息
				PayUiUtils.verifyOperation(context4, loadingDialog,inputText, "1", new VerifyInfoResultCallback(this) );
			}

			break;
		}
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_setting_verifyinfo);
		ActivityStack.activities.add(this);
		context4 = this;
		backButton = (ImageView) findViewById(R.id.header_btn_back);
		backButton.setVisibility(View.VISIBLE);
		titleText = (TextView) findViewById(R.id.header_title_content);
		titleText.setText(getString(R.string.tv_set_verifyinfo));
		oldInfoText = (TextView) findViewById(R.id.et_old_verifyinfo);
		newInfoEdit = (EditText) findViewById(R.id.et_new_verifyinfo);
		sureButton = (Button) findViewById(R.id.btn_sure);
		oldInfoLabel = (TextView) findViewById(R.id.tv_old_verifyinfo);
		oldInfoLine = (View) findViewById(R.id.line);
		oldInfoLayout = (LinearLayout) findViewById(R.id.ll_old_verifyinfo); 
		
		newInfoEdit.addTextChangedListener(new VerifyInfoTextWatcher(this));
		backButton.setOnClickListener(this);
		sureButton.setOnClickListener(this);
		extras2 = getIntent().getExtras();
		// A launch without extras gets an empty bundle, which gives FLAG false and CHECK_INFO
		// null, so the old block is hidden.
		if(extras2 == null){
			extras2 = new Bundle();
		}
		
		isVerifyServicePassword=extras2.getBoolean("FLAG");
		checkInfo=extras2.getString("CHECK_INFO");
		//上一页面获取校验结果 
		isVerifyServicePassword=isVerifyServicePassword?true:false;
		 
		showOldInfo(checkInfo);
	}

	static void updateOldInfo(SetVerifyInfoActivity activity, String old) {
		activity.showOldInfo(old);
	}

	/**
	 * 按校验标志显示或隐藏原有验证信息
	 * @param old
	 */
	private void showOldInfo(String old) {
		// Only the true branch writes the old text. When false, the block is hidden and its text
		// is left as it was.
		if(isVerifyServicePassword==true){
			oldInfoLabel.setVisibility(View.VISIBLE);
			oldInfoLine.setVisibility(View.VISIBLE);
			oldInfoLayout.setVisibility(View.VISIBLE);
			oldInfoText.setText(old);
		}else if(isVerifyServicePassword==false){
			oldInfoLabel.setVisibility(View.GONE);
			oldInfoLine.setVisibility(View.GONE);
			oldInfoLayout.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Clears focus and replaces the field with the hz_null resource text on each resume, so a
		// value typed before leaving the screen is not kept.
		newInfoEdit.clearFocus();
		newInfoEdit.setText(R.string.hz_null);      
	}
 
}
