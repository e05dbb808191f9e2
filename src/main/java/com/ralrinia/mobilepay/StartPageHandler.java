/*
 * Turns message codes into start-page actions on the handler's thread. Code 100 shows the update
 * dialog. Codes 101 and 102 show a failure toast and then continue with navigateNext. Any other
 * code is ignored.
 */
package com.ralrinia.mobilepay;

import android.os.Handler;
import android.os.Message;

final class StartPageHandler extends Handler {

    final StartPageActivity activity;

    StartPageHandler(StartPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // VersionCheckCallback sends code 100 when the installed version compares as older.
        switch (message.what) {
            case 100:
                // 版本升级提示框
                activity.showUpdateDialog();
                break;
            case 101:
                activity.showToast("获取服务器更新信息失败");
                // 直接登录
                activity.navigateNext();
                break;
            case 102:
                activity.showToast("下载新版本失败");
                // 直接登录
                activity.navigateNext();
                break;
            default:
                break;
        }
    }
}
