/*
 * Runs the pay-password recovery step that uses a security question or an earlier authentication.
 * onCreate reads USRID, USRNO and AUTHEN from extras. When AUTHEN is false it requests the
 * question from TxnApp4080080 at once, and the next button later sends the typed answer to
 * TxnApp4080120. When AUTHEN is true no question is fetched, and next sends TxnApp4080030 with
 * USETYP 1. A result code of 12 from a child screen is passed up with its data and closes this
 * screen.
 */
package com.ralrinia.mobilepay.activity.pwd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class FindPayPwdInputActivity extends BaseActivity {
	

	private boolean authenticated;

	EditText answerEdit;

	TextView questionText;

	private String userId9;

	private String userNo18;

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 12) {
			setResult(12, data);
			finish();
		}
	}

	@Override
	public void onBack(View view) {
		finish();
	}

	public void onClick(View parambutton) {
		Map<String, String> commonParams = new HashMap<String, String>();
		// Any view other than next returns at once.
		switch (parambutton.getId()) {
		default: 
			return;
		case R.id.next: {
			// authenticated is fixed in onCreate from extras. It stays false if extras was null,
			// which sends next down the answer path.
			if (this.authenticated){
				
			
				this.loadingDialog.show();
				commonParams.put("USETYP", "1");// 封送类型
				HttpClient.getInstance().request(ApiPaths.TxnApp4080030,
						commonParams, new FindPayPwdAuthCallback(
								FindPayPwdInputActivity.this));
			
			}
			else {
				String answerString = answerEdit.getText().toString();
				  // Only the empty string is rejected. An answer made only of spaces is still
				  // sent.
				  if("".equals(answerString)){
					  showToast(R.string.ERROR_PASS_ANSWER_NULL);
				  }else {
					this.loadingDialog.show();
					commonParams.put("USRNO", this.userNo18);
					// The value read from USRID is sent here under MBL_NO, while the question
					// request in onCreate sends it under USRID.
					commonParams.put("MBL_NO", this.userId9);
					commonParams.put("REG_EMAIL", "");
					commonParams.put("ANSWER", this.answerEdit.getText().toString());

					
					HttpClient.getInstance().request(ApiPaths.TxnApp4080120,
							commonParams, new FindPayPwdAnswerCallback(
									FindPayPwdInputActivity.this));
					
				}
			}
			
		}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_pay_pwd_input);
		ActivityStack.activities.add(this);

		// 初始化页面标题
		setHeaderTitle(R.string.PWD_MANAGE);

		this.questionText = ((TextView) findViewById(R.id.textView_question));
		this.answerEdit = ((EditText) findViewById(R.id.edt_solutions));
		// With no extras, nothing is requested, and userId9 and userNo18 stay null.
		if (this.extras != null) {
			this.userId9 = this.extras.getString("USRID");
			this.userNo18 = this.extras.getString("USRNO");
			this.authenticated = this.extras.getBoolean("AUTHEN");
			if (this.authenticated) {
				// In the authenticated case the question area shows the ERROR_ID_NULL string
				// instead of a fetched question.
				this.questionText.setText(getString(R.string.ERROR_ID_NULL));
			} else {

				this.loadingDialog.show();
				Map<String, String> commonParams = new HashMap<String, String>();
				commonParams.put("USRNO", this.userNo18);
				commonParams.put("USRID", this.userId9);
				commonParams.put("REG_EMAIL", "");

				HttpClient.getInstance().request(ApiPaths.TxnApp4080080,
						commonParams, new FindPayPwdQuestionCallback(
								FindPayPwdInputActivity.this));
				}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.loadingDialog.hide();
	}
}
