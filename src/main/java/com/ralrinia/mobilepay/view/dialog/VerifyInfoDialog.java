/*
 * Full-screen dialog with two modes, fixed by which constructor is used. The four-string
 * constructor selects verify mode, which shows a login date and time with an info line and a
 * button that closes the dialog. The listener constructor selects certification mode, which hides
 * the login fields, shows the info as authentication text, and wires a close icon and an action
 * button to the caller's listeners. onCreate, which Dialog runs during the first show(), reads the
 * mode and the stored strings to fill the pop_welcome layout. show() sizes the window first.
 */
package com.ralrinia.mobilepay.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.StringUtils;

public final class VerifyInfoDialog extends Dialog {
    private Activity activity;

    private TextView dialogTitle;

    private TextView titleText;

    private Button actionButton;

    private ImageView closeButton;

    private View.OnClickListener leftListener;

    private TextView loginTimeText;

    private final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

    private RelativeLayout loginMsgLayout;

    private View.OnClickListener rightListener;

    /**
     * true for the login-time constructor and false for the listener constructor; onCreate
     * branches on it.
     */
    private boolean isVerifyMode;

    private String info;

    private String loginDate;

    private String loginTime;

    private TextView subtitleText;

    private TextView verifyText;

    private TextView authText;

    public VerifyInfoDialog(Activity activity, String info, View.OnClickListener leftListener,
            View.OnClickListener rightListener) {
        super(activity, R.style.customDialog);
        this.activity = activity;
        this.info = info;
        this.isVerifyMode = false;
        this.leftListener = leftListener;
        this.rightListener = rightListener;
    }

    public VerifyInfoDialog(Activity activity, String loginDate, String loginTime, String info) {
        super(activity, R.style.customDialog);
        this.activity = activity;
        this.loginDate = loginDate;
        this.loginTime = loginTime;
        this.info = info;
        this.isVerifyMode = true;
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.pop_welcome);
        this.titleText = (TextView) this.findViewById(R.id.tv_verifyinfo);
        this.subtitleText = (TextView) this.findViewById(R.id.tv_verifyinfo2);
        this.actionButton = (Button) this.findViewById(R.id.btn_pop_pay_success_goBack);
        this.loginTimeText = (TextView) this.findViewById(R.id.tv_logintime);
        this.closeButton = (ImageView) this.findViewById(R.id.btn_dialog_close);
        this.dialogTitle = (TextView) this.findViewById(R.id.tv_dialog_title);
        this.loginTimeText = (TextView) this.findViewById(R.id.tv_logintime);
        this.verifyText = (TextView) this.findViewById(R.id.tv_verify);
        this.authText = (TextView) this.findViewById(R.id.tv_authentication);
        this.loginMsgLayout = (RelativeLayout) this.findViewById(R.id.login_msg_ly);
        if (this.isVerifyMode) {
            // In verify mode the action button only dismisses the dialog; no caller listener is
            // involved.
            this.actionButton.setOnClickListener(new PopupCloseListener(this));
            String loginDate = this.loginDate;
            String loginTime = this.loginTime;
            String info = this.info;
            // Null or empty info hides the login message block, the verify label and the subtitle.
            if (info==null || info.isEmpty()) {
                this.loginMsgLayout.setVisibility(8);
                this.verifyText.setVisibility(8);
                this.subtitleText.setVisibility(8);
            }
            // A title needs both the date and the time; if either is missing or empty, the title
            // is blanked.
            if (loginDate != null && !loginDate.isEmpty() && loginTime != null
                && !loginTime.isEmpty() ) {
                StringBuilder loginDateTime = new StringBuilder();
                loginDateTime.append(StringUtils.formatChineseDate(loginDate, this.activity));
                String timeString;
                if (loginTime == null || loginTime.isEmpty()) {
                    timeString = "";
                } else if (loginTime.length() != 6) {
                    timeString = "";
                } else {
                    StringBuffer timeSb = new StringBuffer();
                    timeSb.append(loginTime.substring(0, 2)).append(":")
                            .append(loginTime.substring(2, 4)).append(":")
                            .append(loginTime.substring(4, 6));
                    timeString = timeSb.toString();
                }
                loginDateTime.append(timeString);
                StringBuilder loginDateTimeSb = loginDateTime;
                this.titleText.setText(loginDateTimeSb.toString());
                // The subtitle gets info only on this path; when date or time is missing it keeps
                // the layout's text.
                this.subtitleText.setText(info);
            } else {
                this.titleText.setText("");
            }
        } else {
            // 0 is View.VISIBLE and 8 is View.GONE, so certification mode shows the close icon and
            // the authentication text and hides the login fields.
            this.closeButton.setVisibility(0);
            this.loginTimeText.setVisibility(8);
            this.titleText.setVisibility(8);
            this.subtitleText.setVisibility(8);
            this.verifyText.setVisibility(8);
            this.authText.setVisibility(0);
            this.dialogTitle.setText(R.string.Certification);
            this.actionButton.setText(R.string.TV_NOREAL_NM);
            this.authText.setText(this.info);
            // Listeners are attached only when both are given; if either is null, neither the
            // close icon nor the action button gets one.
            if (this.leftListener != null && this.rightListener != null) {
                View.OnClickListener leftListener = this.leftListener;
                View.OnClickListener rightListener = this.rightListener;
                // The right listener drives the close icon and the left one drives the action
                // button.
                this.closeButton.setOnClickListener(rightListener);
                this.actionButton.setOnClickListener(leftListener);
            }
        }
    }

    @Override
    public final void show() {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lpWindow = dialogWindow.getAttributes();
        // -1 is MATCH_PARENT, so the window fills the screen; these attributes are set before
        // super.show(), which runs onCreate the first time.
        lpWindow.height = -1;
        lpWindow.width = -1;
        dialogWindow.setAttributes(lpWindow);
        // Touches outside the content do not cancel the dialog.
        this.setCanceledOnTouchOutside(false);
        super.show();
    }
}
