package com.ralrinia.mobilepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralrinia.mobilepay.activity.authentication.WeakRealNameAuthenticationActivity;
import com.ralrinia.mobilepay.activity.msg.LimitMsgActivity;
import com.ralrinia.mobilepay.activity.register.RegisterInputPhoneActivity;
import com.ralrinia.mobilepay.activity.transfer.TransferToAccountConfirmAct;
import com.ralrinia.mobilepay.activity.transfer.TransferToAccountInputAct;
import com.ralrinia.mobilepay.activity.transfer.TransferToAccountInputActivity;
import com.ralrinia.mobilepay.activity.transfer.TransferToAccountResultAct;
import com.ralrinia.mobilepay.activity.transfer.TransferToBankCardInputAct;
import com.ralrinia.mobilepay.activity.transfer.TransferToBankCardInputActivity;
import com.ralrinia.mobilepay.activity.transfer.TransferToBankCardMsgActivity;
import com.ralrinia.mobilepay.activity.transfer.TransferToBankCardResult;
import com.ralrinia.mobilepay.activity.version.AboutUsActivity;
import com.ralrinia.mobilepay.constant.AppConstants;
import com.ralrinia.mobilepay.pro.ProhtmlActivity;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.AppHost;
import standin.Accounts;
import standin.Accounts.User;

/** Transfers to a wallet account or a bank card, the contacts, limits, About and protocol pages. */
@RunWith(RobolectricTestRunner.class)
public class TransferJobsTest {

    private static final String PHONE = "13800000041";
    private static final String PAYEE = "13800000042";

    private final AppHost host;
    private final User user;
    private final User payee;

    public TransferJobsTest() throws Exception {
        host = new AppHost();
        user = host.server.accounts.register(PHONE, "abc12345", "123456");
        user.authState = "02";
        user.userName = "张三";
        user.balance = new BigDecimal("100.00");
        payee = host.server.accounts.register(PAYEE, "abc12345", "654321");
        payee.userName = "李四";
    }

    @After
    public void stopServer() {
        host.server.stop();
    }

    @Test
    public void transferToAWalletAccountMovesTheMoney() throws Exception {
        host.login(PHONE, "abc12345");
        host.click(R.id.user_transfer);
        host.click(R.id.tv_transfer_toAccount);
        host.type(R.id.to_account, PAYEE);
        host.click(R.id.next);
        type(R.id.transfer_amount, "30");
        type(R.id.transfer_des, "房租");
        host.click(R.id.btn_confirm);
        payPassword("123456");
        Activity result = smsCode();

        assertTrue(result instanceof TransferToAccountResultAct);
        assertEquals(new BigDecimal("70.00"), user.balance);
        assertEquals(new BigDecimal("30.00"), payee.balance.setScale(2));
        assertEquals(PAYEE, user.orders.get(0).counterpart);
        assertTrue(payee.orders.get(0).received);
        assertEquals(PAYEE, user.payees.get(0).loginName);
        assertTrue(AppHost.texts(result.getWindow().getDecorView()).contains("房租"));
    }

    @Test
    public void anUnverifiedUserIsSentToRealNameAuthenticationFirst() throws Exception {
        user.authState = "00";
        host.login(PHONE, "abc12345");
        host.click(R.id.user_transfer);
        host.current.findViewById(R.id.tv_transfer_toAccount).performClick();
        Dialog ask = dialogWith(R.id.btn_pop_pay_success_goBack);
        assertTrue(AppHost.texts(ask.getWindow().getDecorView()).contains("您还未实名认证，是否立即认证？"));
        ask.findViewById(R.id.btn_pop_pay_success_goBack).performClick();

        assertTrue(host.runUntilSettled(30) instanceof WeakRealNameAuthenticationActivity);
    }

    @Test
    public void payeeLookupRefusesAnUnknownAccountAndOneself() throws Exception {
        host.login(PHONE, "abc12345");
        host.show(Robolectric.buildActivity(TransferToAccountInputAct.class).setup().get());
        host.type(R.id.to_account, "13800000049");
        host.click(R.id.next);
        host.type(R.id.to_account, PHONE);
        host.click(R.id.next);

        assertTrue(host.shown().contains("  dialog: 用户名不存在"));
        assertTrue(host.shown().contains("  dialog: 不能向自己转账"));
        assertTrue(host.current instanceof TransferToAccountInputAct);
    }

    @Test
    public void confirmRefusesAnAmountOverTheBalanceAndAWrongPayPassword() throws Exception {
        host.login(PHONE, "abc12345");
        Intent intent = new Intent().putExtra("USER_ID", PAYEE).putExtra("USER_NO", payee.userNo).putExtra("USER_NAME", "李四");
        host.show(Robolectric.buildActivity(TransferToAccountConfirmAct.class, intent).setup().get());
        type(R.id.transfer_amount, "150");
        host.click(R.id.btn_confirm);
        assertTrue(host.shown().contains("  dialog: 转账金额不能大于账户余额"));

        type(R.id.transfer_amount, "30");
        host.click(R.id.btn_confirm);
        payPassword("111111");

        PopupWindow popup = shadowOf(host.current.getApplication()).getLatestPopupWindow();
        assertTrue(AppHost.texts(popup.getContentView()).contains("支付密码错误，还可输入4次"));
        assertEquals(new BigDecimal("100.00"), user.balance);
        assertTrue(payee.orders.isEmpty());
    }

