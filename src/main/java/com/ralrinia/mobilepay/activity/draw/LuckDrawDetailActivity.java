/*
 * Shows the detail of one of three lottery phases, picked by the PRIZE_TYPE extra, and leads a
 * logged-in user on to IndianaPanicBuy. onCreate fills the shared layout from that phase's extras
 * (the re, time, num and end keys with suffix 1, 2 or 3). It greys out the button when the phase
 * state is "E", and calls drawLottery with the phase's lottery id when a user id came in the
 * "user" extra. drawLottery sends that status request and hands the reply to
 * LuckDrawDetailStatusCallback. onClick gates the button through login, the isDrawn flag, the
 * cached user state and the real-name level before forwarding the extras.
 */
package com.ralrinia.mobilepay.activity.draw;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.PayUiUtils;
import com.ralrinia.mobilepay.util.RealNameLevels;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 幸运抽奖详情页面
 */
public class LuckDrawDetailActivity extends BaseActivity implements OnClickListener {
    private TextView titleText,timeText,contentTitleText,prizeText,
                     rule2Text,rule3Text,deadlineText,participantNumText;
    TextView isDrawnText;
    private ImageView detailImage,backButton;
    /**
     * Per-phase copies of the extras; only the set whose suffix matches prizeType is filled, and
     * the others stay null.
     */
    private String num1,num2,num3,time1,time2,time3,end1,end2,end3;
    /**
     * Phase chosen from the PRIZE_TYPE extra: 1, 2 or 3 select a branch in onCreate, and 3 also
     * changes the toast text in onClick. Any other value, including 0 when the key is missing,
     * builds no phase and sends no request.
     */
    private int prizeType = 0;
    Button drawButton;
    private String state1,state2,state3;
    private String loginName;
    private RelativeLayout drawLayout2,drawDetailLayout,drawLayout3;
    /**
     * lotteryUserId comes from the "user" extra and is sent with the status request; isDrawn is
     * compared with "1" in onClick to refuse a second entry.
     */
    String lotteryUserId,isDrawn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_detail);

        // Registered in closedActivities so the payment result pages can finish this screen
        // together with the rest of the flow.
        ActivityStack.activities.add(this);
        ActivityStack.closedActivities.add(this);
        backButton = (ImageView) this.findViewById(R.id.header_btn_back);
        backButton.setVisibility(View.VISIBLE);
        titleText = (TextView) findViewById(R.id.header_title_content);
        titleText.setText(this.getString(R.string.luck_draw_detail));
        detailImage = (ImageView) findViewById(R.id.detail_draw);
        isDrawnText = (TextView)findViewById(R.id.isdrawed_tv);
        contentTitleText = (TextView) findViewById(R.id.draw_content_title);
        prizeText = (TextView)findViewById(R.id.prize_tv);
        deadlineText = (TextView)findViewById(R.id.lottery_deadline_tv);
        rule3Text = (TextView)findViewById(R.id.participation_rule3_tv);
        rule2Text = (TextView)findViewById(R.id.participation_rule2_tv);
        drawLayout3 = (RelativeLayout) findViewById(R.id.rl_detail_draw3);
        drawLayout2 = (RelativeLayout) findViewById(R.id.rl_detail_draw2);
        drawButton = (Button) findViewById(R.id.draw_button);
        drawButton.setOnClickListener(this);
        timeText = (TextView) findViewById(R.id.detail_time);
        drawDetailLayout = (RelativeLayout) findViewById(R.id.rl_draw_detail);
        participantNumText = (TextView) findViewById(R.id.participart_num_t);
       
        if (extras == null) {
			extras = new Bundle();
		}
        
        // The intent's bundle replaces whatever extras held; this same bundle is later forwarded
        // by onClick.
        extras = getIntent().getExtras();
        prizeType = extras.getInt("PRIZE_TYPE");
        lotteryUserId = (String) extras.getString("user");
        
        if(prizeType == 1){
        	state1 = extras.getString("re1");
        	drawButton.setText("立即抽奖");
        	
        	time1 = extras.getString("time1");
        	num1 = extras.getString("num1");//参与人数
        	end1 = extras.getString("end1");//截止日期
        	timeText.setText(time1);
        	participantNumText.setText(num1);
        	deadlineText.setText(end1);
        	
        	// State "E" greys the button, makes it unclickable and swaps the status label to the
        	// drawn text; any other state, or null, leaves the layout defaults.
        	if("E".equals(state1)){
        		drawButton.setBackgroundResource(R.drawable.hz_btn_state2);	
        		drawButton.setClickable(false);
        		isDrawnText.setBackgroundResource(R.drawable.detail_bot2);
        		isDrawnText.setText(R.string.draw_detail2);
        	}
        	detailImage.setImageResource(R.drawable.detail_watch);
            contentTitleText.setText(R.string.first_phase);
            prizeText.setText(R.string.prize1);
            rule3Text.setText(R.string.participation_rule3_iw);
            // An empty or absent user id skips the status request for this phase.
            if(lotteryUserId != null && !"".equals(lotteryUserId)){
            	// Each phase sends its own fixed lottery id: 10001, 10002 or 10003 for types 1, 2
            	// and 3.
            	String lotteryId = "10001";
            	drawLottery(lotteryId);
            }
        }
        if(prizeType == 2){
        	state2 = extras.getString("re2");
        	drawButton.setText("立即抽奖");
        	
        	time2 = extras.getString("time2");
        	num2 = extras.getString("num2");
        	end2 = extras.getString("end2");
        	timeText.setText(time2);
        	participantNumText.setText(num2);
        	deadlineText.setText(end2);
        	
        	if("E".equals(state2)){
        		drawButton.setBackgroundResource(R.drawable.hz_btn_state2);	
        		drawButton.setClickable(false);
        		isDrawnText.setBackgroundResource(R.drawable.detail_bot2);
        		isDrawnText.setText(R.string.draw_detail2);
        	}
        	detailImage.setImageResource(R.drawable.detail_plus);
            contentTitleText.setText(R.string.second_phase);
            prizeText.setText(R.string.prize2);
            rule3Text.setText(R.string.participation_rule3_iw);
            if(lotteryUserId != null && !"".equals(lotteryUserId)){
            	String lotteryId = "10002";
            	drawLottery(lotteryId);
            }
        }
        if(prizeType == 3){
        	state3 = extras.getString("re3");
        	time3 = extras.getString("time3");
        	num3 = extras.getString("num3");
        	end3 = extras.getString("end3");
        	timeText.setText(time3);
        	participantNumText.setText(num3);
        	deadlineText.setText(end3);
        	
        	if("E".equals(state3)){
        		drawButton.setBackgroundResource(R.drawable.hz_btn_state2);	
        		drawButton.setClickable(false);
        		isDrawnText.setBackgroundResource(R.drawable.detail_bot2);
        		isDrawnText.setText(R.string.draw_detail2);
        	}
        	// Phase 3 is a purchase rather than a draw: the button text differs, the second rule
        	// row, status label and detail row are hidden, and the third layout is shown instead.
        	drawButton.setText("立即抢购");
        	detailImage.setImageResource(R.drawable.detail_card);
            contentTitleText.setText(R.string.third_phase);
            prizeText.setText(R.string.prize3);
            drawLayout2.setVisibility(View.GONE);
            rule2Text.setVisibility(View.GONE);
            drawLayout3.setVisibility(View.VISIBLE);
            isDrawnText.setVisibility(View.GONE);
            drawDetailLayout.setVisibility(View.GONE);
            
            if(lotteryUserId != null && !"".equals(lotteryUserId)){
            	String lotteryId = "10003";
            	drawLottery(lotteryId);
            }
        }
    }
    
    /**
     * Asks the server for this user's status in one lottery phase through TxnApp6080003, sending
     * lotteryId and lotteryUserId. The login name for the common header is read from the cache
     * only when logged in; otherwise loginName keeps its previous value, which is null on the
     * first call. The loading dialog is shown before the request, and the callback receives this
     * activity.
     */
    private void drawLottery(String lotteryId){
    	if (PayUiUtils.isLoggedIn(this)) {
        	Map<String, String> loginUsers = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED");
        	loginName = loginUsers.get("LOGIN_NAME");
		}
		
		loadingDialog.show();
		RequestBuilder.buildCommonHeader(this, loginName);
		
		Map<String, String> map = new HashMap<String, String>();
		map.put("lotteryId", lotteryId);
		map.put("lotteryUserId", lotteryUserId);
		
		JSONObject object = RequestBuilder.buildRequestJson(ApiPaths.TxnApp6080003, map);
		HttpClient.getInstance().request(object, new LuckDrawDetailStatusCallback(this));
    }

	/**
	 * Handles the draw button only. A logged-in user passes three checks in order, each of which
	 * stops with a toast or dialog: already drawn ("1"), user state "8", then an unregistered
	 * real-name level. If all pass, the extras go on to IndianaPanicBuy; a user who is not logged
	 * in gets the login prompt instead.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.draw_button:
			if(PayUiUtils.isLoggedIn(this)){
				// Both branches test the same flag; only the message differs, phase 3 calling it
				// an activity rather than a draw.
				if (prizeType != 3) {
					if("1".equals(isDrawn)){
						showToast("您已参与过本期抽奖，每人每期只能参与一次哦");
						return;
					}
				}else{
					if("1".equals(isDrawn)){
						showToast("您已参与过本期活动，每人每期只能参与一次哦");
						return;
					}
				}
				Map<String, String> loginSuccessUsers = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED");
				String userState = loginSuccessUsers.get("USER_STATE");
				if ("8".equals(userState)) {
					// State "8" shows a popup with the state message and stops here.
					DialogManager.getInstance().showSimplePopup(context, context.getString(R.string.hz_user_state_8), this,
							new LuckDrawDetailDismissClickListener(this), new LuckDrawDetailNoOpClickListener(this));
					return;
				}
				Map<String,String> loginUser = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED");
        		// An unregistered real-name level offers the authentication dialog instead of
        		// going on.
        		if (RealNameLevels.isUnregistered(loginUser.get("AUTH_STATE"))){
    				DialogManager.getInstance().showConfirm(LuckDrawDetailActivity.this, getString(R.string.hz_auth_msg),
    						new LuckDrawDetailRealNameAuthClickListener(this), new LuckDrawDetailCloseClickListener(this));
    				return;
    			}
				// PRIZE_TYPE is written into the forwarded bundle explicitly, as the int read in
				// onCreate.
				extras.putInt("PRIZE_TYPE", prizeType);
				openActivityWithBundle(IndianaPanicBuy.class, extras);
			}else{
				PayUiUtils.showLoginPrompt(this);
			}
			break;
		}
	}
}
