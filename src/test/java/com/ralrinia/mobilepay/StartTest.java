package com.ralrinia.mobilepay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.PopupWindow;

import com.ralrinia.mobilepay.activity.register.RegisterSetGestureActivity;
import com.ralrinia.mobilepay.fragment.HouseFragment;
import com.ralrinia.mobilepay.fragment.MainActivity;
import com.ralrinia.mobilepay.fragment.WalletFragment;
import com.ralrinia.mobilepay.service.UpdateApkService;
import com.ralrinia.mobilepay.util.HeadImageUtil;

import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.AppHost;

/** The start, through the real code and the stand-in server, as AppHost runs it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final AppHost host;

    public StartTest() throws Exception {
        host = new AppHost();
    }

    @After
    public void stopServer() {
        host.server.stop();
    }

    @Test
    public void firstLaunchGoesThroughTheGuideToTheWalletTab() throws Exception {
        host.launch();
        Activity last = host.runUntilSettled(30);

        assertTrue(host.shown().stream().anyMatch(line -> line.startsWith("screen StartGuideActivity")));
        assertTrue(last instanceof MainActivity);
        assertTrue(shown(last, WalletFragment.class));
    }

    @Test
    public void tabsShowTheirFragmentAndSettingsAsksForLogin() throws Exception {
        host.launch();
        Activity main = host.runUntilSettled(30);

        main.findViewById(R.id.house_linearlayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main, HouseFragment.class));
        assertFalse(shown(main, WalletFragment.class));

        main.findViewById(R.id.set_linearlayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow prompt = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertTrue(prompt.isShowing());
        assertTrue(AppHost.texts(prompt.getContentView()).contains(main.getString(R.string.tv_is_login_now)));
        assertTrue(shown(main, HouseFragment.class));

        ActivityController<MainActivity> earlier = Robolectric.buildActivity(MainActivity.class).setup();
        Activity newer = host.show(Robolectric.buildActivity(MainActivity.class).setup().get());
        earlier.pause().stop().destroy();
        newer.findViewById(R.id.house_linearlayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(newer, HouseFragment.class));
    }

    @Test
    public void newerServerVersionOffersTheUpdate() throws Exception {
        host.server.appVersion = "9.9";
        host.launch();
        host.runUntilSettled(10);

        assertTrue(host.shown().contains("  dialog: 版本升级 | 检测到最新版本，请及时更新! | 确定 | 取消"));
    }

    @Test
    public void confirmingTheUpdateDownloadsThePackageAndOpensTheInstaller() throws Exception {
        host.server.appVersion = "9.9";
        host.launch();
        host.runUntilSettled(10);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Application app = RuntimeEnvironment.getApplication();
        Intent start = shadowOf(app).getNextStartedService();
        Robolectric.buildService(UpdateApkService.class, start).create().startCommand(0, 1);

        Intent installer = null;
        for (int i = 0; i < 250 && installer == null; i++) {
            Thread.sleep(20);
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (IllegalArgumentException stopAfterKill) {
                // UpdateHandler's stopService after Process.killProcess, which a phone never reaches.
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            installer = next != null && Intent.ACTION_VIEW.equals(next.getAction()) ? next : installer;
        }

        assertEquals(Uri.fromFile(HeadImageUtil.imageFile), installer.getData());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertArrayEquals(host.server.updatePackage, Files.readAllBytes(HeadImageUtil.imageFile.toPath()));
    }

    @Test
    public void savedAccountExchangesKeysThenAsksForTheGesture() throws Exception {
        host.saveAccount("13800000000", "abc12345");
        host.launch();
        Activity last = host.runUntilSettled(30);

        assertTrue(last instanceof RegisterSetGestureActivity);
        assertEquals("13800000000", last.getIntent().getStringExtra("USRID"));
        assertFalse(com.ralrinia.mobilepay.security.PasswordEncryptor.publicKey.isEmpty());
    }

    private static boolean shown(Activity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null && fragment.getView().isShown()) {
                return true;
            }
        }
        return false;
    }
}