    @Test
    public void contactsOpenTheHistoryAndTransferAgain() throws Exception {
        user.payees.add(contact(PAYEE));
        host.server.accounts.addOrder(user, Accounts.TRANSFER, new BigDecimal("5"), Accounts.SUCCESS, PAYEE).remark = "午饭";
        Activity contacts = contacts();
        ListView list = contacts.findViewById(R.id.contacts_listview);
        assertTrue(AppHost.texts(list).containsAll(Arrays.asList("李四", PAYEE)));

        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity history = host.runUntilSettled(30);
        assertTrue(AppHost.texts(history.getWindow().getDecorView()).contains("午饭"));
        type(R.id.input_transfer_amount, "12.5");
        host.click(R.id.transfer_btn);
        payPassword("123456");
        smsCode();

        assertEquals(new BigDecimal("87.50"), user.balance);
        assertEquals(2, ((ListView) history.findViewById(R.id.transfer_account_list)).getAdapter().getCount());
    }

    @Test
    public void deleteAContact() throws Exception {
        user.payees.add(contact(PAYEE));
        Activity contacts = contacts();
        ListView list = contacts.findViewById(R.id.contacts_listview);
        list.getChildAt(0).findViewById(R.id.item_right).performClick();
        shadowOf(contacts.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.hintmessage_btn_sure).performClick();
        host.runUntilSettled(30);

        assertTrue(user.payees.isEmpty());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void addAContactFoundByPhone() throws Exception {
        contacts();
        host.click(R.id.iv_common_title_right);
        host.type(R.id.act_add_contacts_edittext, PAYEE);
        Activity detail = host.click(R.id.contacts_search);
        assertTrue(AppHost.texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("李四", "1*********2")));
        host.click(R.id.add_contact);

        assertEquals(PAYEE, user.payees.get(0).loginName);
    }

    @Test
    public void transferToABankCardPaysOut() throws Exception {
        host.login(PHONE, "abc12345");
        host.click(R.id.user_transfer);
        host.click(R.id.tv_transfer_toCard);
        type(R.id.input_receiver_name, "王五");
        type(R.id.edt_bankno, "6222020000001234");
        type(R.id.input_transfer_money, "25");
        host.click(R.id.ly_transferToBank_bankSelect);
        host.click(R.id.btn_transfer_next);
        host.click(R.id.btn_confirm);
        payPassword("123456");
        Activity result = smsCode();

        assertTrue(result instanceof TransferToBankCardResult);
        assertEquals(new BigDecimal("75.00"), user.balance);
        assertEquals("王五", user.payees.get(0).userName);
        assertTrue(((TextView) result.findViewById(R.id.hz_pay_success_expecttime_tx)).getText().toString().endsWith("前到账"));
    }

    @Test
    public void cardTransferInputHandsTheTypedAmountOn() throws Exception {
        Intent intent = new Intent().putExtra("USRID", user.userId).putExtra("USRNO", user.userNo).putExtra("DRW_BAL", "100.00")
                .putExtra("TRNAME", "李四").putExtra("TRCRDNO", "6222020000000005678").putExtra("TRBNKNO", "icbc");
        host.show(Robolectric.buildActivity(TransferToBankCardInputActivity.class, intent).setup().get());
        host.type(R.id.input_transfer_money, "30.5");

        Activity msg = host.click(R.id.btn_transfer_next);
        assertTrue(msg instanceof TransferToBankCardMsgActivity);
        assertTrue(AppHost.texts(msg.getWindow().getDecorView()).contains("转账金额：30.5"));
    }

    @Test
    public void accountTransferInputConfirmsThePayeeAndHandsTheTypedAmountOn() throws Exception {
        Intent intent = new Intent().putExtra("DRW_BAL", "100.00").putExtra("TRNAME", "李四").putExtra("TRNO", PAYEE);
        host.show(Robolectric.buildActivity(TransferToAccountInputActivity.class, intent).setup().get());
        host.type(R.id.input_transfer_money, "30");
        host.current.findViewById(R.id.btn_transfer_next).performClick();

        PopupWindow popup = shadowOf(host.current.getApplication()).getLatestPopupWindow();
        assertTrue(AppHost.texts(popup.getContentView()).contains("账户：李四"));
        popup.getContentView().findViewById(R.id.btn_transfer_make_sure).performClick();
        assertEquals("30", shadowOf(host.current.getApplication()).getNextStartedActivity().getStringExtra("TRMONEY"));
    }

