/*
 * Full-screen prompt popup showing a message with one or two buttons, built from one inflated
 * layout. The constructor inflates the views and sets the window options. Callers then set button
 * text, colors and listeners, choose the button layout with showMessage or showDualButtons, and
 * finally call showAtCenter. reset inflates a new view tree, so any text, colors or listeners set
 * before it must be set again afterwards.
 */
package com.ralrinia.mobilepay.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;

/**
 * 自定义提示框
 */
public final class HintMessagePopup extends PopupWindow {

    private Context context;
    private Button sureButton;
    private Button cancelButton;
    private View lineView;
    private TextView messageView;
    private RelativeLayout backgroundLayout;


    private View rootView;

    public HintMessagePopup(Context context){
        super(context);
        this.context = context;
        initViews();
        setupWindow();

    }//end of HintMessagePopup

    private void initViews(){
        rootView = View.inflate(context, R.layout.hintmessage_popwindow, null);
        sureButton = (Button) rootView.findViewById(R.id.hintmessage_btn_sure);
        cancelButton = (Button) rootView.findViewById(R.id.hintmessage_btn_cancel);
        messageView = (TextView) rootView.findViewById(R.id.hintmessage_message);
        lineView = rootView.findViewById(R.id.hintmessage_view_line);
        backgroundLayout = (RelativeLayout) rootView.findViewById(R.id.hintmessage_bk);
        // The dim backdrop comes from this layout color, while setupWindow makes the window's own
        // background fully transparent.
        backgroundLayout.setBackgroundResource(R.color.h_zh_66000000);
    }//end of initViews

    private void setupWindow(){
        this.setContentView(rootView);
        this.setFocusable(true);
        // Touches outside the content do not dismiss it, so the button listeners are expected to
        // close it.
        this.setOutsideTouchable(false);
        this.setTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }//end of setupWindow

    /**
     * Replaces the whole view tree and reinstalls it as content; the old buttons go with their
     * listeners and text, so every setter must be called again.
     */
    public final void reset(){
        initViews();
        setupWindow();
    }//end of reset.

    /**
     * Takes a string resource id, not literal text.
     */
    public final void setSureText(int resid){
        this.sureButton.setText(context.getString(resid));
    }

    public final void setCancelText(int resid){
        this.cancelButton.setText(context.getString(resid));
    }

    public final void setSureClickListener(View.OnClickListener listener){
        this.sureButton.setOnClickListener(listener);
    }

    public final void setCancelClickListener(View.OnClickListener listener){
        this.cancelButton.setOnClickListener(listener);
    }

    public final void setSureTextColor(int color){
        this.sureButton.setTextColor(color);
    }

    public final void setCancelTextColor(int color){
        this.cancelButton.setTextColor(color);
    }

    /**
     * @param parent 父窗体
     * */
    public final void showAtCenter(View parent){
        // Centered in the parent's window with no offset; because the popup matches the parent
        // size, the dim backdrop covers the whole window.
        this.showAtLocation(parent, Gravity.CENTER,0,0);
    }

    /**
     * Always centers the message horizontally whatever its length, unlike showMessage, and brings
     * back the divider and cancel button that single-button mode hides.
     */
    public final void showDualButtons(String message) {
        messageView.setGravity(Gravity.CENTER_HORIZONTAL);
        lineView.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        sureButton.setBackgroundResource(R.drawable.hz_dialog_popwindow_leftbotton);
        cancelButton.setBackgroundResource(R.drawable.hz_dialog_popwindow_rightbotton);
        messageView.setText(message);
    }

    /**
     * buttonModel 1 gives a single button; any other value gives the two-button layout. message
     * must be non-null, since its length is read.
     */
    public final void showMessage(String message, int buttonModel) {
        if(buttonModel == 1){// 单个按钮
            lineView.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            sureButton.setBackgroundResource(R.drawable.hz_dialog_popwindow_onebutton);
            // Messages over 18 characters switch to CENTER_VERTICAL, which drops horizontal
            // centering: a 20-character text starts at the start edge, while a 10-character one is
            // centered.
            if (message.length() > 18){
                messageView.setGravity(Gravity.CENTER_VERTICAL);
            } else {
                messageView.setGravity(Gravity.CENTER_HORIZONTAL);
            }
            messageView.setText(message);
        } else {// 双按钮
            if (message.length() > 18){
                messageView.setGravity(Gravity.CENTER_VERTICAL);
            } else {
                messageView.setGravity(Gravity.CENTER_HORIZONTAL);
            }
            // Set visible again explicitly because an earlier single-button call on the same popup
            // may have hidden these views.
            lineView.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            sureButton.setBackgroundResource(R.drawable.hz_dialog_popwindow_leftbotton);
            cancelButton.setBackgroundResource(R.drawable.hz_dialog_popwindow_rightbotton);
            messageView.setText(message);
        }
    }//end of showMessage

}//end of HintMessagePopup
