/*
 * The start command's host: Robolectric stands in for the device. It starts the stand-in server,
 * points the app at it, launches the manifest's launcher activity and prints each screen it
 * passes through (its title and visible texts, dialogs and toasts), following every activity
 * the app starts, until the app stays on one screen.
 *   mvn test -Dtest=AppHost                      first launch
 *   mvn test -Dtest=AppHost -Dstart.version=9.9  a server with a newer version: the update dialog
 *   mvn test -Dtest=AppHost -Dstart.account=13800000000 -Dstart.password=abc12345
 *                                                a saved account: key exchange, gesture login
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.StartPageActivity;
import com.ralrinia.mobilepay.activity.login.LoginActivity;
import com.ralrinia.mobilepay.constant.AppConstants;
import com.ralrinia.mobilepay.util.AccountStore;
import com.ralrinia.mobilepay.util.SharedPrefsStore;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    public final StandInServer server;
    public Activity current;
    private final List<String> shown = new ArrayList<>();
    private Dialog lastDialog;
    private Toast lastToast;

    public AppHost() throws Exception {
        server = StandInServer.start();
        AppConstants.baseUrl = server.url();
        AppConstants.headImageUrl = server.url() + "/headFace/";
        AppConstants.apkUrl = server.url() + "/MobilePay.apk";
        // The update package: the built resource package, which Robolectric's test config names.
        Properties config = new Properties();
        try (InputStream in = AppHost.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            config.load(in);
        }
        server.holdUpdate(AppConstants.apkUrl, Files.readAllBytes(Paths.get(config.getProperty("android_resource_apk"))));
        // A phone has its storage mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void run() throws Exception {
        String version = System.getProperty("start.version");
        if (version != null) {
            server.appVersion = version;
        }
        String account = System.getProperty("start.account");
        if (account != null) {
            saveAccount(account, System.getProperty("start.password", ""));
        }
        launch();
        runUntilSettled(30);
        server.stop();
    }

    /** What an earlier launch leaves behind when an account logged in on this phone. */
    public void saveAccount(String account, String password) {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("isFirst", 0).edit().putInt("isFirst", 1).commit();
        SharedPrefsStore.putSharedString(app, "tempUserId", account);
        AccountStore.saveAccount(app, account, password, "1");
    }

    /** Starts the launcher activity. */
    public Activity launch() {
        // The device's id, which the request header and the uploads carry.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        return show(Robolectric.buildActivity(StartPageActivity.class).setup().get());
    }

    /**
     * Lets the app run (its main looper and the client's worker thread) and follows each activity
     * it starts, until nothing new has happened for eight seconds of its time or the limit passes.
     */
    public Activity runUntilSettled(int seconds) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int quiet = 0;
        for (int step = 0; step < seconds * 10 && quiet < 80; step++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            quiet++;
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class);
                show(Robolectric.buildActivity(type, next).setup().get());
                quiet = 0;
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
                lastDialog = dialog;
                print("  dialog: " + String.join(" | ", texts(dialog.getWindow().getDecorView())));
                quiet = 0;
            }
            Toast toast = ShadowToast.getLatestToast();
            if (toast != null && toast != lastToast) {
                lastToast = toast;
                print("  toast: " + ShadowToast.getTextOfLatestToast());
                quiet = 0;
            }
        }
        return current;
    }

    /** Takes an activity as the current screen and prints it. */
    public Activity show(Activity activity) {
        current = activity;
        shadowOf(Looper.getMainLooper()).idle();
        print("screen " + activity.getClass().getSimpleName() + ": "
                + String.join(" | ", texts(activity.getWindow().getDecorView())));
        return activity;
    }

    /** Types into the current screen's field. */
    public void type(int id, String text) {
        ((TextView) current.findViewById(id)).setText(text);
    }

    /** Clicks the current screen's view and lets the app run until it settles. */
    public Activity click(int id) throws Exception {
        current.findViewById(id).performClick();
        return runUntilSettled(30);
    }

    /**
     * Logs in through the app's own login screen as a person would, from a first launch: the
     * server gets the user first. Ends on MainActivity.
     */
    public Activity login(String phone, String password) throws Exception {
        if (server.accounts.find(phone) == null) {
            server.accounts.register(phone, password, "123456");
        }
        launch();
        runUntilSettled(30);
        show(Robolectric.buildActivity(LoginActivity.class).setup().get());
        type(R.id.login_tel, phone);
        type(R.id.login_password, password);
        return click(R.id.login_button);
    }

    /** The screens, dialogs and toasts printed so far. */
    public List<String> shown() {
        return shown;
    }

    private void print(String line) {
        shown.add(line);
        System.out.println(line);
    }

    /** The texts a person sees: every shown TextView (buttons too) with text. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