    @Test
    public void cardTransferRefusesACreditCard() throws Exception {
        host.login(PHONE, "abc12345");
        host.show(Robolectric.buildActivity(TransferToBankCardInputAct.class).setup().get());
        type(R.id.edt_bankno, "4392250000001234");
        host.click(R.id.ly_transferToBank_bankSelect);

        assertTrue(host.shown().contains("  dialog: 暂不支持转账到信用卡"));
    }

    @Test
    public void hubListsThePayeesAndASavedCardTakesTheAmount() throws Exception {
        user.payees.add(contact(PAYEE));
        Accounts.Payee card = contact("");
        card.cardNo = "6222020000005678";
        card.bankNo = "ICBC";
        card.bankName = "工商银行";
        card.userName = "王五";
        user.payees.add(card);
        host.login(PHONE, "abc12345");
        Activity hub = host.click(R.id.user_transfer);
        ListView list = hub.findViewById(R.id.transfer_list);
        assertTrue(AppHost.texts(list).containsAll(Arrays.asList("李四", PAYEE, "王五", "工商银行(5678)")));

        list.performItemClick(list.getChildAt(1), 1, 1);
        host.runUntilSettled(30);
        type(R.id.input_transfer_money, "20");
        Activity two = host.click(R.id.btn_transfer_next);

        assertTrue(AppHost.texts(two.getWindow().getDecorView()).containsAll(Arrays.asList("王五", "工商银行(5678)", "20.00")));
    }

    @Test
    public void limitsListTheBanksLimits() throws Exception {
        host.login(PHONE, "abc12345");
        Intent intent = new Intent().putExtra("BANK_NO", "ICBC").putExtra("BANK_CARD_4", "1234");
        Activity limits = host.show(Robolectric.buildActivity(LimitMsgActivity.class, intent).setup().get());
        host.runUntilSettled(30);

        ListView list = limits.findViewById(R.id.act_limitmsg_listview);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(AppHost.texts(list).toString().contains("工商银行, 尾号(1234) 储蓄卡, 单笔限额 50000.00"));
    }

    @Test
    public void aboutChecksTheVersion() throws Exception {
        host.launch();
        host.runUntilSettled(30);
        host.show(Robolectric.buildActivity(AboutUsActivity.class).setup().get());
        host.click(R.id.btn_check_ver);
        host.server.appVersion = "9.9";
        host.click(R.id.btn_check_ver);

        assertTrue(host.shown().contains("  dialog: 版本更新 | 当前已是最新版本 | 确定"));
        assertTrue(host.shown().contains("  dialog: 版本更新 | 发现新版本，是否立即更新？ | 确定 | 取消"));
    }

    @Test
    public void protocolPagesLoadTheirDocuments() throws Exception {
        host.show(Robolectric.buildActivity(RegisterInputPhoneActivity.class).setup().get());
        Activity page = host.click(R.id.tv_activity_register_htmlProtocolActivity);
        assertTrue(AppHost.texts(page.getWindow().getDecorView()).contains("用户服务协议"));
        assertEquals(AppConstants.protocolRegisterUrl, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        Intent intent = new Intent().putExtra("PROTYPE", "3").putExtra("HetongNo", "HT-0042").putExtra("Amount", "1000")
                .putExtra("InterestBegin", "Mon Jan 01 00:00:00 CST 2024").putExtra("InterestEnd", "Tue Dec 31 00:00:00 CST 2024");
        page = host.show(Robolectric.buildActivity(ProhtmlActivity.class, intent).setup().get());
        String contract = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(contract.contains("HT-0042") && contract.contains("2024-12-31"));
    }

    private Activity contacts() throws Exception {
        host.login(PHONE, "abc12345");
        host.click(R.id.set_linearlayout);
        return host.click(R.id.fl_contact);
    }

    private static Accounts.Payee contact(String loginName) {
        Accounts.Payee payee = new Accounts.Payee();
        payee.loginName = loginName;
        return payee;
    }

    /** Types into the current screen's field as a person does, focusing it first. */
    private void type(int id, String text) {
        shadowOf(host.current).setCurrentFocus(host.current.findViewById(id));
        host.type(id, text);
    }

    /** Types the pay password into the password dialog and confirms it. */
    private Activity payPassword(String password) throws Exception {
        Dialog dialog = dialogWith(R.id.pay_password);
        ((TextView) dialog.findViewById(R.id.pay_password)).setText(password);
        dialog.findViewById(R.id.dialog_pay_pwd_sure).performClick();
        return host.runUntilSettled(30);
    }

    /** Types the SMS code the server sent to the bound phone and submits it. */
    private Activity smsCode() throws Exception {
        Dialog dialog = dialogWith(R.id.sms_code);
        ((TextView) dialog.findViewById(R.id.sms_code)).setText(host.server.accounts.smsCodes.get(PHONE));
        dialog.findViewById(R.id.dialog_login_pwd_sure).performClick();
        return host.runUntilSettled(30);
    }

    /** The latest shown dialog holding the view. */
    private static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; ; i--) {
            if (shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
    }
}
