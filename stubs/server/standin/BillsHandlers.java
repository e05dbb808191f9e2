/*
 * Part of the stand-in backend (see StandInServer): the bills, the in/out ledger, an order's
 * detail, the pending (unpaid) orders and the payments to cards, all read from
 * Accounts.User.orders.
 */
package standin;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.Accounts.Card;
import standin.Accounts.Order;
import standin.Accounts.Payee;
import standin.Accounts.User;
import standin.StandInServer.Request;

final class BillsHandlers {

    /** Each order kind's transaction type in the ledger (ORD_TYP, adapter/InOutDetailAdapter). */
    private static final Map<String, String> LEDGER_TYPES = Map.of(Accounts.PAY, "41", Accounts.WITHDRAW, "02",
            Accounts.TRANSFER, "08", Accounts.RECHARGE, "01", Accounts.REFUND, "44", Accounts.REDEEM, "42");

    private final StandInServer server;

    private BillsHandlers(StandInServer server) {
        this.server = server;
    }

    static void install(StandInServer server) {
        BillsHandlers handlers = new BillsHandlers(server);
        server.register("app5080002In", handlers::bills);
        server.register("app5080013In", handlers::ledger);
        server.register("app5080007In", handlers::detail);
        server.register("OAPPMCA1/APP4080510.dom", handlers::pendingOrders);
        server.register("OAPPMCA1/APP4080520.dom", handlers::pendingOrder);
        server.register("appDeletePendOrdersIn", handlers::deletePendingOrders);
        server.register("OAPPMCA1/APP4080330.dom", handlers::transferReceived);
        server.register("OAPPMCA1/APP4080590.dom", handlers::cardPayment);
        server.register("OAPPMCA1/APP4080710.dom", handlers::transferToCard);
    }

