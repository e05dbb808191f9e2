package com.ralrinia.mobilepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ralrinia.mobilepay.activity.details.DetailsConsumerQueryActivity;
import com.ralrinia.mobilepay.activity.details.DetailsOtherBillQueryActivity;
import com.ralrinia.mobilepay.activity.details.DetailsPendOrdersQueryActivity;
import com.ralrinia.mobilepay.activity.details.DetailsWithdrawQueryActivity;
import com.ralrinia.mobilepay.activity.history.ListPendOrdersQueryActivity;
import com.ralrinia.mobilepay.view.PullToRefreshListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Accounts;
import standin.Accounts.Card;
import standin.Accounts.Order;
import standin.Accounts.Payee;
import standin.Accounts.User;
import standin.AppHost;

/** The bills, the in/out ledger, an order's detail and the pending orders, through the screens. */
@RunWith(RobolectricTestRunner.class)
public class BillsJobsTest {

    private static final String PHONE = "13800000031";

    private final AppHost host;
    private final User user;

    public BillsJobsTest() throws Exception {
        host = new AppHost();
        user = host.server.accounts.register(PHONE, "abc12345", "123456");
    }

    @After
    public void stopServer() {
        host.server.stop();
    }

    @Test
    public void billTabsAndClassifyShowTheirOrders() throws Exception {
        order(Accounts.RECHARGE, "100", Accounts.SUCCESS, "6222000011112222");
        order(Accounts.WITHDRAW, "30", Accounts.PROCESSING, "6222000011112222");
        order(Accounts.PAY, "12.5", Accounts.WAIT_PAY, "Shop");
        order(Accounts.REFUND, "20", Accounts.PROCESSING, "Shop");
        Activity bills = openFromSettings(R.id.fl_bill);
        assertEquals(List.of("+ 20.00", "- 12.50", "- 30.00", "+ 100.00"), amounts(bills, R.id.tv_money));

        host.click(R.id.btn_detial_waitingpay);
        assertEquals(List.of("- 12.50"), amounts(bills, R.id.tv_money));
        host.click(R.id.btn_detail_doing);
        assertEquals(List.of("+ 20.00", "- 30.00"), amounts(bills, R.id.tv_money));

        host.click(R.id.btn_detail_classify);
        PopupWindow classify = shadowOf(bills.getApplication()).getLatestPopupWindow();
        ((GridView) classify.getContentView().findViewById(R.id.gv_classify_query)).performItemClick(null, 0, 0);
        host.runUntilSettled(10);
        assertEquals(List.of("+ 100.00"), amounts(bills, R.id.tv_money));
    }

    @Test
    public void billOpensItsWithdrawalDetail() throws Exception {
        Card card = new Card();
        card.cardNo = "6222000011112222";
        card.bankNo = "ICBC";
        user.cards.add(card);
        Order withdrawal = order(Accounts.WITHDRAW, "30", Accounts.SUCCESS, card.cardNo);
        Activity bills = openFromSettings(R.id.fl_bill);

        row(bills, 0).findViewById(R.id.ly).performClick();
        Activity detail = host.runUntilSettled(10);

        assertTrue(detail instanceof DetailsWithdrawQueryActivity);
        List<String> texts = AppHost.texts(detail.getWindow().getDecorView());
        assertTrue(texts.containsAll(List.of("- 30.00", "中国工商银行", withdrawal.ordNo, "交易成功")));
    }

    @Test
    public void ledgerFiltersMoneyInAndOutAndOpensAPayment() throws Exception {
        user.balance = new BigDecimal("88");
        order(Accounts.RECHARGE, "100", Accounts.SUCCESS, "6222000011112222");
        Order payment = order(Accounts.PAY, "12", Accounts.PAID, "Shop");
        order(Accounts.PAY, "5", Accounts.WAIT_PAY, "Shop");
        Activity ledger = openFromSettings(R.id.fl_acc_b);
        assertEquals(List.of("-12.00", "+100.00"), amounts(ledger, R.id.item_act_inoutdetail_money));
        assertEquals(List.of("余额 88.00", "余额 100.00"), amounts(ledger, R.id.item_act_inoutdetail_balance));

        filter(ledger, R.id.inoutdetail_in);
        assertEquals(List.of("+100.00"), amounts(ledger, R.id.item_act_inoutdetail_money));

        filter(ledger, R.id.inoutdetail_out);
        row(ledger, 0).findViewById(R.id.ly).performClick();
        Activity detail = host.runUntilSettled(10);
        assertTrue(detail instanceof DetailsConsumerQueryActivity);
        assertTrue(AppHost.texts(detail.getWindow().getDecorView()).containsAll(List.of("- 12.00", payment.ordNo)));
    }

