/*
 * Shows the about screen: the app version with a "T" prefix, a row that opens the dialer on the
 * service number, a version-check row and a help row. checkVersion shows the loading dialog and
 * posts PGM_TYP 1 to the version endpoint. VersionCheckCallback then hides the dialog, fills
 * latestVersion and fileName, and compares them against currentVersion, which onCreate must set
 * first.
 */
package com.ralrinia.mobilepay.activity.version;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.PayCodeUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 关于我们界面
 */
public class AboutUsActivity extends BaseActivity {
    private RelativeLayout serviceRow;
    private RelativeLayout checkVersionRow;
    private RelativeLayout helpRow;
    /**
     * Written by VersionCheckCallback from PGM_VR after a successful check, and null until then.
     */
    String latestVersion;
    String currentVersion;
    /**
     * Static, so the FIL_NM value from the last successful check outlives this activity instance
     * and is shared by every instance.
     */
    public static String fileName;

    /**
     * Called by CheckVersionClickListener. Each click sends a new request and shows the loading
     * dialog again.
     */
    public final void checkVersion() {
        loadingDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("PGM_TYP", "1");

        HttpClient.getInstance().request("OTMSMCA1/TMS4120093.dom", params, new VersionCheckCallback(this));
    }

    @Override
    public void onBack(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Adds this instance to ActivityStack.activities, a static list shared across screens.
        ActivityStack.activities.add(this);
        // 添加标题
        setHeaderTitle(R.string.TITLE_ABOUT_US);

        // VersionCheckCallback passes currentVersion as the first argument of the comparison, so
        // it is set before any row gets a listener.
        currentVersion = PayCodeUtil.getAppVersion(AndroidApplication.getAppContext());
        setHeaderTitle(R.string.TITLE_ABOUT_US);
        serviceRow = (RelativeLayout) findViewById(R.id.btn_service_phone_no);
        checkVersionRow = (RelativeLayout) findViewById(R.id.btn_check_ver);
        helpRow = (RelativeLayout) findViewById(R.id.btn_help);
        TextView mVersionText = (TextView) findViewById(R.id.tv_version);
        mVersionText.setText("T" + PayCodeUtil.getAppVersion(AndroidApplication.getAppContext()));
        serviceRow.setOnClickListener(new DialServiceClickListener(this));
        checkVersionRow.setOnClickListener(new CheckVersionClickListener(this));
        helpRow.setOnClickListener(new NoOpClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // Hides the loading dialog in case a check is still pending when the screen closes.
        loadingDialog.hide();
        super.onDestroy();
    }
}
