package com.ralrinia.mobilepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrinia.mobilepay.activity.cards.BankCardsActivity;
import com.ralrinia.mobilepay.activity.cards.BankLogoActivity;
import com.ralrinia.mobilepay.activity.cards.ReservePhoneAuthenticationActivity;
import com.ralrinia.mobilepay.activity.pay.QuickPayActivity;
import com.ralrinia.mobilepay.activity.payment.PaymentCenterAct;
import com.ralrinia.mobilepay.activity.payment.PaymentResultAct;
import com.ralrinia.mobilepay.activity.recharge.ReChargePhoneAuthenticationActivity;
import com.ralrinia.mobilepay.activity.recharge.RechargeCardsActivity;
import com.ralrinia.mobilepay.activity.recharge.RechargeHasCardActivity;
import com.ralrinia.mobilepay.activity.recharge.RechargeInputMoneyActivity;
import com.ralrinia.mobilepay.activity.result.ResultPayActivity;
import com.ralrinia.mobilepay.activity.withdraw.WithDrawHasCardActivity;
import com.ralrinia.mobilepay.activity.withdraw.WithDrawResultActivity;
import com.ralrinia.mobilepay.activity.withdraw.WithdrawCardsActivity;
import com.ralrinia.mobilepay.activity.withdraw.WithdrawCheckActivity;
import com.ralrinia.mobilepay.activity.withdraw.WithdrawInputMoneyActivity;
import com.ralrinia.mobilepay.activity.withdraw.WithdrawMsgActivity;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Accounts;
import standin.AppHost;
import standin.StandInServer;

