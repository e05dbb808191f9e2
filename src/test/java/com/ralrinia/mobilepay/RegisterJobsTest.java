package com.ralrinia.mobilepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralrinia.mobilepay.Receiver.ScreenStateListenerRecevier;
import com.ralrinia.mobilepay.activity.login.LoginActivity;
import com.ralrinia.mobilepay.activity.register.RegisterInputPhoneActivity;
import com.ralrinia.mobilepay.activity.register.RegisterSetGestureActivity;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.fragment.MainActivity;
import com.ralrinia.mobilepay.util.AccountStore;
import com.ralrinia.mobilepay.view.GesturePoint;
import com.ralrinia.mobilepay.view.LocusPassWordView;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppHost;
import standin.Accounts;

/** Area A: registering, activating, the gesture password and the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobsTest {

    private static final String PHONE = "13900000001";
    private static final String LOCKED = "  dialog: 登录密码已锁定，请稍后再试";
    private final AppHost host;

    public RegisterJobsTest() throws Exception {
        host = new AppHost();
    }

    @After
    public void stopServer() {
        host.server.stop();
    }

    @Test
    public void registeringANewPhoneOpensTheAccountOnTheServer() throws Exception {
        PopupWindow done = register(R.id.header_register);

        assertTrue(AppHost.texts(done.getContentView()).contains("注册成功"));
        Accounts.User user = host.server.accounts.find(PHONE);
        assertEquals("abc12345", user.loginPassword);
        assertEquals("pay12345", user.payPassword);
        assertEquals("您的出生地是", user.questionCode);
        assertEquals("杭州", user.answer);
        done.getContentView().findViewById(R.id.btn_cancel).performClick();
        assertTrue(host.runUntilSettled(30) instanceof MainActivity);
    }

    @Test
    public void activatingAnAccountTheServerHoldsSetsItsPasswords() throws Exception {
        host.server.accounts.register(PHONE, null, null);

        PopupWindow done = register(R.id.tv_activate);

        assertTrue(AppHost.texts(done.getContentView()).contains("激活成功"));
        assertEquals("abc12345", host.server.accounts.find(PHONE).loginPassword);
    }

    @Test
    public void registrationRefusesATakenPhoneAndAWrongCode() throws Exception {
        host.server.accounts.register("13900000002", "abc12345", "pay12345");
        host.launch();
        host.runUntilSettled(30);
        host.click(R.id.hz_unlogin_ly);
        host.click(R.id.header_register);

        host.type(R.id.register_tel, "13900000002");
        host.click(R.id.btn_send_code);
        assertTrue(host.shown().contains("  dialog: 该手机号已注册"));
        host.type(R.id.register_tel, PHONE);
        host.click(R.id.btn_send_code);
        host.type(R.id.edt_register_phone_num_code, "000000".equals(code()) ? "111111" : "000000");
        Activity last = host.click(R.id.commit);

        assertTrue(host.shown().contains("  dialog: 短信验证码错误"));
        assertTrue(last instanceof RegisterInputPhoneActivity);
        assertNull(host.server.accounts.find(PHONE));
    }

    @Test
    public void gestureSetAfterRegisteringIsSavedAndLogsIn() throws Exception {
        PopupWindow done = register(R.id.header_register);
        done.getContentView().findViewById(R.id.btn_commit_pay).performClick();
        assertTrue(host.runUntilSettled(30) instanceof RegisterSetGestureActivity);

        draw(0, 1, 2, 5, 8);
        host.runUntilSettled(30);
        draw(0, 1, 2, 5, 8);
        Activity last = host.runUntilSettled(30);

        assertTrue(last instanceof MainActivity);
        assertEquals("0,1,2,5,8", AccountStore.loadAccount(last, PHONE).get("PWD" + PHONE));
        assertEquals(host.server.accounts.find(PHONE).userNo, logged().get("USER_NO"));
    }

    @Test
    public void gestureAtStartLogsTheSavedAccountIn() throws Exception {
        host.server.accounts.register(PHONE, "abc12345", "pay12345").balance = new BigDecimal("25.50");
        host.saveAccount(PHONE, "0,3,6,7,8");
        host.launch();
        assertTrue(host.runUntilSettled(30) instanceof RegisterSetGestureActivity);

        draw(0, 3, 6, 7, 8);
        Activity last = host.runUntilSettled(30);

        assertTrue(last instanceof MainActivity);
        assertEquals(PHONE, logged().get("LOGIN_NAME"));
        assertEquals("25.50", logged().get("BALANCE"));
    }

    @Test
    public void wrongGesturesCountDownThenDropTheSavedGestureForTheLoginScreen() throws Exception {
        host.server.accounts.register(PHONE, "abc12345", "pay12345");
        host.saveAccount(PHONE, "0,3,6,7,8");
        host.launch();
        Activity gesture = host.runUntilSettled(30);

        for (int i = 0; i < 4; i++) {
            host.runUntilSettled(30);
            draw(0, 1, 2, 5);
        }
        assertEquals("手势密码错误，还可以输入1次",
                ((TextView) gesture.findViewById(R.id.show_set_info)).getText().toString());
        host.runUntilSettled(30);
        draw(0, 1, 2, 5);
        Activity last = host.runUntilSettled(30);

        assertTrue(last instanceof LoginActivity);
        assertNull(AccountStore.loadAccount(last, PHONE));
    }

    @Test
    public void screenOnLocksTheLoggedInAppUntilTheGestureIsDrawn() throws Exception {
        Activity main = host.login(PHONE, "abc12345");
        AccountStore.saveAccount(main, PHONE, "0,3,6,7,8", "true");

        // Android hands a receiver that an activity registered that activity as its context.
        ScreenStateListenerRecevier.getInstance().onReceive(main, new Intent(Intent.ACTION_SCREEN_ON));
        Activity lock = host.runUntilSettled(30);
        assertTrue(lock instanceof RegisterSetGestureActivity);
        draw(0, 3, 6, 7, 8);
        host.runUntilSettled(30);

        assertTrue(lock.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void wrongLoginPasswordCountsTheTriesLeftThenLocks() throws Exception {
        host.server.accounts.register(PHONE, "abc12345", "pay12345");
        Activity login = host.login(PHONE, "wrong123");
        assertTrue(login instanceof LoginActivity);
        assertTrue(host.shown().contains("  dialog: 登录密码错误，还可输入4次"));

        for (int i = 0; i < 4; i++) {
            host.click(R.id.login_button);
        }
        assertTrue(host.shown().contains("  dialog: 登录密码错误，还可输入1次"));
        assertEquals(1, Collections.frequency(host.shown(), LOCKED));
        host.type(R.id.login_password, "abc12345");
        assertTrue(host.click(R.id.login_button) instanceof LoginActivity);
        assertEquals(2, Collections.frequency(host.shown(), LOCKED));
    }

    @Test
    public void walletTabShowsTheLoggedInUsersAssets() throws Exception {
        richUser();
        Activity main = host.login(PHONE, "abc12345");

        assertEquals("1,025.50", text(main, R.id.user_all_asset));
    }

    @Test
    public void settingsTabShowsBalanceFinanceAndCards() throws Exception {
        richUser();
        Activity main = host.login(PHONE, "abc12345");

        main.findViewById(R.id.set_linearlayout).performClick();
        host.runUntilSettled(30);

        assertEquals("1,025.50", text(main, R.id.tv_user_asset));
        assertEquals("25.50", text(main, R.id.tv_account_balance));
        assertEquals("1,000.00", text(main, R.id.tv_finance_asset));
        assertEquals("1张", text(main, R.id.fl_bank_card_number));
    }

    @Test
    public void securityQuestionSetAnewFromTheSettings() throws Exception {
        host.server.accounts.register(PHONE, "abc12345", "pay12345");
        host.server.accounts.find(PHONE).questionCode = "您母亲的姓名是";
        host.server.accounts.find(PHONE).answer = "王芳";
        host.login(PHONE, "abc12345");
        host.click(R.id.header_btn_lefticon);
        host.click(R.id.reset_mb_question);
        host.click(R.id.tv_memorize_mb_question);
        host.type(R.id.mb_answer, "王芳");
        host.click(R.id.next);

        ((Spinner) host.current.findViewById(R.id.spinner1)).setSelection(4);
        host.type(R.id.editText1, "英雄");
        host.click(R.id.btn_activity_register_set_Question_finish);

        assertTrue(host.shown().contains("  dialog: 密保问题重置成功"));
        assertEquals("您最喜欢的电影是", host.server.accounts.find(PHONE).questionCode);
        assertEquals("英雄", host.server.accounts.find(PHONE).answer);
    }

    /** From the wallet tab's login link to the register/activate success popup. */
    private PopupWindow register(int link) throws Exception {
        host.launch();
        host.runUntilSettled(30);
        host.click(R.id.hz_unlogin_ly);
        host.click(link);
        host.type(R.id.register_tel, PHONE);
        host.click(R.id.btn_send_code);
        host.type(R.id.edt_register_phone_num_code, code());
        host.click(R.id.commit);
        host.type(R.id.pwd, "abc12345");
        host.type(R.id.pwd_two, "abc12345");
        host.click(R.id.btn_activity_register_setPwd_sure);
        host.type(R.id.paypwd, "pay12345");
        host.type(R.id.paypwd_two, "pay12345");
        host.click(R.id.btn_register_set_payPwd_finish);
        ((Spinner) host.current.findViewById(R.id.spinner1)).setSelection(2);
        host.type(R.id.editText1, "杭州");
        Activity last = host.click(R.id.btn_activity_register_set_Question_finish);
        return shadowOf(last.getApplication()).getLatestPopupWindow();
    }

    /** A user with 25.50 on the account, 1000.00 in a fixed-term product and one card. */
    private void richUser() {
        Accounts.User user = host.server.accounts.register(PHONE, "abc12345", "pay12345");
        user.balance = new BigDecimal("25.50");
        Accounts.Holding holding = new Accounts.Holding();
        holding.productId = "F01";
        holding.amount = new BigDecimal("1000.00");
        user.holdings.add(holding);
        user.cards.add(new Accounts.Card());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String code() {
        return host.server.accounts.smsCodes.get(PHONE);
    }

    /** Draws a gesture through the given points (0-8, row by row) on the current screen's pad. */
    private void draw(int... points) throws Exception {
        LocusPassWordView pad = host.current.findViewById(R.id.nine_con);
        pad.draw(new Canvas(Bitmap.createBitmap(pad.getWidth(), pad.getHeight(), Bitmap.Config.ARGB_8888)));
        Field field = LocusPassWordView.class.getDeclaredField("pointGrid");
        field.setAccessible(true);
        GesturePoint[][] grid = (GesturePoint[][]) field.get(pad);
        GesturePoint point = null;
        for (int i = 0; i < points.length; i++) {
            point = grid[points[i] / 3][points[i] % 3];
            pad.onTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
                    point.x, point.y, 0));
        }
        pad.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, point.x, point.y, 0));
    }

    private static Map<?, ?> logged() {
        return (Map<?, ?>) AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED");
    }
}
