package com.ralrinia.mobilepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralrinia.mobilepay.activity.draw.ConfirmOrderActivity;
import com.ralrinia.mobilepay.activity.draw.IndianaPanicBuy;
import com.ralrinia.mobilepay.activity.draw.LuckDrawActivity;
import com.ralrinia.mobilepay.activity.draw.LuckDrawDetailActivity;
import com.ralrinia.mobilepay.activity.draw.MyAddressActivity;
import com.ralrinia.mobilepay.activity.draw.MyPrizeActivity;
import com.ralrinia.mobilepay.activity.draw.PaymentResultActivity;
import com.ralrinia.mobilepay.activity.finance.FinanceAssetItemAct;
import com.ralrinia.mobilepay.activity.finance.FinanceMsgAct;
import com.ralrinia.mobilepay.activity.finance.FinanceOperResultAct;
import com.ralrinia.mobilepay.activity.finance.FinanceTurnOutAct;
import com.ralrinia.mobilepay.activity.finance.PreparePaymentAct;
import com.ralrinia.mobilepay.activity.payment.PaymentCenterAct;
import com.ralrinia.mobilepay.activity.payment.PaymentResultAct;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.pro.ProhtmlActivity;
import com.ralrinia.mobilepay.view.PullToRefreshListView;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Accounts;
import standin.AppHost;