    /**
     * TxnApp5080002: a page of the bills, newest first. QUERY_TYPE 0 all, 6 in progress, 8 waiting
     * pay; 1-5 the order kind of that code, 7 redemptions.
     */
    private JSONObject bills(Request request) throws Exception {
        User user = server.accounts.of(request);
        if (user == null) {
            return StandInServer.fail("URM20002", "用户不存在");
        }
        String type = request.get("QUERY_TYPE");
        String kind = type.matches("[1-5]") ? type : "7".equals(type) ? Accounts.REDEEM : "";
        List<JSONObject> rows = new ArrayList<>();
        for (Order order : user.orders) {
            if ("0".equals(type) || "6".equals(type) && order.status.startsWith("W")
                    || "8".equals(type) && pending(order) || order.ordTyp.equals(kind)) {
                rows.add(new JSONObject()
                        .put("OUR_TYP", order.ordTyp)
                        .put("ORD_TYP", LEDGER_TYPES.get(order.ordTyp))
                        .put("ORD_NO", order.ordNo)
                        .put("BUS_TYP", order.ordTyp)
                        .put("CRE_DT", order.date + order.time)
                        .put("ORD_AMT", Accounts.money(order.amount))
                        .put("ORD_STS", order.status)
                        .put(order.received ? "TRN_NM" : "RCV_NM", nameOf(order.counterpart))
                        .put("TRC_FLG", order.received ? "1" : "2")
                        .put("CAP_CORG", bankOf(user, order)));
            }
        }
        List<JSONObject> page = page(rows, request);
        JSONObject reply = StandInServer.ok(page.isEmpty() ? new JSONObject()
                : new JSONObject().put("RESULT_LIST", new JSONArray(page)));
        reply.getJSONObject("responseHeader").put("SERVER_TIME", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        return reply;
    }

    /**
     * TxnApp5080013: a page of the settled orders as ledger entries, with the balance after each.
     * HLD_DC_FLG 0 all, 1 money in, 2 money out; URM20020 when there is none.
     */
    private JSONObject ledger(Request request) throws Exception {
        User user = server.accounts.of(request);
        if (user == null) {
            return StandInServer.fail("URM20002", "用户不存在");
        }
        String flag = request.get("HLD_DC_FLG");
        BigDecimal balance = user.balance;
        BigDecimal allDr = BigDecimal.ZERO;
        BigDecimal allCr = BigDecimal.ZERO;
        List<JSONObject> rows = new ArrayList<>();
        for (Order order : user.orders) {
            if (!Accounts.SUCCESS.equals(order.status) && !Accounts.PAID.equals(order.status)) {
                continue;
            }
            boolean in = incoming(order);
            JSONObject row = new JSONObject()
                    .put("ORD_TYP", LEDGER_TYPES.get(order.ordTyp))
                    .put("ORD_NO", order.ordNo)
                    .put("BAL", Accounts.money(balance))
                    .put("CRE_DT", order.date)
                    .put("OLD_TX_DT", order.date)
                    .put("OLD_TX_TM", order.time)
                    .put("CR_AMT", Accounts.money(in ? order.amount : BigDecimal.ZERO))
                    .put("DR_AMT", Accounts.money(in ? BigDecimal.ZERO : order.amount))
                    .put("RMK", order.remark);
            balance = in ? balance.subtract(order.amount) : balance.add(order.amount);
            if ("1".equals(flag) && in || "2".equals(flag) && !in || "0".equals(flag)) {
                rows.add(row);
                allCr = in ? allCr.add(order.amount) : allCr;
                allDr = in ? allDr : allDr.add(order.amount);
            }
        }
        if (rows.isEmpty()) {
            return StandInServer.fail("URM20020", "没有交易记录");
        }
        return StandInServer.ok(new JSONObject()
                .put("RESULT_LIST", new JSONArray(page(rows, request)))
                .put("ALLDR_AMT", Accounts.money(allDr))
                .put("ALLCR_AMT", Accounts.money(allCr)));
    }

    /**
     * TxnApp5080007: one order's detail, in the fields of QUERY_TYPE's screen: 1/6 payment or
     * redemption, 2 withdrawal, 3 transfer, 4 recharge (also the recharge screens' status check).
     */
    private JSONObject detail(Request request) throws Exception {
        User user = server.accounts.of(request);
        Order order = user == null ? null : find(user, request.get("ORD_NO"));
        if (order == null) {
            return StandInServer.fail("URM20020", "订单不存在");
        }
        String type = request.get("QUERY_TYPE");
        String amount = Accounts.money(order.amount);
        JSONObject body = new JSONObject()
                .put("ORD_NO", order.ordNo)
                .put("ORD_STS", order.status)
                .put("ORD_TM", order.date + order.time);
        if ("2".equals(type) || "4".equals(type)) {
            body.put("TX_TYP", "2".equals(type) ? "01" : "03")
                    .put("2".equals(type) ? "WC_ACT_AMT" : "PPD_ACT_AMT", amount)
                    .put("2".equals(type) ? "WC_ORD_NO" : "PPD_ORD_NO", order.ordNo)
                    .put("USR_OPR_NM", user.userName)
                    .put("CAP_CRD_NO", order.counterpart)
                    .put("LBNK_NM", bankOf(user, order));
        } else if ("3".equals(type)) {
            body.put("TRC_TYP", "0")
                    .put("RCV_AMT", amount)
                    .put("TRC_RMK", order.remark)
                    .put("RCV_MBL_NO", order.counterpart)
                    .put("RCV_NM", nameOf(order.counterpart));
        } else {
            body.put("ORD_AMT", amount)
                    .put("GOODS_NM", order.remark)
                    .put("MERC_NM", order.counterpart)
                    .put("CRE_TM", order.date + order.time);
        }
        return StandInServer.ok(body);
    }

    /** APP4080510: the user's payments created from STRDT to ENDDT (the app keeps the unpaid). */
    private JSONObject pendingOrders(Request request) throws Exception {
        User user = formUser(request);
        if (user == null) {
            return StandInServer.fail("URM20002", "用户不存在");
        }
        JSONArray records = new JSONArray();
        for (Order order : user.orders) {
            if (Accounts.PAY.equals(order.ordTyp) && order.date.compareTo(request.get("STRDT")) >= 0
                    && order.date.compareTo(request.get("ENDDT")) <= 0) {
                records.put(pendingFields(order).put("MERC_ID", "").put("EXP_TM", ""));
            }
        }
        JSONObject body = new JSONObject().put("RECNUM", String.valueOf(records.length()));
        return StandInServer.ok(records.length() == 0 ? body : body.put("REC", records));
    }

    /** APP4080520: one payment's detail for the pending-order screen. */
    private JSONObject pendingOrder(Request request) throws Exception {
        User user = formUser(request);
        Order order = user == null ? null : find(user, request.get("ORDNO"));
        if (order == null || !Accounts.PAY.equals(order.ordTyp)) {
            return StandInServer.fail("URM20020", "订单不存在");
        }
        return StandInServer.ok(pendingFields(order).put("REFUNDAMT", "0.00").put("PAYTYP", ""));
    }

    /** appDeletePendOrdersIn: deletes the unpaid orders named in MERORDNO ("A^B^"). */
    private JSONObject deletePendingOrders(Request request) throws Exception {
        User user = formUser(request);
        if (user == null) {
            return StandInServer.fail("URM20002", "用户不存在");
        }
        List<String> numbers = Arrays.asList(request.get("MERORDNO").split("\\^"));
        if (!user.orders.removeIf(order -> pending(order) && numbers.contains(order.ordNo))) {
            return StandInServer.fail("URM20020", "订单不存在");
        }
        return StandInServer.ok(new JSONObject());
    }

    /** APP4080330: a transfer the user received. */
    private JSONObject transferReceived(Request request) throws Exception {
        User user = formUser(request);
        Order order = user == null ? null : find(user, request.get("ORDNO"));
        if (order == null || !order.received) {
            return StandInServer.fail("URM20020", "订单不存在");
        }
        return StandInServer.ok(transferFields(order)
                .put("TRNUSRID", order.counterpart)
                .put("OPPUSRID", order.counterpart)
                .put("TRNNM", nameOf(order.counterpart))
                .put("CRDNOLAST", ""));
    }

    /** APP4080590: a payment from the balance to a bank card (a credit card's repayment). */
    private JSONObject cardPayment(Request request) throws Exception {
        User user = formUser(request);
        Order order = user == null ? null : find(user, request.get("ORDERID"));
        Payee payee = order == null ? null : cardPayee(user, order);
        if (payee == null) {
            return StandInServer.fail("URM20020", "订单不存在");
        }
        return StandInServer.ok(new JSONObject()
                .put("ORDERID", order.ordNo)
                .put("PAIDRES", Accounts.FAILED.equals(order.status) ? "01" : order.status.startsWith("W") ? "02" : "03")
                .put("PAIDAMT", Accounts.money(order.amount))
                .put("CRETM", order.date + order.time)
                .put("DEBBNKTYP", "")
                .put("CRDNOLAST", "")
                .put("CREUSRNM", payee.userName)
                .put("DEPBNK", payee.bankNo)
                .put("CRECARDNO", last4(payee.cardNo)));
    }

    /** APP4080710: a transfer to a bank card. */
    private JSONObject transferToCard(Request request) throws Exception {
        User user = formUser(request);
        Order order = user == null ? null : find(user, request.get("ORDNO"));
        Payee payee = order == null ? null : cardPayee(user, order);
        if (payee == null) {
            return StandInServer.fail("URM20020", "订单不存在");
        }
        return StandInServer.ok(transferFields(order)
                .put("RCVNM", payee.userName)
                .put("BNKNM", payee.bankName)
                .put("CRDNOLAST", last4(payee.cardNo)));
    }

    /** The card contact a transfer out went to (TransferHandlers' toCard); null for other orders. */
    private static Payee cardPayee(User user, Order order) {
        for (Payee payee : user.payees) {
            if (Accounts.TRANSFER.equals(order.ordTyp) && !order.received && payee.cardNo.equals(order.counterpart)) {
                return payee;
            }
        }
        return null;
    }

    /** A transfer's detail: its status, date, time, amount and fee. */
    private static JSONObject transferFields(Order order) throws Exception {
        return new JSONObject()
                .put("ORDSTS", order.status)
                .put("TRNDT", order.date)
                .put("TRNTM", order.time)
                .put("TXNAMT", Accounts.money(order.amount))
                .put("TRCFEE", "0.00");
    }

    private static String last4(String cardNo) {
        return cardNo.substring(Math.max(0, cardNo.length() - 4));
    }

    private static JSONObject pendingFields(Order order) throws Exception {
        return new JSONObject()
                .put("ORDNO", order.ordNo)
                .put("MERORDNO", order.ordNo)
                .put("ORDSTS", order.status)
                .put("TXNAMT", Accounts.money(order.amount))
                .put("CREDT", order.date)
                .put("CRETM", order.time)
                .put("PRDCNM", order.remark)
                .put("MERNM", order.counterpart);
    }

    /** The form requests name the user in the body. */
    private User formUser(Request request) {
        User user = server.accounts.find(request.get("USRNO"));
        return user != null ? user : server.accounts.find(request.get("USRID"));
    }

    private static Order find(User user, String ordNo) {
        for (Order order : user.orders) {
            if (order.ordNo.equals(ordNo)) {
                return order;
            }
        }
        return null;
    }

    private static boolean pending(Order order) {
        return Accounts.WAIT_PAY.equals(order.status) || "BA".equals(order.status);
    }

    private static boolean incoming(Order order) {
        return Accounts.TRANSFER.equals(order.ordTyp) ? order.received
                : Arrays.asList(Accounts.RECHARGE, Accounts.REFUND, Accounts.REDEEM).contains(order.ordTyp);
    }

    /** The other user's name, else what the order names. */
    private String nameOf(String counterpart) {
        User other = server.accounts.find(counterpart);
        return other != null && !other.userName.isEmpty() ? other.userName : counterpart;
    }

    /** The bank code of the user's card a recharge or withdrawal went through. */
    private static String bankOf(User user, Order order) {
        for (Card card : user.cards) {
            if (card.cardNo.equals(order.counterpart)) {
                return card.bankNo;
            }
        }
        return "";
    }

    /** PAGE_NO (from 1) of PAGE_NUM rows. */
    private static List<JSONObject> page(List<JSONObject> rows, Request request) {
        int size = Integer.parseInt(request.get("PAGE_NUM"));
        int from = Math.min(rows.size(), (Integer.parseInt(request.get("PAGE_NO")) - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }
}
