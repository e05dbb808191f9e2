/*
 * Full-screen popup offering camera, album and cancel buttons whose actions the caller supplies
 * through setListeners. show dims the root background and dismiss restores it, and a touch
 * reaching the content view closes the popup.
 */
package com.ralrinia.mobilepay.view.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ralrinia.mobilepay.R;

public final class PhotoChoosePopup extends BasePopup {

    Button photographButton;
    Button albumButton;
    Button cancelButton;
    RelativeLayout rootLayout;
    
    public PhotoChoosePopup(Activity activity) {
        super(activity);
    }

    @Override
    public final void initView() {
        contentView = View.inflate(activity, R.layout.pop_photo_choose, null);
        photographButton = (Button) contentView.findViewById(R.id.btn_search_photograph);
        albumButton = (Button) contentView.findViewById(R.id.btn_search_album);
        cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
        rootLayout = (RelativeLayout) contentView.findViewById(R.id.RelativeLayout1);
        // Repeats the match-parent size that BasePopup applies after initView returns.
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
    }
    
    /**
     * Must be called before the buttons do anything. None of them, including cancel, dismisses the
     * popup on its own.
     */
    public void setListeners(View.OnClickListener photoListener, View.OnClickListener albumListener, View.OnClickListener cancelListener) {
        photographButton.setOnClickListener(photoListener);
        albumButton.setOnClickListener(albumListener);
        cancelButton.setOnClickListener(cancelListener);
    }
    
    @Override
    public void show(View view) {
        rootLayout.setBackgroundResource(R.color.h_zh_66000000);
        this.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    @Override
    public void dismiss() {
        rootLayout.setBackgroundResource(R.color.white2);
        super.dismiss();
    }
    
    @Override
    public void initListeners() {
        // Listens on the whole content view. A touch it receives closes the popup, and the event
        // is left unconsumed.
        contentView.setOnTouchListener(new PhotoPopupTouchListener(this));
    }
}