/** Bank cards, recharge, withdrawal and payment, through the app's screens and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CardsJobsTest {

    private static final String PHONE = "13800000021";
    private static final String CARD = "6222020000000001234";

    private final AppHost host;
    private final Accounts.User user;

    public CardsJobsTest() throws Exception {
        host = new AppHost();
        user = host.server.accounts.register(PHONE, "abc12345", "123456");
        user.userName = "张三";
        user.idNo = "110101199001011234";
        user.authState = "02";
        user.balance = new BigDecimal("500.00");
    }

    @After
    public void stopServer() {
        host.server.stop();
    }

    /** Logs in and opens the settings tab. */
    private Activity settings() throws Exception {
        Activity main = host.login(PHONE, "abc12345");
        main.findViewById(R.id.set_linearlayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** A bound ICBC debit card whose bank phone is 13900000001. */
    private void bound() {
        Accounts.Card card = new Accounts.Card();
        card.protocolNo = "P1";
        card.bankNo = "ICBC";
        card.bankName = "工商银行";
        card.cardNo = CARD;
        card.phone = "13900000001";
        user.cards.add(card);
    }

    /** Types into the field of the latest dialog that has it and clicks its button. */
    private void dialog(int field, String text, int button) throws Exception {
        Dialog dialog = null;
        for (Dialog each : ShadowDialog.getShownDialogs()) {
            dialog = each.isShowing() && each.findViewById(field) != null ? each : dialog;
        }
        ((TextView) dialog.findViewById(field)).setText(text);
        dialog.findViewById(button).performClick();
        host.runUntilSettled(30);
    }

    /** Types the pay password into the shown popup and confirms. */
    private void popup(String password) throws Exception {
        View popup = shadowOf(host.current.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) popup.findViewById(R.id.pay_password)).setText(password);
        popup.findViewById(R.id.confirm).performClick();
        host.runUntilSettled(30);
    }

    private boolean popupShows(String text) {
        return AppHost.texts(shadowOf(host.current.getApplication()).getLatestPopupWindow().getContentView()).contains(text);
    }

    private boolean shown(String text) {
        return host.shown().stream().anyMatch(line -> line.contains(text));
    }

    /** Withdraws the amount to the bound card from the settings tab with the pay password. */
    private Activity withdraw(String amount, String password) throws Exception {
        settings();
        host.click(R.id.btn_transfer);
        host.type(R.id.et_withdraw_money, amount);
        host.click(R.id.btn_withdraw_has_card_sure);
        dialog(R.id.pay_password, password, R.id.confirm);
        return host.current;
    }

    private boolean onScreen(String text) {
        return AppHost.texts(host.current.getWindow().getDecorView()).contains(text);
    }

    /** Opens a card-list screen with the extras its code reads, and lets its card query come back. */
    private ListView cardList(Class<? extends Activity> type, Intent intent, int list) throws Exception {
        intent.putExtra("USRNO", user.userNo).putExtra("USRID", user.userId);
        host.show(Robolectric.buildActivity(type, intent).setup().get());
        host.runUntilSettled(10);
        assertFalse(onScreen("您还未绑定储蓄卡"));
        assertTrue(onScreen("工商银行") && onScreen("（尾号1234储蓄卡"));
        return host.current.findViewById(list);
    }

    @Test
    public void bindACardFromTheCardList() throws Exception {
        settings();
        host.click(R.id.fl_b_card);
        host.click(R.id.iv_common_title_right);
        host.type(R.id.et_bank_card, CARD);
        Activity reserve = host.click(R.id.btn_add_card_next);
        assertTrue(reserve instanceof ReservePhoneAuthenticationActivity);

        host.type(R.id.et_phone_auth_phone_no, "13900000001");
        host.click(R.id.btn_phone_auth_send_code);
        host.type(R.id.et_phone_auth_sms_code, host.server.accounts.smsCodes.get("13900000001"));
        host.click(R.id.btn_phone_auth_sure);

        assertEquals(1, user.cards.size());
        assertEquals("工商银行", user.cards.get(0).bankName);
        Activity list = host.show(Robolectric.buildActivity(BankCardsActivity.class).setup().get());
        host.runUntilSettled(10);
        assertTrue(AppHost.texts(list.getWindow().getDecorView()).contains("工商银行"));
    }

    @Test
    public void deleteACardChosenAgainAfterCancelling() throws Exception {
        bound();
        settings();
        BankCardsActivity list = (BankCardsActivity) host.click(R.id.fl_b_card);
        ListView cards = list.findViewById(R.id.list_card1);
        cards.getAdapter().getView(0, null, cards).findViewById(R.id.item_right).performClick();
        shadowOf(list.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.dialog_payment_pwd_cancel).performClick();
        cards.getAdapter().getView(0, null, cards).findViewById(R.id.item_right).performClick();
        popup("123456");

        assertTrue(user.cards.isEmpty());
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_nodata).getVisibility());
    }

    @Test
    public void bankPickerOpenedWithoutExtrasAsksForTheBanksAsTheLoggedInUser() throws Exception {
        host.login(PHONE, "abc12345");
        String[] asker = new String[1];
        host.server.register("appQueryBanksIn", request -> {
            asker[0] = request.header.optString("LOGIN_NAME");
            return StandInServer.ok(new JSONObject().put("BANK_LIST", new JSONArray()));
        });
        host.show(Robolectric.buildActivity(BankLogoActivity.class).setup().get());
        host.runUntilSettled(10);

        assertEquals(PHONE, asker[0]);
    }

    @Test
    public void rechargeFromABoundCardWithPayPasswordAndSmsCode() throws Exception {
        bound();
        settings();
        assertTrue(host.click(R.id.btn_recharge) instanceof RechargeHasCardActivity);
        host.type(R.id.et_recharge_hasCard_money, "10000");
        host.click(R.id.btn_recharge_hasCard_next);
        dialog(R.id.pay_password, "123456", R.id.confirm);
        dialog(R.id.sms_code, host.server.accounts.smsCodes.get("13900000001"), R.id.dialog_login_pwd_sure);

        assertTrue(popupShows("充值成功"));
        assertEquals(new BigDecimal("10500.00"), user.balance);
        assertEquals("4", user.orders.get(0).ordTyp);
        assertEquals(new BigDecimal("10000"), user.orders.get(0).amount);
    }

    @Test
    public void rechargeWithANewDebitCardBindsIt() throws Exception {
        settings();
        host.click(R.id.btn_recharge);
        host.type(R.id.et_recharge_no_card_money, "100");
        host.type(R.id.et_recharge_no_card_cardNo, CARD);
        host.click(R.id.btn_recharge_noCard_next);
        host.type(R.id.et_recharge_phone_input, "13900000002");
        host.click(R.id.btn_recharge_next);
        Thread.sleep(3000);
        assertTrue(host.runUntilSettled(30) instanceof ReChargePhoneAuthenticationActivity);
        host.type(R.id.et_recharge_getSmsCode_code, host.server.accounts.smsCodes.get("13900000002"));
        host.click(R.id.btn_recharge_getSmsCode_sure);
        popup("123456");

        assertTrue(popupShows("充值成功"));
        assertEquals(new BigDecimal("600.00"), user.balance);
        assertEquals("13900000002", user.cards.get(0).phone);
        assertEquals("4", user.orders.get(0).ordTyp);
    }

    @Test
    public void rechargeThroughThePlugInCardList() throws Exception {
        bound();
        host.login(PHONE, "abc12345");
        ListView cards = cardList(RechargeCardsActivity.class, new Intent(), R.id.list_debit_card);
        assertTrue(onScreen("使用其他银行卡充值"));
        assertEquals(1, cards.getCount());
        cards.performItemClick(null, 0, 0);
        assertTrue(host.runUntilSettled(10) instanceof RechargeInputMoneyActivity);
        assertTrue(onScreen("工商银行储蓄卡1234）"));
        host.type(R.id.input_recharge_money, "-12.50");
        host.type(R.id.login_password, "123456");
        assertTrue(host.click(R.id.btn_recharge_next) instanceof RechargeInputMoneyActivity);
        assertTrue(host.shown().contains("  dialog: 金额格式不正确"));
        assertTrue(user.orders.isEmpty());
        host.type(R.id.input_recharge_money, "12.50");
        host.type(R.id.login_password, "123456");

        assertTrue(host.click(R.id.btn_recharge_next) instanceof ResultPayActivity);
        assertEquals(new BigDecimal("512.50"), user.balance);
        assertEquals("4", user.orders.get(0).ordTyp);
    }

    @Test
    public void withdrawThroughThePlugInCardList() throws Exception {
        bound();
        ListView cards = cardList(WithdrawCardsActivity.class, new Intent(), R.id.list_card);
        assertEquals(1, cards.getCount());
        cards.performItemClick(null, 0, 0);
        assertTrue(host.runUntilSettled(10) instanceof WithdrawInputMoneyActivity);
        assertTrue(host.click(R.id.btn_withdraw_next) instanceof WithdrawInputMoneyActivity);
        assertTrue(host.shown().contains("  dialog: 请输入金额"));
        host.type(R.id.input_withdraw_money, "77.70");

        Activity msg = host.click(R.id.btn_withdraw_next);
        assertTrue(msg instanceof WithdrawMsgActivity);
        assertEquals("77.70元", ((TextView) msg.findViewById(R.id.text_withdraw_money2)).getText().toString());
        assertEquals("P1", msg.getIntent().getStringExtra("AGRNO"));
        assertEquals("1234", msg.getIntent().getStringExtra("CRDNOLAST"));
    }

    @Test
    public void withdrawCheckOpensTheScreenOfTheBoundCard() throws Exception {
        bound();
        host.login(PHONE, "abc12345");
        host.show(Robolectric.buildActivity(WithdrawCheckActivity.class).setup().get());

        assertTrue(host.runUntilSettled(10) instanceof WithDrawHasCardActivity);
        assertTrue(onScreen("工商银行储蓄卡(1234)"));
    }

    @Test
    public void quickPayListsTheBoundDebitCards() throws Exception {
        bound();
        ListView cards = cardList(QuickPayActivity.class, new Intent().putExtra("pay", "30.00").putExtra("goods", "话费"),
                R.id.list_quick_pay_cards);

        assertEquals(1, cards.getCount());
        assertTrue(onScreen("30.00") && onScreen("话费"));
    }

    @Test
    public void withdrawToTheBoundCard() throws Exception {
        bound();
        Activity result = withdraw("200", "123456");

        assertTrue(result instanceof WithDrawResultActivity);
        assertEquals(new BigDecimal("300.00"), user.balance);
        assertEquals("2", user.orders.get(0).ordTyp);
        assertTrue(AppHost.texts(result.getWindow().getDecorView()).stream().anyMatch(text -> text.contains("200")));
    }

    @Test
    public void withdrawScreenShowsTheCardAndItsLimits() throws Exception {
        bound();
        settings();
        WithDrawHasCardActivity screen = (WithDrawHasCardActivity) host.click(R.id.btn_transfer);

        assertEquals("限额:单笔50,000.00元  单日200,000.00元",
                ((TextView) screen.findViewById(R.id.tv_withdraw_xiane)).getText().toString());
        assertEquals("工商银行储蓄卡(1234)", ((TextView) screen.findViewById(R.id.tv_withdraw_cards)).getText().toString());
    }

    @Test
    public void payForAFinanceProductFromTheBalance() throws Exception {
        host.login(PHONE, "abc12345");
        Intent intent = new Intent().putExtra("PRODUCT_ID", "F01").putExtra("transfer_money", "300")
                .putExtra("FINANCE_TITLE", "稳盈1号");
        host.show(Robolectric.buildActivity(PaymentCenterAct.class, intent).setup().get());
        host.click(R.id.btn_confirm_pay);
        dialog(R.id.pay_password, "123456", R.id.dialog_pay_pwd_sure);

        assertTrue(host.current instanceof PaymentResultAct);
        assertEquals(new BigDecimal("200.00"), user.balance);
        assertTrue(shown("购买稳盈1号  300.00元"));
    }

    @Test
    public void bindingRefusesCreditCardsAndAWrongSmsCode() throws Exception {
        settings();
        host.click(R.id.fl_b_card);
        host.click(R.id.iv_common_title_right);
        host.type(R.id.et_bank_card, "4392250000000001");
        host.click(R.id.btn_add_card_next);
        assertTrue(shown("暂不支持添加信用卡"));

        host.type(R.id.et_bank_card, CARD);
        host.click(R.id.btn_add_card_next);
        host.type(R.id.et_phone_auth_phone_no, "13900000001");
        host.click(R.id.btn_phone_auth_send_code);
        String code = host.server.accounts.smsCodes.get("13900000001");
        host.type(R.id.et_phone_auth_sms_code, code.equals("000000") ? "000001" : "000000");
        host.click(R.id.btn_phone_auth_sure);

        assertTrue(shown("短信验证码错误"));
        assertTrue(user.cards.isEmpty());
    }

    @Test
    public void wrongPayPasswordRefusesTheWithdrawalAndOffersARetry() throws Exception {
        bound();
        withdraw("200", "654321");

        View popup = shadowOf(host.current.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(AppHost.texts(popup).contains("支付密码错误，还可输入4次"));
        assertEquals(new BigDecimal("500.00"), user.balance);
        assertTrue(user.orders.isEmpty());
    }

    @Test
    public void withdrawalAndPaymentBeyondTheBalanceAreRefused() throws Exception {
        bound();
        settings();
        host.click(R.id.btn_transfer);
        user.balance = new BigDecimal("100.00");
        host.type(R.id.et_withdraw_money, "200");
        host.click(R.id.btn_withdraw_has_card_sure);
        dialog(R.id.pay_password, "123456", R.id.confirm);
        assertTrue(shown("账户余额不足"));

        Intent intent = new Intent().putExtra("PRODUCT_ID", "F01").putExtra("transfer_money", "300");
        host.show(Robolectric.buildActivity(PaymentCenterAct.class, intent).setup().get());
        host.click(R.id.btn_confirm_pay);
        dialog(R.id.pay_password, "123456", R.id.dialog_pay_pwd_sure);

        assertTrue(host.current instanceof PaymentCenterAct);
        assertEquals(new BigDecimal("100.00"), user.balance);
        assertTrue(user.orders.isEmpty());
    }
}