    @Test
    public void ledgerShowsNoDataForAFilterWithNothingSettledOrAnAnswerWithoutABody() throws Exception {
        order(Accounts.PAY, "12", Accounts.PAID, "Shop");
        order(Accounts.RECHARGE, "100", Accounts.PROCESSING, "6222000011112222");
        Activity ledger = openFromSettings(R.id.fl_acc_b);

        filter(ledger, R.id.inoutdetail_in);
        assertTrue(ledger.findViewById(R.id.tv_nodata).isShown());
        filter(ledger, R.id.inoutdetail_all);
        assertFalse(ledger.findViewById(R.id.tv_nodata).isShown());
        assertEquals(List.of("-12.00"), amounts(ledger, R.id.item_act_inoutdetail_money));

        host.server.register("app5080013In", request -> new JSONObject()
                .put("responseHeader", new JSONObject().put("RSP_CD", "URM99999").put("RSP_MSG", "系统繁忙")));
        filter(ledger, R.id.inoutdetail_out);
        assertTrue(ledger.findViewById(R.id.tv_nodata).isShown());
    }

    @Test
    public void pendingOrdersListOpensOneAndDeletesTheChosen() throws Exception {
        Order first = order(Accounts.PAY, "12", Accounts.WAIT_PAY, "Shop");
        Order second = order(Accounts.PAY, "5", Accounts.WAIT_PAY, "Shop");
        order(Accounts.PAY, "7", Accounts.PAID, "Shop");
        host.login(PHONE, "abc12345");
        Intent intent = new Intent().putExtra("USRID", user.userId).putExtra("USRNO", user.userNo);
        Activity list = host.show(Robolectric.buildActivity(ListPendOrdersQueryActivity.class, intent).setup().get());
        host.runUntilSettled(10);
        assertEquals(List.of("5.00", "12.00"), amounts(list, R.id.tv_money));

        ListView rows = list.findViewById(R.id.list_view);
        rows.performItemClick(null, 1, 1);
        Activity detail = host.runUntilSettled(10);
        assertTrue(detail instanceof DetailsPendOrdersQueryActivity);
        assertTrue(detail.findViewById(R.id.btn_pend_order_pay).isShown());
        assertTrue(AppHost.texts(detail.getWindow().getDecorView()).containsAll(List.of("12.00元", first.ordNo)));

        host.show(list);
        row(list, 0).findViewById(R.id.item_right).performClick();
        host.click(R.id.btn_Delete);
        assertFalse(user.orders.contains(second));
        assertEquals(2, user.orders.size());
        assertEquals(List.of("12.00"), amounts(list, R.id.tv_money));
    }

    @Test
    public void otherBillDetailShowsAPaymentToACreditCard() throws Exception {
        Payee payee = new Payee();
        payee.cardNo = "4392250011112222";
        payee.bankNo = "CMB";
        payee.userName = "张三";
        user.payees.add(payee);
        Order repayment = order(Accounts.TRANSFER, "500", Accounts.SUCCESS, payee.cardNo);
        host.login(PHONE, "abc12345");
        Intent intent = new Intent().putExtra("USRNO", user.userNo).putExtra("ORDNO", repayment.ordNo);
        Activity detail = host.show(Robolectric.buildActivity(DetailsOtherBillQueryActivity.class, intent).setup().get());
        host.runUntilSettled(10);

        assertTrue(AppHost.texts(detail.getWindow().getDecorView()).containsAll(
                List.of("-500.00元", repayment.ordNo, "余额支付", "张三 招商银行（尾号2222）")));
    }

    private Order order(String kind, String amount, String status, String counterpart) {
        return host.server.accounts.addOrder(user, kind, new BigDecimal(amount), status, counterpart);
    }

    private Activity openFromSettings(int id) throws Exception {
        host.login(PHONE, "abc12345");
        host.click(R.id.set_linearlayout);
        return host.click(id);
    }

    private void filter(Activity ledger, int choice) throws Exception {
        host.click(R.id.common_title_content_rigth_iv);
        PopupWindow popup = shadowOf(ledger.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(choice).performClick();
        host.runUntilSettled(10);
    }

    /** The list's row as its adapter draws it. */
    private static View row(Activity activity, int position) {
        View list = activity.findViewById(R.id.listView);
        ListView rows = list instanceof PullToRefreshListView ? ((PullToRefreshListView) list).getRefreshableView()
                : activity.findViewById(R.id.list_view);
        return rows.getAdapter().getView(position, null, rows);
    }

    /** The text of one view in every row of the list. */
    private static List<String> amounts(Activity activity, int id) {
        View list = activity.findViewById(R.id.listView);
        ListView rows = list instanceof PullToRefreshListView ? ((PullToRefreshListView) list).getRefreshableView()
                : activity.findViewById(R.id.list_view);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            texts.add(((android.widget.TextView) row(activity, i).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
