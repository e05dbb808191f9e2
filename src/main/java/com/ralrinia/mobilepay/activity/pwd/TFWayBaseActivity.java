/*
 * Base for a screen that offers up to two verification options plus a customer-service line that
 * opens the dialer. The option texts and clicks come from subclass hooks. onCreate reads the bound
 * phone, card count and auth state from the logged-in user cache. By OPER_PW_TYPE it then shows or
 * hides the options and the divider lines between them. With no bound phone both options are
 * hidden, leaving only the service line.
 */
package com.ralrinia.mobilepay.activity.pwd;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.entity.ActivityStack;


abstract public class TFWayBaseActivity extends BaseActivity implements View.OnClickListener {

    TextView mbAddTelView;
    TextView kefuTelView;
    TextView bkAddTelView;
    ImageView backButton;
    TextView titleView;
    /**
     * With only the first option shown, lineView2 is the divider under it. When both options show,
     * lineView2 is hidden and lineView3 and lineView22 are shown instead.
     */
    private View lineView1, lineView2,lineView3,lineView22;
    
    protected String pwdOperType;
    
    protected abstract void onMbAddTelClicked();
    
    protected abstract void onBkAddTelClicked();
    
    protected abstract String titleText();
    
    protected abstract String mbAddTelText();
    protected abstract String bkAddTelText();
    
    private String authState,cardNum,bindPhone,idNo,loginName;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_btn_back:
                finish();
                break;
            case R.id.tv_mbAddTel:
            	 onMbAddTelClicked();
                 break;
            case R.id.tv_bkAddTel:
           	 	 onBkAddTelClicked();
                 break;
            case R.id.tv_kefuTel:
            	// ACTION_DIAL only fills the dialer with the service_phone number; the user still
            	// places the call.
            	Uri uri = Uri.parse("tel:" + getString(R.string.service_phone));
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
                break;
            
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd_way_chose);
        ActivityStack.activities.add(this);
        // All five values come from the MAP_USER_LOGINED cache entry, and the chained get assumes
        // that entry is present.
        authState = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("AUTH_STATE");
        bindPhone = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("BIND_PHONE");
        idNo = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("ID_NO");
        cardNum = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("CARD_NUM");
        loginName = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("LOGIN_NAME");
        mbAddTelView = (TextView) findViewById(R.id.tv_mbAddTel);
        bkAddTelView = (TextView) findViewById(R.id.tv_bkAddTel);
        kefuTelView = (TextView) findViewById(R.id.tv_kefuTel);
        backButton = (ImageView) findViewById(R.id.header_btn_back);
        titleView = (TextView) findViewById(R.id.header_title_content);
        lineView1 = findViewById(R.id.activity_forget_pwd_way_choose_line1);
        lineView2 = findViewById(R.id.activity_forget_pwd_way_choose_line2);
        lineView3 = findViewById(R.id.activity_forget_pwd_way_choose_line3);
        lineView22 = findViewById(R.id.activity_forget_pwd_way_choose_line22);
        if (extras != null) {
            pwdOperType = extras.getString("OPER_PW_TYPE");//用此标志位判断是登录密码找回还是支付密码找回
        }
        
        //设置相应文本
        backButton.setVisibility(View.VISIBLE);
        // This title is replaced just below by a fixed string for either password type.
        titleView.setText(titleText());
        
        // Only the exact value PAY_PASSWORD takes the pay branch; a null pwdOperType, which
        // happens when there are no extras, gets the login layout.
        if("PAY_PASSWORD".equals(pwdOperType)) {
        	titleView.setText(getString(R.string.reset_paypw));
        	// The "" comparison runs first and is null-safe, so a null bindPhone also hides both
        	// options and the first three dividers.
        	if("".equals(bindPhone)||bindPhone==null) {
        		bkAddTelView.setVisibility(View.GONE);
        		mbAddTelView.setVisibility(View.GONE);
        		lineView1.setVisibility(View.GONE);
        		lineView2.setVisibility(View.GONE);
        		lineView3.setVisibility(View.GONE);
        		
        		
    		}else {
    			lineView1.setVisibility(View.VISIBLE);
    			mbAddTelView.setVisibility(View.VISIBLE);
    			lineView2.setVisibility(View.VISIBLE);
    			lineView22.setVisibility(View.GONE);
                mbAddTelView.setText(mbAddTelText());
    			// cardNum must hold a decimal integer, because Integer.parseInt throws on null or
    			// non-numeric text. With a count above zero, for example "2", the second option is
    			// added and the dividers switch to the two-option set.
    			if (Integer.parseInt(cardNum)>0 && !"".equals(bindPhone)&&bindPhone!=null) {
    				bkAddTelView.setVisibility(View.VISIBLE);
    				lineView2.setVisibility(View.GONE);
    				lineView3.setVisibility(View.VISIBLE);
    				lineView22.setVisibility(View.VISIBLE);
                    bkAddTelView.setText(bkAddTelText());
    			}else{
    				bkAddTelView.setVisibility(View.GONE);
    				lineView3.setVisibility(View.GONE);
    				
    			}
    		}
        }else {
        	titleView.setText(getString(R.string.reset_loginpw));
        	if("".equals(bindPhone)||bindPhone==null) {
        		bkAddTelView.setVisibility(View.GONE);
        		mbAddTelView.setVisibility(View.GONE);
        		lineView1.setVisibility(View.GONE);
        		lineView2.setVisibility(View.GONE);
        		lineView3.setVisibility(View.GONE);
        		
        		
    		}else {
    			lineView1.setVisibility(View.VISIBLE);
    			mbAddTelView.setVisibility(View.VISIBLE);
    			lineView2.setVisibility(View.VISIBLE);
    			lineView22.setVisibility(View.GONE);
                mbAddTelView.setText(mbAddTelText());
    			// The card count is not used for login resets. Auth state "00" keeps only the
    			// first option, and any other value, null included, shows both.
    			if ("00".equals(authState)) {
    				bkAddTelView.setVisibility(View.GONE);
    				lineView3.setVisibility(View.GONE);
    			}else{
    				bkAddTelView.setVisibility(View.VISIBLE);
    				lineView2.setVisibility(View.GONE);
    				lineView3.setVisibility(View.VISIBLE);
    				lineView22.setVisibility(View.VISIBLE);
                    bkAddTelView.setText(bkAddTelText());
    				
    			}
    		}
        }
        
        mbAddTelView.setOnClickListener(this);
        bkAddTelView.setOnClickListener(this);
        kefuTelView.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

}
