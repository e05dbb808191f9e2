/*
 * Finishes the recipient lookup on the handler's thread. It hides the loading dialog that
 * UserQueryCallback left open, sets userIcon and then opens the confirm screen with the activity's
 * extras under request code 14. What 1 carries a fresh download or null, and what 2 carries a
 * cached bitmap; other codes are ignored.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ralrinia.mobilepay.util.HeadImageUtil;

final class AvatarLoadHandler extends Handler {
    final TransferToAccountInputAct inputAct;

    AvatarLoadHandler(TransferToAccountInputAct act) {
        inputAct = act;
    }

    @Override
    public final void handleMessage(Message msg) {
        Bitmap map1;
        switch (msg.what) {
            case 1:
                Log.e("头像", "未下载过的");
                if (inputAct.loadingDialog.isShowing())
                    inputAct.loadingDialog.hide();
                Bitmap map = (Bitmap) msg.obj;
                // A failed download arrives as null. The default head image is used if it loads;
                // otherwise the icon keeps its current image. The confirm screen opens in both
                // cases.
                if (map == null) {
                    map1 = HeadImageUtil.loadHeadImage();
                    if (map1 != null)
                        inputAct.userIcon.setImageBitmap(map1);
                } else {
                    inputAct.userIcon.setImageBitmap(map);
                }
                inputAct.openActivityForResultWithExtra(TransferToAccountConfirmAct.class, null, inputAct.extras, 14);
                break;
            case 2:
                Log.e("头像", "已经下载过的");
                if (inputAct.loadingDialog.isShowing())
                    inputAct.loadingDialog.hide();
                // Cache hits come from ImageLoader and are set without a null check.
                map1 = (Bitmap) msg.obj;
                inputAct.userIcon.setImageBitmap(map1);
                inputAct.openActivityForResultWithExtra(TransferToAccountConfirmAct.class, null, inputAct.extras, 14);
                break;
        }
    }
}
