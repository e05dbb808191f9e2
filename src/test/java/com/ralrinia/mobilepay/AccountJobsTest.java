package com.ralrinia.mobilepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralrinia.mobilepay.activity.account.AccountManageActivity;
import com.ralrinia.mobilepay.activity.account.MyBalanceActivity;
import com.ralrinia.mobilepay.activity.account.SetActivity;
import com.ralrinia.mobilepay.activity.account.SetVerifyInfoActivity;
import com.ralrinia.mobilepay.activity.account.SmallFreeSecretActivity;
import com.ralrinia.mobilepay.activity.authentication.InputPlayMoneyActivity;
import com.ralrinia.mobilepay.activity.authentication.RealNameAuthenticationConfirmAct;
import com.ralrinia.mobilepay.activity.cards.AddCardActivity;
import com.ralrinia.mobilepay.activity.register.RegisterSetQuestionActivity;
import com.ralrinia.mobilepay.activity.setmb.CheckPayPWAndPhoneActivity;
import com.ralrinia.mobilepay.activity.setmb.MemorizeMBRequestionActivity;
import com.ralrinia.mobilepay.fragment.MainActivity;
import com.ralrinia.mobilepay.util.AccountStore;
import com.ralrinia.mobilepay.util.SharedPrefsStore;
import com.ralrinia.mobilepay.view.dialog.PasswordDialog;
import com.ralrinia.mobilepay.view.dialog.VerifyInfoDialog;

import java.math.BigDecimal;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.Accounts.User;
import standin.AppHost;

