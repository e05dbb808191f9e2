/*
 * Part of the stand-in backend (see StandInServer): transfers to a wallet account or a bank card,
 * the transfer contacts (Accounts.User.payees), the bank limits and the About screen's version.
 */
package standin;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.Accounts.Order;
import standin.Accounts.Payee;
import standin.Accounts.User;
import standin.StandInServer.Request;

final class TransferHandlers {

    /** Each bank's limits for paying with its cards: code, one payment, a day. */
    private static final String[][] LIMITS = {
            {"ICBC", "50000.00", "50000.00"},
            {"ABC", "20000.00", "50000.00"},
            {"BOC", "50000.00", "50000.00"},
            {"CCB", "50000.00", "100000.00"},
            {"CMB", "50000.00", "200000.00"}};

    private final StandInServer server;

    private TransferHandlers(StandInServer server) {
        this.server = server;
    }

    static void install(StandInServer server) {
        TransferHandlers handlers = new TransferHandlers(server);
        server.register("app4080300In", handlers::contacts);
        server.register("app4080310In", handlers::toAccount);
        server.register("app5080009In", handlers::records);
        server.register("app4080670In", handlers::toCard);
        server.register("appDeleteContactIn", handlers::deleteContact);
        server.register("app5080030In", handlers::addContact);
        server.register("app5080014In", handlers::limits);
        server.register("OTMSMCA1/TMS4120093.dom", handlers::version);
    }

    /** TxnApp4080300: a page of the contacts; FLAG 0 all, 1 wallet users, 2 bank cards. */
    private JSONObject contacts(Request request) throws Exception {
        User user = server.accounts.of(request);
        if (user == null) {
            return StandInServer.fail("URM20002", "用户不存在");
        }
        String flag = request.get("FLAG");
        List<JSONObject> rows = new ArrayList<>();
        for (Payee payee : user.payees) {
            boolean card = !payee.cardNo.isEmpty();
            if ("0".equals(flag) || "2".equals(flag) == card) {
                User other = server.accounts.find(payee.loginName);
                rows.add(card ? new JSONObject()
                        .put("AC_TYP", "1")
                        .put("USER_NAME", payee.userName)
                        .put("CARD_NO", Accounts.hex(payee.cardNo))
                        .put("OPEN_BANK", payee.bankName)
                        .put("BANK_NO", payee.bankNo)
                        : new JSONObject()
                        .put("AC_TYP", "0")
                        .put("USER_ID", other.loginName)
                        .put("USER_NO", other.userNo)
                        .put("USER_NAME", other.userName));
            }
        }
        int size = Integer.parseInt(request.get("PAGE_NUM"));
        int from = Math.min(rows.size(), (Integer.parseInt(request.get("PAGE_NO")) - 1) * size);
        List<JSONObject> page = rows.subList(from, Math.min(rows.size(), from + size));
        return StandInServer.ok(page.isEmpty() ? new JSONObject()
                : new JSONObject().put("DATA_SOURCE", new JSONArray(page)));
    }

    /** TxnApp4080310: pays MONEY to the wallet user RECEIVER_USR_ID; an order on both sides. */
    private JSONObject toAccount(Request request) throws Exception {
        User user = server.accounts.of(request);
        User payee = server.accounts.find(request.get("RECEIVER_USR_ID"));
        if (user == null || payee == null) {
            return StandInServer.fail("URM20002", "收款用户不存在");
        }
        if (payee == user) {
            return StandInServer.fail("URM20061", "不能向自己转账");
        }
        JSONObject error = payError(user, request, request.get("MONEY"));
        if (error != null) {
            return error;
        }
        BigDecimal amount = new BigDecimal(request.get("MONEY"));
        user.balance = user.balance.subtract(amount);
        payee.balance = payee.balance.add(amount);
        Order paid = server.accounts.addOrder(user, Accounts.TRANSFER, amount, Accounts.SUCCESS, payee.loginName);
        Order received = server.accounts.addOrder(payee, Accounts.TRANSFER, amount, Accounts.SUCCESS, user.loginName);
        paid.remark = received.remark = request.get("REMARK");
        received.received = true;
        keep(user, payee.loginName, "");
        return StandInServer.ok(new JSONObject().put("ORD_NO", paid.ordNo));
    }

    /** TxnApp5080009: a page of the transfers with one contact, newest first; ORD_TYP 1 received. */
    private JSONObject records(Request request) throws Exception {
        User user = server.accounts.of(request);
        if (user == null) {
            return StandInServer.fail("URM20002", "用户不存在");
        }
        User other = server.accounts.find(request.get("CONTACT_LOGIN_NAME"));
        JSONArray rows = new JSONArray();
        int size = Integer.parseInt(request.get("PAGE_NUM"));
        int skip = (Integer.parseInt(request.get("PAGE_NO")) - 1) * size;
        for (Order order : user.orders) {
            if (other != null && Accounts.TRANSFER.equals(order.ordTyp) && other.loginName.equals(order.counterpart)
                    && skip-- <= 0 && rows.length() < size) {
                rows.put(new JSONObject()
                        .put("ORD_NO", order.ordNo)
                        .put("ORD_TYP", order.received ? "1" : "0")
                        .put("ORD_DT", order.date)
                        .put("ORD_TIME", order.time)
                        .put("ORD_AMT", Accounts.money(order.amount))
                        .put("ORD_STS", order.status)
                        .put("REMARK", order.remark));
            }
        }
        return StandInServer.ok(rows.length() == 0 ? new JSONObject() : new JSONObject().put("RESULT_LIST", rows));
    }

