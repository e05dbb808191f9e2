package com.ralrinia.mobilepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.ralrinia.mobilepay.activity.email.PrepareTransferImageActivity;
import com.ralrinia.mobilepay.activity.email.TransferImageSuccessActivity;
import com.ralrinia.mobilepay.activity.email.UpdateBindPhoneActivity;
import com.ralrinia.mobilepay.activity.email.UpdatePhoneMBAndPayActivity;
import com.ralrinia.mobilepay.activity.login.LoginActivity;
import com.ralrinia.mobilepay.activity.pwd.FindPayPwdInputActivity;
import com.ralrinia.mobilepay.activity.pwd.InputPwdActivity;
import com.ralrinia.mobilepay.activity.pwd.ResetLoginPwdAuthenticationActivity;
import com.ralrinia.mobilepay.activity.pwd.UpdatePwdActivity;
import com.ralrinia.mobilepay.activity.pwd.UpdatePwdInputTelNumActivity;
import com.ralrinia.mobilepay.fragment.MainActivity;
import com.ralrinia.mobilepay.util.CaptchaHelper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Accounts.Card;
import standin.Accounts.User;
import standin.AppHost;

/** Password, phone and ID-photo jobs, through the real screens and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PwdJobsTest {

    private static final String PHONE = "13800000021";
    private static final String ID_NO = "110101199001011234";
    private static final String CARD_NO = "6222020200112233445";
    private static final String QUESTION = "我的小学名称";
    private final AppHost host;

    public PwdJobsTest() throws Exception {
        host = new AppHost();
    }

    @After
    public void stopServer() {
        host.server.stop();
    }

    private User login() throws Exception {
        host.login(PHONE, "abc12345");
        return host.server.accounts.find(PHONE);
    }

    /** Logs in and opens the settings screen from the wallet's header, as a person does. */
    private User loginToSettings() throws Exception {
        User user = login();
        host.click(R.id.header_btn_lefticon);
        return user;
    }

    /** The success hint stays three seconds before its listener moves on. */
    private Activity afterHint() throws Exception {
        Thread.sleep(3200);
        return host.runUntilSettled(10);
    }

    /** Opens a screen with extras, as the screen before it would. */
    private Activity open(Class<? extends Activity> screen, String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return host.show(Robolectric.buildActivity(screen, intent).setup().get());
    }

    /** Whether the hint with this text has been shown; the hints come one after another. */
    private boolean hinted(String text) throws Exception {
        for (int i = 0; i < 4 && !host.shown().contains("  dialog: " + text); i++) {
            afterHint();
        }
        return host.shown().contains("  dialog: " + text);
    }

    @Test
    public void changeLoginPasswordThenTheNextLoginNeedsTheNewOne() throws Exception {
        User user = loginToSettings();
        host.click(R.id.reset_loginpw);
        host.click(R.id.tv_remember_pwd);
        host.type(R.id.input_old_pwd, "abc12345");
        host.click(R.id.btn_input_old_pwd_next);
        host.type(R.id.pwd_reset_pwd_old, "new12345");
        host.type(R.id.pwd_reset_pwd_new, "new12345");
        host.click(R.id.btn_reset_pwd_sure);

        assertTrue(afterHint() instanceof MainActivity);
        assertEquals("new12345", user.loginPassword);
        assertTrue(host.login(PHONE, "new12345") instanceof MainActivity);
    }

    @Test
    public void changePayPassword() throws Exception {
        User user = loginToSettings();
        host.click(R.id.reset_paypw);
        host.click(R.id.tv_remember_pwd);
        host.type(R.id.input_old_pwd, "123456");
        host.click(R.id.btn_input_old_pwd_next);
        host.type(R.id.pwd_reset_pwd_old, "pay12345");
        host.type(R.id.pwd_reset_pwd_new, "pay12345");
        host.click(R.id.btn_reset_pwd_sure);
        Activity update = host.current;

        afterHint();
        assertTrue(update.isFinishing());
        assertEquals("pay12345", user.payPassword);
    }

    @Test
    public void resetForgottenLoginPasswordFromTheLoginScreenByIdAndSms() throws Exception {
        User user = host.server.accounts.register(PHONE, "abc12345", "123456");
        user.authState = "02";
        user.idNo = ID_NO;
        host.launch();
        host.runUntilSettled(30);
        host.show(Robolectric.buildActivity(LoginActivity.class).setup().get());
        host.click(R.id.tv_findpwd);
        host.type(R.id.input_account_msg, PHONE);
        host.type(R.id.edt_randomCode, CaptchaHelper.getInstance().getCode());
        host.click(R.id.commit);
        host.click(R.id.tv_bkAddTel);
        host.click(R.id.btn_phone_send_code);
        host.type(R.id.hz_ed_reset_input, ID_NO);
        host.type(R.id.et_phone_auth_sms_code, host.server.accounts.smsCodes.get(PHONE));
        host.click(R.id.btn_next);
        host.type(R.id.pwd_reset_pwd_old, "new12345");
        host.type(R.id.pwd_reset_pwd_new, "new12345");
        host.click(R.id.btn_reset_pwd_sure);

        assertTrue(afterHint() instanceof MainActivity);
        assertEquals("new12345", user.loginPassword);
    }

    @Test
    public void resetForgottenPayPasswordByCardAndSms() throws Exception {
        User user = host.server.accounts.register(PHONE, "abc12345", "123456");
        Card card = new Card();
        card.cardNo = CARD_NO;
        user.cards.add(card);
        loginToSettings();
        host.click(R.id.reset_paypw);
        host.click(R.id.tv_forget_pwd);
        host.click(R.id.tv_bkAddTel);
        host.click(R.id.btn_phone_send_code);
        host.type(R.id.hz_ed_reset_input, CARD_NO);
        host.type(R.id.et_phone_auth_sms_code, host.server.accounts.smsCodes.get(PHONE));
        host.click(R.id.btn_next);
        host.type(R.id.pwd_reset_pwd_old, "pay12345");
        host.type(R.id.pwd_reset_pwd_new, "pay12345");
        host.click(R.id.btn_reset_pwd_sure);
        Activity update = host.current;

        afterHint();
        assertTrue(update instanceof UpdatePwdActivity && update.isFinishing());
        assertEquals("pay12345", user.payPassword);
    }

    @Test
    public void changeBoundPhoneWithCodesToTheOldAndTheNewPhone() throws Exception {
        User user = loginToSettings();
        host.click(R.id.update_bindphone);
        host.click(R.id.tv_receive_code);
        host.click(R.id.btn_phone_send_code);
        host.type(R.id.et_phone_auth_sms_code, host.server.accounts.smsCodes.get(PHONE));
        host.click(R.id.next);
        host.type(R.id.register_tel, "13900000022");
        host.click(R.id.btn_phone_auth_send_code);
        host.type(R.id.et_phone_auth_sms_code, host.server.accounts.smsCodes.get("13900000022"));
        host.click(R.id.next);

        Activity login = afterHint();
        assertTrue(login instanceof LoginActivity);
        assertEquals("13900000022", ((TextView) login.findViewById(R.id.login_tel)).getText().toString());
        assertEquals("13900000022", user.bindPhone);
        assertEquals(user, host.server.accounts.find("13900000022"));
    }

    @Test
    public void changeBoundPhoneWithoutTheOldPhoneByCardAndPayPassword() throws Exception {
        User user = host.server.accounts.register(PHONE, "abc12345", "pay12345");
        Card card = new Card();
        card.cardNo = CARD_NO;
        user.cards.add(card);
        loginToSettings();
        host.click(R.id.update_bindphone);
        host.click(R.id.tv_no_receive_code);
        host.click(R.id.tv_check_bankandpay);
        host.type(R.id.bank_card, CARD_NO);
        host.type(R.id.pay_password, "pay54321");
        host.click(R.id.next);
        assertTrue(hinted("支付密码错误，还可输入4次"));
        host.type(R.id.pay_password, "pay12345");

        assertTrue(host.click(R.id.next) instanceof UpdateBindPhoneActivity);
    }

    @Test
    public void uploadIdPhotosThenTheIdDate() throws Exception {
        User user = host.server.accounts.register(PHONE, "abc12345", "123456");
        host.login(PHONE, "abc12345");
        ArrayList<String> images = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            File image = File.createTempFile("idphoto", ".jpg");
            Files.write(image.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) i});
            images.add(image.getPath());
        }
        Intent intent = new Intent().putStringArrayListExtra("IMAGES", images);
        host.show(Robolectric.buildActivity(PrepareTransferImageActivity.class, intent).setup().get());
        host.click(R.id.id_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2030, 0, 31);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.click(R.id.btn_confirm);

        assertTrue(afterHint() instanceof TransferImageSuccessActivity);
        assertEquals(3, user.images.size());
        assertTrue(Arrays.equals(new byte[] {(byte) 0xFF, (byte) 0xD8, 2}, user.images.get(user.userNo + "2.jpg")));
        assertEquals("20300131", user.idDate);
    }

    @Test
    public void oldPasswordMustBeRightAndLocksAfterTheLastTry() throws Exception {
        User user = login();
        open(InputPwdActivity.class, "OPER_PW_TYPE", "LOGIN_PASSWORD");
        host.type(R.id.input_old_pwd, "abc54321");
        host.click(R.id.btn_input_old_pwd_next);
        assertEquals(4, user.loginTries);
        user.loginTries = 1;
        host.type(R.id.input_old_pwd, "abc54321");
        host.click(R.id.btn_input_old_pwd_next);

        assertTrue(host.current instanceof InputPwdActivity);
        assertTrue(hinted("登录密码错误，还可输入4次"));
        assertTrue(hinted(host.current.getString(R.string.hz_loginpassword_islock)));
        assertFalse(((InputPwdActivity) host.current).loadingDialog.isShowing());
        assertEquals("abc12345", user.loginPassword);
    }

    @Test
    public void newPasswordMustBeLongMixedAndTypedTwiceTheSame() throws Exception {
        User user = login();
        Activity update = open(UpdatePwdActivity.class, "OPER_PW_TYPE", "LOGIN_PASSWORD",
                "COME", "COME_LOGINPWD_REMEMBER", "PAY_PASSWORD", "");
        String[][] cases = {{"new12345", "new54321"}, {"new123", "new123"}, {"newpassword", "newpassword"}};
        for (String[] each : cases) {
            host.type(R.id.pwd_reset_pwd_old, each[0]);
            host.type(R.id.pwd_reset_pwd_new, each[1]);
            host.click(R.id.btn_reset_pwd_sure);
            assertEquals("", ((TextView) update.findViewById(R.id.pwd_reset_pwd_new)).getText().toString());
        }

        for (int message : new int[] {R.string.ERROR_PWD_MATCH, R.string.ERROR_NEW_PASS_LENGTH, R.string.ERROR_PWD_ILLEGAL}) {
            assertTrue(hinted(update.getString(message)));
        }
        assertEquals("abc12345", user.loginPassword);
    }

    @Test
    public void newPhoneMustDifferAndItsCodeBeRight() throws Exception {
        User user = login();
        Activity update = open(UpdateBindPhoneActivity.class, "UPDATE_PHONE_COME", "RECEIVE");
        host.type(R.id.register_tel, PHONE);
        host.click(R.id.btn_phone_auth_send_code);
        assertTrue(hinted("手机号不能与原手机号相同"));
        host.type(R.id.register_tel, "13900000022");
        host.click(R.id.btn_phone_auth_send_code);
        host.type(R.id.et_phone_auth_sms_code, "9" + host.server.accounts.smsCodes.get("13900000022"));
        host.click(R.id.next);

        assertTrue(hinted("短信验证码错误"));
        assertEquals("", ((TextView) update.findViewById(R.id.et_phone_auth_sms_code)).getText().toString());
        assertTrue(update.findViewById(R.id.btn_phone_auth_send_code).isClickable());
        assertEquals(PHONE, user.bindPhone);
    }

    @Test
    public void resetForgottenPayPasswordBySecurityAnswerAndSms() throws Exception {
        User user = host.server.accounts.register(PHONE, "abc12345", "123456");
        user.questionCode = QUESTION;
        user.answer = "实验小学";
        host.login(PHONE, "abc12345");
        Activity auth = open(ResetLoginPwdAuthenticationActivity.class, "OPER_PW_TYPE", "PAY_PASSWORD");
        host.runUntilSettled(10);
        assertEquals(QUESTION + "?", ((TextView) auth.findViewById(R.id.mb_request)).getText().toString());
        host.click(R.id.btn_phone_send_code);
        host.type(R.id.mb_answer, "实验小学");
        host.type(R.id.et_phone_auth_sms_code, host.server.accounts.smsCodes.get(PHONE));
        host.click(R.id.btn_next);
        host.type(R.id.pwd_reset_pwd_old, "pay12345");
        host.type(R.id.pwd_reset_pwd_new, "pay12345");
        host.click(R.id.btn_reset_pwd_sure);

        afterHint();
        assertEquals("pay12345", user.payPassword);
    }

    @Test
    public void findPayPasswordAsksTheUsersQuestionThenGoesOnToThePhone() throws Exception {
        User user = host.server.accounts.register(PHONE, "abc12345", "123456");
        user.questionCode = QUESTION;
        user.answer = "实验小学";
        host.login(PHONE, "abc12345");
        Activity find = open(FindPayPwdInputActivity.class, "USRID", user.userId, "USRNO", user.userNo);
        host.runUntilSettled(10);
        assertEquals(QUESTION, ((TextView) find.findViewById(R.id.textView_question)).getText().toString());
        host.type(R.id.edt_solutions, "实验小学");

        assertTrue(host.click(R.id.next) instanceof UpdatePwdInputTelNumActivity);
    }

    @Test
    public void changeBoundPhoneWithoutTheOldPhoneBySecurityAnswerAndPayPassword() throws Exception {
        User user = host.server.accounts.register(PHONE, "abc12345", "pay12345");
        user.questionCode = QUESTION;
        user.answer = "实验小学";
        host.login(PHONE, "abc12345");
        open(UpdatePhoneMBAndPayActivity.class, "UPDATE_PHONE_COME", "NO_RECEIVE");
        host.runUntilSettled(10);
        host.type(R.id.mb_answer, "第一小学");
        host.type(R.id.pay_password, "pay12345");
        host.click(R.id.next);
        assertTrue(hinted("密保答案错误"));
        host.type(R.id.mb_answer, "实验小学");
        host.type(R.id.pay_password, "pay12345");

        assertTrue(host.click(R.id.next) instanceof UpdateBindPhoneActivity);
    }
}