/** Account jobs: settings, real-name authentication, password-free payments, security question. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private static final String PHONE = "13800000021", PASSWORD = "abc12345", PAY = "123456";
    private static final String ID_NO = "11010519491231002X", CARD = "6222020000000001";

    private final AppHost host;

    public AccountJobsTest() throws Exception {
        host = new AppHost();
    }

    @After
    public void stopServer() {
        host.server.stop();
    }

    /** The server's user, made before the login so that the login brings its state. */
    private User user() {
        User user = host.server.accounts.find(PHONE);
        return user != null ? user : host.server.accounts.register(PHONE, PASSWORD, PAY);
    }

    /** Logs in and opens the settings from the wallet tab's corner icon. */
    private Activity settings() throws Exception {
        host.login(PHONE, PASSWORD);
        return host.click(R.id.header_btn_lefticon);
    }

    /** Logs in and opens a screen that nothing in the app starts. */
    private Activity open(Class<? extends Activity> type) throws Exception {
        host.login(PHONE, PASSWORD);
        host.show(Robolectric.buildActivity(type).setup().get());
        return host.runUntilSettled(10);
    }

    private String text(int id) {
        return ((TextView) host.current.findViewById(id)).getText().toString();
    }

    /** Whether the text was shown, waiting for the toasts queued before it. */
    private boolean shown(String text) throws Exception {
        return until(() -> host.shown().stream().anyMatch(line -> line.contains(text)));
    }

    /** Runs the app until the condition holds (toasts take three seconds each), at most 20 s. */
    private boolean until(BooleanSupplier condition) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            host.runUntilSettled(1);
        }
        return true;
    }

    /** The last shown dialog of the type (toasts are dialogs too and may come between). */
    private static Dialog dialog(Class<? extends Dialog> type) {
        return ShadowDialog.getShownDialogs().stream().filter(type::isInstance).reduce((first, last) -> last).get();
    }

    @Test
    public void accountInfoShowsTheProfile() throws Exception {
        user().email = "zhang@example.com";
        Activity screen = open(AccountManageActivity.class);

        assertEquals(screen.getString(R.string.TV_NOREAL_NM), text(R.id.text_real_name_state));
        assertEquals("138****0021", text(R.id.tv_account_manager_tel));
        assertEquals("zha***@example.com", text(R.id.tv_account_manager_email));
    }

    @Test
    public void weakRealNameAuthenticationShowsOnTheSettings() throws Exception {
        Activity set = settings();
        assertEquals(set.getString(R.string.TV_NOREAL_NM), text(R.id.text_real_name_state));
        host.click(R.id.rl_auth_state);
        host.type(R.id.tv_weak_authentication_name, "张三");
        host.type(R.id.tv_weak_authentication_id, ID_NO.toLowerCase());

        assertTrue(host.click(R.id.btn_weak_authentication_next) instanceof AddCardActivity);
        assertEquals("01", user().authState);
        assertEquals(ID_NO, user().idNo);
        host.show(Robolectric.buildActivity(SetActivity.class).setup().get());
        host.runUntilSettled(10);
        assertEquals(set.getString(R.string.TV_WEAK_REAL_NM), text(R.id.text_real_name_state));
        assertEquals("张三", text(R.id.act_set_user_name));
    }

    /** From the account screen, a weakly verified user's real-name row, the card number, on to the confirm screen. */
    private Activity cardConfirm() throws Exception {
        host.click(R.id.rl_auth_state);
        host.type(R.id.et_bank_card, CARD);
        Activity confirm = host.click(R.id.btn_add_card_next);
        assertTrue(confirm instanceof RealNameAuthenticationConfirmAct);
        return confirm;
    }

    private void weaklyVerified() {
        user().userName = "张三";
        user().idNo = ID_NO;
        user().authState = "01";
    }

    @Test
    public void cardRealNameAuthenticationBindsTheCardThenChecksTheDeposit() throws Exception {
        weaklyVerified();
        open(AccountManageActivity.class);
        cardConfirm();
        host.type(R.id.et_phone_auth_phone_no, PHONE);
        host.click(R.id.btn_phone_auth_send_code);
        host.type(R.id.et_phone_auth_sms_code, host.server.accounts.smsCodes.get(PHONE));
        host.click(R.id.btn_phone_auth_sure);
        assertEquals(CARD, user().cards.get(0).cardNo);
        assertEquals("01", user().authState);

        host.show(Robolectric.buildActivity(AccountManageActivity.class).setup().get());
        cardConfirm();
        assertFalse(host.current.findViewById(R.id.et_phone_auth_phone_no).isShown());
        Activity amount = host.click(R.id.pay_money_auth);
        assertTrue(amount instanceof InputPlayMoneyActivity);
        host.type(R.id.et_withdraw_money, host.server.accounts.deposits.get(CARD).toPlainString());
        host.click(R.id.btn_input_play_money_sure);

        assertEquals("02", user().authState);
        assertTrue(amount.isFinishing());
    }

    @Test
    public void microDepositRefusesAWrongAmount() throws Exception {
        weaklyVerified();
        host.server.accounts.deposits.put(CARD, new BigDecimal("0.37"));
        open(AccountManageActivity.class);
        cardConfirm();
        Activity amount = host.click(R.id.pay_money_auth);

        host.type(R.id.et_withdraw_money, "1.37");
        host.click(R.id.btn_input_play_money_sure);
        assertTrue(shown(amount.getString(R.string.amount_not_big_one)));
        host.type(R.id.et_withdraw_money, "0.73");
        host.click(R.id.btn_input_play_money_sure);
        assertTrue(shown("打款金额不正确"));
        assertEquals("01", user().authState);
        assertFalse(amount.isFinishing());
    }

    @Test
    public void loginCheckInfoIsShownAndSet() throws Exception {
        user().checkInfo = "老虎";
        settings();
        Activity screen = host.click(R.id.setting_verifyinfo);
        assertTrue(screen instanceof SetVerifyInfoActivity);
        assertEquals("老虎", text(R.id.et_old_verifyinfo));

        host.type(R.id.et_new_verifyinfo, "一二三四五六七八九十一");
        host.click(R.id.btn_sure);
        assertTrue(shown(screen.getString(R.string.tv_login_msg_error)));
        assertEquals("老虎", user().checkInfo);

        host.type(R.id.et_new_verifyinfo, "  狮子  ");
        host.click(R.id.btn_sure);

        assertEquals("狮子", user().checkInfo);
        assertTrue(until(screen::isFinishing));
    }

    @Test
    public void logoutFromSettingsAsksThenLeavesTheAccount() throws Exception {
        Activity set = settings();
        host.click(R.id.btn_login_out);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        assertTrue(host.runUntilSettled(10) instanceof MainActivity);
        assertTrue(set.isFinishing());
        assertEquals("no", SharedPrefsStore.getSharedString(set, "ISLOGIN"));
    }

    @Test
    public void smallPasswordFreePaymentsOpenWithALimit() throws Exception {
        Activity screen = open(SmallFreeSecretActivity.class);
        host.click(R.id.little_money_switch);
        host.click(R.id.choose_money);
        shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.money_200).performClick();
        host.type(R.id.little_money_pay_pwd, PAY);
        host.click(R.id.little_money_sure);

        assertEquals("Y", user().misPawSts);
        assertEquals("200", user().misPawTam);
        assertTrue(until(screen::isFinishing));
    }

    @Test
    public void smallPasswordFreePaymentsCloseWithThePayPassword() throws Exception {
        user().misPawSts = "Y";
        user().misPawTam = "300";
        Activity screen = open(SmallFreeSecretActivity.class);
        assertEquals("300" + screen.getString(R.string.yuan), text(R.id.textview2));

        host.click(R.id.little_money_switch);
        Dialog pay = dialog(PasswordDialog.class);
        ((TextView) pay.findViewById(R.id.pay_password)).setText(PAY);
        pay.findViewById(R.id.confirm).performClick();
        host.runUntilSettled(10);

        assertEquals("N", user().misPawSts);
        assertTrue(until(screen::isFinishing));
    }

    @Test
    public void securityQuestionResetsAfterTheRightAnswer() throws Exception {
        user().questionCode = "您母亲的姓名";
        user().answer = "李四";
        settings();
        host.click(R.id.reset_mb_question);
        assertTrue(host.click(R.id.tv_memorize_mb_question) instanceof MemorizeMBRequestionActivity);
        assertEquals("您母亲的姓名?", text(R.id.tv_mb_request));

        host.type(R.id.mb_answer, "李四");
        Activity question = host.click(R.id.next);
        assertTrue(question instanceof RegisterSetQuestionActivity);
        host.type(R.id.editText1, "王五");
        host.click(R.id.btn_activity_register_set_Question_finish);

        assertEquals("王五", user().answer);
        assertEquals(question.getResources().getStringArray(R.array.question)[0], user().questionCode);
    }

    @Test
    public void securityQuestionResetsAfterThePayPasswordAndSms() throws Exception {
        user();
        settings();
        host.click(R.id.reset_mb_question);
        host.click(R.id.tv_non_memorize_mb_question);
        assertTrue(host.click(R.id.tv_check_pay_phone) instanceof CheckPayPWAndPhoneActivity);
        host.click(R.id.btn_phone_send_code);
        host.type(R.id.et_phone_auth_sms_code, host.server.accounts.smsCodes.get(PHONE));
        host.type(R.id.pay_password, PAY);

        assertTrue(host.click(R.id.next) instanceof RegisterSetQuestionActivity);
    }

    @Test
    public void gestureLoginTurnsOffAfterTheLoginPassword() throws Exception {
        host.login(PHONE, PASSWORD);
        AccountStore.saveAccount(host.current, PHONE, "01258", "1");
        Activity set = host.click(R.id.header_btn_lefticon);
        assertTrue(((CheckBox) set.findViewById(R.id.gesture_checkbox)).isChecked());
        host.click(R.id.gesture_checkbox);
        View popup = shadowOf(set.getApplication()).getLatestPopupWindow().getContentView();

        ((TextView) popup.findViewById(R.id.login_password)).setText("wrong999");
        popup.findViewById(R.id.dialog_login_pwd_sure).performClick();
        host.runUntilSettled(10);
        assertTrue(shown("登录密码错误，还可输入4次"));
        assertTrue(AccountStore.loadAccount(set, PHONE) != null);

        ((TextView) popup.findViewById(R.id.login_password)).setText(PASSWORD);
        popup.findViewById(R.id.dialog_login_pwd_sure).performClick();
        host.runUntilSettled(10);
        assertEquals(null, AccountStore.loadAccount(set, PHONE));
        assertFalse(set.findViewById(R.id.update_gesture).isShown());
    }

    @Test
    public void wrongPayPasswordOrSmsCodeIsRefusedAndTheLastTryLocks() throws Exception {
        settings();
        host.click(R.id.reset_mb_question);
        host.click(R.id.tv_non_memorize_mb_question);
        Activity screen = host.click(R.id.tv_check_pay_phone);
        host.click(R.id.btn_phone_send_code);
        String code = host.server.accounts.smsCodes.get(PHONE);

        host.type(R.id.et_phone_auth_sms_code, code);
        host.type(R.id.pay_password, "999999");
        assertEquals(screen, host.click(R.id.next));
        assertTrue(shown("支付密码错误，还可输入4次"));

        host.type(R.id.pay_password, PAY);
        host.type(R.id.et_phone_auth_sms_code, code.equals("000000") ? "111111" : "000000");
        assertEquals(screen, host.click(R.id.next));
        assertTrue(shown("短信验证码错误"));

        user().payTries = 1;
        host.type(R.id.pay_password, "999999");
        host.click(R.id.next);
        host.type(R.id.pay_password, PAY);
        host.type(R.id.et_phone_auth_sms_code, code);
        assertEquals(screen, host.click(R.id.next));
        assertTrue(until(() -> host.shown().stream().filter(
                line -> line.contains(screen.getString(R.string.hz_paypassword_islock))).count() == 2));
    }

    @Test
    public void wrongOrTooLongAnswerKeepsTheQuestion() throws Exception {
        user().questionCode = "您母亲的姓名";
        user().answer = "李四";
        settings();
        host.click(R.id.reset_mb_question);
        Activity screen = host.click(R.id.tv_memorize_mb_question);

        host.type(R.id.mb_answer, "李五");
        assertEquals(screen, host.click(R.id.next));
        assertTrue(shown("密保答案错误"));
        host.type(R.id.mb_answer, "李四李四李四李四李四李");
        assertEquals(screen, host.click(R.id.next));
        assertTrue(shown(screen.getString(R.string.hz_mb_istoolong)));
    }

    @Test
    public void weakRealNameRefusesAnInvalidIdNumber() throws Exception {
        open(AccountManageActivity.class);
        Activity screen = host.click(R.id.rl_auth_state);
        host.type(R.id.tv_weak_authentication_name, "张三");
        host.type(R.id.tv_weak_authentication_id, "110105194912310021");

        assertEquals(screen, host.click(R.id.btn_weak_authentication_next));
        assertTrue(shown(screen.getString(R.string.ERROR_ID_WRONG)));
        assertEquals("00", user().authState);
    }

    @Test
    public void smallPasswordFreePaymentsNeedAnAmountAndTheRightPayPassword() throws Exception {
        Activity screen = open(SmallFreeSecretActivity.class);
        host.click(R.id.little_money_switch);
        host.type(R.id.little_money_pay_pwd, PAY);
        host.click(R.id.little_money_sure);
        assertTrue(shown(screen.getString(R.string.hint_choose_money)));

        host.click(R.id.choose_money);
        shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.money_500).performClick();
        host.type(R.id.little_money_pay_pwd, "654321");
        host.click(R.id.little_money_sure);
        assertTrue(shown("支付密码错误，还可输入4次"));
        assertEquals("N", user().misPawSts);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void balanceWithdrawAsksForRealNameThenGoesOnToWithdraw() throws Exception {
        user().balance = new BigDecimal("1234.5");
        open(MyBalanceActivity.class);
        assertEquals("1,234.50" + host.current.getString(R.string.yuan), text(R.id.activity_my_balance_money));
        host.click(R.id.my_balance_withdraw);
        dialog(VerifyInfoDialog.class).findViewById(R.id.btn_pop_pay_success_goBack).performClick();
        host.runUntilSettled(10);
        host.type(R.id.tv_weak_authentication_name, "张三");
        host.type(R.id.tv_weak_authentication_id, ID_NO);

        host.click(R.id.btn_weak_authentication_next);
        assertEquals("01", user().authState);
        assertTrue(shown("screen WithDrawHasCardActivity"));
    }
}