    /** TxnApp4080670: pays PAY_MONEY out to the bank card CARD_NO (DES-hex) of USER_NAME. */
    private JSONObject toCard(Request request) throws Exception {
        User user = server.accounts.of(request);
        if (user == null) {
            return StandInServer.fail("URM20002", "用户不存在");
        }
        String cardNo = Accounts.plain(request.get("CARD_NO"));
        String[] bank = CardsHandlers.bank(cardNo);
        if (bank == null || request.get("USER_NAME").isEmpty()) {
            return StandInServer.fail("URM20062", "收款卡信息有误");
        }
        JSONObject error = payError(user, request, request.get("PAY_MONEY"));
        if (error != null) {
            return error;
        }
        BigDecimal amount = new BigDecimal(request.get("PAY_MONEY"));
        user.balance = user.balance.subtract(amount);
        server.accounts.addOrder(user, Accounts.TRANSFER, amount, Accounts.SUCCESS, cardNo).remark = request.get("Remark");
        Payee payee = keep(user, "", cardNo);
        payee.userName = request.get("USER_NAME");
        payee.bankNo = bank[0];
        payee.bankName = bank[1];
        return StandInServer.ok(new JSONObject().put("TX_TM", "2"));
    }

    /** The pay password, then the amount against the balance; null when both pass. */
    private JSONObject payError(User user, Request request, String money) throws Exception {
        JSONObject error = CommonHandlers.payPasswordError(user, server.password(request, "PAY_PASSWORD"));
        if (error != null) {
            return error;
        }
        if (!money.matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(money).signum() <= 0) {
            return StandInServer.fail("URM20063", "转账金额有误");
        }
        if (user.balance.compareTo(new BigDecimal(money)) < 0) {
            return StandInServer.fail("URM20030", "账户余额不足");
        }
        return null;
    }

    /** The user's contact for the wallet user or card, added when new. */
    private static Payee keep(User user, String loginName, String cardNo) {
        for (Payee payee : user.payees) {
            if (payee.loginName.equals(loginName) && payee.cardNo.equals(cardNo)) {
                return payee;
            }
        }
        Payee payee = new Payee();
        payee.loginName = loginName;
        payee.cardNo = cardNo;
        user.payees.add(0, payee);
        return payee;
    }

    /** appDeleteContactIn: drops the contact COL_MBL_NO (a wallet user) or BANK_CARD_NO. */
    private JSONObject deleteContact(Request request) throws Exception {
        User user = server.accounts.of(request);
        if (user == null || !user.payees.removeIf(payee -> payee.loginName.equals(request.get("COL_MBL_NO"))
                && payee.cardNo.equals(request.get("BANK_CARD_NO")))) {
            return StandInServer.fail("URM20064", "联系人不存在");
        }
        return StandInServer.ok(new JSONObject());
    }

    /** TxnApp5080030: adds the wallet user CONTACT_NM to the contacts. */
    private JSONObject addContact(Request request) throws Exception {
        User user = server.accounts.of(request);
        User other = server.accounts.find(request.get("CONTACT_NM"));
        if (user == null || other == null || other == user) {
            return StandInServer.fail("URM20002", "用户不存在");
        }
        keep(user, other.loginName, "");
        return StandInServer.ok(new JSONObject());
    }

    /** TxnApp5080014: the transfer limits of the bank BANK_NO (OPR_FLG 1), or of all (0). */
    private JSONObject limits(Request request) throws Exception {
        JSONArray rows = new JSONArray();
        for (String[] limit : LIMITS) {
            if ("0".equals(request.get("OPR_FLG")) || limit[0].equals(request.get("BANK_NO"))) {
                String name = "";
                for (String[] bank : CardsHandlers.BANKS) {
                    name = bank[0].equals(limit[0]) ? bank[1] : name;
                }
                rows.put(new JSONObject().put("BNK_NM", name).put("TX_AMT", limit[1]).put("DLY_AMT", limit[2]));
            }
        }
        return StandInServer.ok(rows.length() == 0 ? new JSONObject() : new JSONObject().put("DATA_SOURCE", rows));
    }

    /** TMS4120093: the latest version of the program PGM_TYP (1 Android) and its file. */
    private JSONObject version(Request request) throws Exception {
        if (!"1".equals(request.get("PGM_TYP"))) {
            return StandInServer.fail("TMS00001", "无此程序");
        }
        return StandInServer.ok(new JSONObject()
                .put("PGM_VR", server.appVersion)
                .put("FIL_NM", "mobilepay_" + server.appVersion + ".apk"));
    }
}