/** Finance products and holdings, and the lucky draw, through the app's screens and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FinanceJobsTest {

    private static final String PHONE = "13800000031";

    private final AppHost host;
    private final Accounts.User user;

    public FinanceJobsTest() throws Exception {
        host = new AppHost();
        user = host.server.accounts.register(PHONE, "abc12345", "123456");
        user.userName = "李四";
        user.authState = "02";
        user.balance = new BigDecimal("5000.00");
    }

    @After
    public void stopServer() {
        host.server.stop();
    }

    /** On the screen, in a dialog or toast the app showed, or in the latest popup. */
    private boolean shown(String text) {
        PopupWindow popup = shadowOf(host.current.getApplication()).getLatestPopupWindow();
        return String.join("|", AppHost.texts(host.current.getWindow().getDecorView())).contains(text)
                || host.shown().stream().anyMatch(line -> line.contains(text))
                || popup != null && popup.isShowing() && AppHost.texts(popup.getContentView()).contains(text);
    }

    /** The row of the current screen's list, as the list shows it. */
    private View row(ListView list, int row) {
        return list.getAdapter().getView(row, null, list);
    }

    private ListView products(Activity finance) {
        return ((PullToRefreshListView) finance.findViewById(R.id.finance_ListView)).getRefreshableView();
    }

    /** Types the pay password into the latest dialog and confirms it. */
    private Activity payPassword(String password) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.pay_password)).setText(password);
        dialog.findViewById(R.id.dialog_pay_pwd_sure).performClick();
        return host.runUntilSettled(30);
    }

    /** Logs in and opens the fixed-term products from the wallet tab. */
    private Activity products() throws Exception {
        host.login(PHONE, "abc12345");
        return host.click(R.id.aptotic_finance);
    }

    @Test
    public void browseProductsAndOpenOne() throws Exception {
        ListView list = products(products());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("[0%, 稳盈1号, 5.20, 100.00, 90, 天, 预期年化收益率, 投资期限, 投资]", AppHost.texts(row(list, 0)).toString());

        row(list, 0).findViewById(R.id.rl_wisdom_finance).performClick();
        Activity detail = host.runUntilSettled(30);

        assertTrue(detail instanceof FinanceMsgAct);
        assertEquals("稳盈1号", ((TextView) detail.findViewById(R.id.header_title_content)).getText().toString());
        assertTrue(shown("5.20"));
    }

    /** From the product list to the first product's amount screen, with the amount typed. */
    private Activity invest(String amount) throws Exception {
        ListView list = products(products());
        row(list, 0).findViewById(R.id.finance_btn).performClick();
        host.runUntilSettled(30);
        host.type(R.id.invest_money, amount);
        return host.click(R.id.btn_oper);
    }

    @Test
    public void buyAProductWithThePayPassword() throws Exception {
        assertTrue(invest("2000") instanceof PaymentCenterAct);
        host.click(R.id.btn_confirm_pay);

        assertTrue(payPassword("123456") instanceof PaymentResultAct);
        assertEquals(new BigDecimal("3000.00"), user.balance);
        assertEquals(new BigDecimal("2000"), user.holdings.get(0).amount);
        assertTrue(shown("购买稳盈1号  2,000.00元"));
    }

    @Test
    public void buyingRefusesAmountsBelowTheMinimumOrOverTheBalanceAndAWrongPayPassword() throws Exception {
        assertTrue(invest("50") instanceof PreparePaymentAct);
        assertTrue(shown("投资金额不能低于起购金额"));

        host.type(R.id.invest_money, "8000");
        host.click(R.id.btn_oper);
        assertTrue(host.current instanceof PreparePaymentAct);
        assertTrue(DialogManager.getInstance().isPopupShowing());

        host.type(R.id.invest_money, "300");
        host.click(R.id.btn_oper);
        host.click(R.id.btn_confirm_pay);
        assertTrue(payPassword("654321") instanceof PaymentCenterAct);
        assertTrue(shown("支付密码错误，还可输入4次"));
        assertEquals(new BigDecimal("5000.00"), user.balance);
        assertTrue(user.holdings.isEmpty());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A current-product holding of 10000.00 bought ten days ago. */
    private Accounts.Holding held() {
        Accounts.Holding holding = new Accounts.Holding();
        holding.productId = "C01";
        holding.amount = new BigDecimal("10000.00");
        holding.begin = new Date(System.currentTimeMillis() - 10 * 86400000L);
        holding.counted = holding.begin;
        holding.trades.add(host.server.accounts.addOrder(user, Accounts.PAY, holding.amount, Accounts.PAID, "零钱宝"));
        user.holdings.add(holding);
        return holding;
    }

    /** Logs in, opens the finance assets from the settings tab, then the first holding. */
    private Activity holding() throws Exception {
        Activity main = host.login(PHONE, "abc12345");
        main.findViewById(R.id.set_linearlayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) host.click(R.id.fl_f_a).findViewById(R.id.finance_ListView);
        list.performItemClick(row(list, 0), 0, 0);
        return host.runUntilSettled(30);
    }

    @Test
    public void assetsShowTheProfitAndAHoldingsTradeLog() throws Exception {
        held();
        Activity holding = holding();

        Map<String, String> cached = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED");
        assertEquals("10010.00", cached.get("FIN_BALANCE"));
        assertEquals("1.00", cached.get("YESTDAY_PROFIT"));
        assertTrue(holding instanceof FinanceAssetItemAct);
        assertEquals("10,010.00", text(holding, R.id.tv_myself_money));
        assertEquals("10.00", text(holding, R.id.tv_rofit_total));
        ListView log = (ListView) holding.findViewById(R.id.trade_log_ListView);
        assertEquals(1, log.getAdapter().getCount());
        assertTrue(AppHost.texts(row(log, 0)).contains("申购成功"));
    }

    @Test
    public void fundContractOfAFixedTermHoldingNamesItsParties() throws Exception {
        Accounts.Holding holding = new Accounts.Holding();
        holding.productId = "F01";
        holding.amount = new BigDecimal("1000.00");
        user.holdings.add(holding);
        holding();

        Activity contract = host.click(R.id.tv_fund_pact);
        assertTrue(contract instanceof ProhtmlActivity);
        String html = shadowOf((WebView) contract.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("合同编号：F01" + user.userNo));
        assertTrue(html.contains("甲方：钱包金融信息服务有限公司，甲方代表人：周明"));
        assertTrue(html.contains("基金管理人：恒信基金管理有限公司"));
        assertTrue(html.contains("乙方：李四"));
    }

    /** From the holding to its take-out screen, with the amount and pay password typed. */
    private Activity turnOut(String amount, String password) throws Exception {
        host.click(R.id.oper_btn_right);
        host.type(R.id.turn_on_money, amount);
        host.type(R.id.pay_pw, password);
        return host.click(R.id.btn_turn_out);
    }

    @Test
    public void transferOutOfAHoldingRaisesTheBalance() throws Exception {
        Accounts.Holding holding = held();
        holding();

        assertTrue(turnOut("2000", "123456") instanceof FinanceOperResultAct);
        assertEquals(new BigDecimal("7000.00"), user.balance);
        assertEquals(new BigDecimal("8010.00"), holding.amount);
        assertTrue(shown(new SimpleDateFormat("yyyy.MM.dd").format(new Date())));
    }

    @Test
    public void transferOutRefusesAWrongPayPasswordAndMoreThanIsHeld() throws Exception {
        Accounts.Holding holding = held();
        holding();

        assertTrue(turnOut("2000", "654321") instanceof FinanceTurnOutAct);
        assertTrue(shown("支付密码错误，还可输入4次"));
        host.type(R.id.pay_pw, "123456");
        host.type(R.id.turn_on_money, "20000");
        host.click(R.id.btn_turn_out);
        assertTrue(shown("转出金额超过可转出金额"));

        assertEquals(new BigDecimal("5000.00"), user.balance);
        assertEquals(new BigDecimal("10010.00"), holding.amount);
    }

    /** Logs in and opens the phase's detail from the wallet tab's lucky draw. */
    private Activity drawDetail(int phaseButton) throws Exception {
        host.login(PHONE, "abc12345");
        host.click(R.id.more_wisdom_praise);
        return host.click(phaseButton);
    }

    /** From the phase's detail through the order to the pay password. */
    private Activity join(String password) throws Exception {
        host.click(R.id.draw_button);
        host.click(R.id.btn_tonext);
        host.click(R.id.btn_truemoney);
        return payPassword(password);
    }

    /** From the draw's result screen back to the main screen's settings tab, then my prizes. */
    private Activity myPrizes() throws Exception {
        host.click(R.id.header_register).findViewById(R.id.set_linearlayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return host.click(R.id.fl_prize);
    }

    @Test
    public void joinThePanicBuyWithThePayPasswordAndSeeThePrize() throws Exception {
        drawDetail(R.id.lottery_button3);

        assertTrue(join("123456") instanceof PaymentResultActivity);
        assertEquals(new BigDecimal("4999.99"), user.balance);
        assertTrue(shown("第三期奖品：10元话费卡"));

        Activity prizes = myPrizes();
        assertEquals("第三期奖品：10元话费卡", text(prizes, R.id.apple_text));
        assertEquals(View.VISIBLE, prizes.findViewById(R.id.linear_address).getVisibility());
    }

    @Test
    public void aDrawTakesOneEntryEachAndListsItsWinnerWhenItEnds() throws Exception {
        drawDetail(R.id.lottery_button1);
        join("123456");
        host.show(Robolectric.buildActivity(LuckDrawActivity.class).setup().get());
        host.click(R.id.lottery_button1);
        assertTrue(shown("您已参与本次抽奖，幸运号码：" + user.userNo));
        assertTrue(host.click(R.id.draw_button) instanceof LuckDrawDetailActivity);
        assertTrue(shown("您已参与过本期抽奖，每人每期只能参与一次哦"));
        assertEquals(new BigDecimal("4999.00"), user.balance);

        host.server.finance.end("10001");

        host.show(Robolectric.buildActivity(MyPrizeActivity.class).setup().get());
        host.click(R.id.header_register);
        host.click(R.id.item_prize_detail_rl);
        Dialog winners = ShadowDialog.getLatestDialog();
        ListView list = (ListView) winners.findViewById(R.id.lv_prize_dialog);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("[*四, " + user.userNo + "]", AppHost.texts(row(list, 0)).toString());
        assertEquals(user.userNo, text(host.current, R.id.prize_luck_num));
    }

    @Test
    public void setADeliveryAddress() throws Exception {
        host.login(PHONE, "abc12345");
        host.show(Robolectric.buildActivity(MyAddressActivity.class).setup().get());
        host.runUntilSettled(30);
        host.type(R.id.address_name, "李四");
        host.type(R.id.address_phone, "13900000031");
        host.type(R.id.address, "北京市海淀区一号");
        host.click(R.id.address_commit);

        Activity saved = host.show(Robolectric.buildActivity(MyAddressActivity.class).setup().get());
        host.runUntilSettled(30);
        assertEquals("北京市海淀区一号", text(saved, R.id.address));
        assertFalse(saved.findViewById(R.id.address).isEnabled());
        assertEquals(View.GONE, saved.findViewById(R.id.address_commit).getVisibility());
    }

    @Test
    public void theDrawRefusesAShortBalanceAndAWrongPayPassword() throws Exception {
        user.balance = new BigDecimal("0.50");
        drawDetail(R.id.lottery_button1);
        assertTrue(host.click(R.id.draw_button) instanceof IndianaPanicBuy);
        host.click(R.id.btn_tonext);
        assertTrue(host.current instanceof IndianaPanicBuy);
        assertTrue(shown("账户余额不足，请先充值"));

        host.click(R.id.header_btn_back);
        host.show(Robolectric.buildActivity(LuckDrawActivity.class).setup().get());
        host.click(R.id.lottery_button3);
        assertTrue(join("654321") instanceof ConfirmOrderActivity);
        assertTrue(shown("支付密码错误，还可输入4次"));
        assertEquals(new BigDecimal("0.50"), user.balance);
    }
}
