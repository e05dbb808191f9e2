/*
 * Part of the stand-in backend (see StandInServer): the banks and their card BINs, the user's
 * bound cards, the limits, recharge from a card, withdrawal to a card and paying from the balance.
 */
package standin;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.Accounts.Card;
import standin.Accounts.Order;
import standin.Accounts.User;
import standin.StandInServer.Request;

final class CardsHandlers {

    /** Bank code, name, a BIN of its cards, CrdFlg of that BIN (00 debit, 01 credit). */
    static final String[][] BANKS = {
            {"ICBC", "工商银行", "622202", "00"},
            {"ABC", "农业银行", "622848", "00"},
            {"BOC", "中国银行", "621661", "00"},
            {"CCB", "建设银行", "621700", "00"},
            {"CMB", "招商银行", "622588", "00"},
            {"CMB", "招商银行", "439225", "01"},
    };

    private static final AtomicInteger protocols = new AtomicInteger(7000);

    private final StandInServer server;

    private CardsHandlers(StandInServer server) {
        this.server = server;
    }

    static void install(StandInServer server) {
        CardsHandlers handlers = new CardsHandlers(server);
        server.register("app4080250In", handlers::cards);
        server.register("app0501070In", handlers::cardBin);
        server.register("appQueryBanksIn", handlers::banks);
        server.register("appDeleteCardIn", handlers::deleteCard);
        server.register("app5080012In", handlers::limits);
        server.register("app4090260In", handlers::recharge);
        server.register("OSDKMCA1/SDK4090260.dom", handlers::sdkRecharge);
        server.register("appRechargeOrderQueryIn", handlers::rechargeOrder);
        server.register("app4080220In", handlers::withdraw);
        server.register("app5080016In", handlers::pay);
    }

    /** TxnApp4080010 with a CARD_NO (LoginHandlers hands it on): binds the card of the named holder. */
    static JSONObject bind(StandInServer server, Request request) throws Exception {
        return new CardsHandlers(server).bind(request);
    }

    /** The bank of a card number: its row in BANKS, or null. */
    static String[] bank(String cardNo) {
        if (cardNo.matches("\\d{16,19}")) {
            for (String[] bank : BANKS) {
                if (cardNo.startsWith(bank[2])) {
                    return bank;
                }
            }
        }
        return null;
    }

    /**
     * TxnApp4080250: CARD_TYPE 2 all bound cards; 0 (recharge, pay) and 1 (withdraw) the debit cards.
     * The old form request names its user by USRNO or USRID and reads the debit cards as
     * REC0_NUM / REC0; the others read DATA_SOURCE. Both come from the same cards.
     */
    private JSONObject cards(Request request) throws Exception {
        boolean form = request.body.has("BINDFLG");
        User user = !form ? server.accounts.of(request)
                : server.accounts.find(request.get("USRNO").isEmpty() ? request.get("USRID") : request.get("USRNO"));
        if (user == null) {
            return StandInServer.fail("URM20002", "用户不存在");
        }
        JSONArray list = new JSONArray();
        JSONArray rec0 = new JSONArray();
        for (Card card : user.cards) {
            if ("2".equals(request.get("CARD_TYPE")) || "0".equals(card.cardType)) {
                list.put(new JSONObject()
                        .put("PROTOCOL_NO", card.protocolNo)
                        .put("BANK_NO", card.bankNo)
                        .put("CARD_TYPE", card.cardType)
                        .put("CARD_NO", Accounts.hex(card.cardNo))
                        .put("BANK_NAME", card.bankName)
                        .put("BNK_PHONE", card.phone));
                rec0.put(new JSONObject()
                        .put("BNKNO", card.bankNo)
                        .put("CRDNOLAST", card.cardNo.substring(card.cardNo.length() - 4))
                        .put("AGRNO", card.protocolNo)
                        .put("BNKNM", card.bankName)
                        .put("CRDTYP", card.cardType));
            }
        }
        if (form) {
            return StandInServer.ok(new JSONObject().put("REC0_NUM", String.valueOf(rec0.length())).put("REC0", rec0));
        }
        return StandInServer.ok(list.length() == 0 ? new JSONObject() : new JSONObject().put("DATA_SOURCE", list));
    }

    /** TxnApp0501070: the bank and kind of a card number. */
    private JSONObject cardBin(Request request) throws Exception {
        String[] bank = bank(request.get("CARD_NO"));
        if (bank == null) {
            return StandInServer.fail("URM20030", "不支持该银行卡");
        }
        return StandInServer.ok(new JSONObject().put("CrdFlg", bank[3]).put("CORG_NM", bank[1]).put("CapCorg", bank[0])
                // 1: a micro-deposit waits for this card; its amount is checked instead of an SMS.
                .put("AUTH_TYPE", server.accounts.deposits.containsKey(request.get("CARD_NO")) ? "1" : "0"));
    }

    /** QUERY_BANKS: the banks whose cards can be bound. */
    private JSONObject banks(Request request) throws Exception {
        JSONArray list = new JSONArray();
        for (String[] bank : BANKS) {
            if ("00".equals(bank[3])) {
                list.put(new JSONObject().put("BANK_NO", bank[0]).put("BANK_NAME", bank[1]));
            }
        }
        return StandInServer.ok(new JSONObject().put("BANK_LIST", list));
    }

    private JSONObject bind(Request request) throws Exception {
        User user = server.accounts.of(request);
        if (user == null) {
            return StandInServer.fail("URM20002", "用户不存在");
        }
        String cardNo = Accounts.plain(request.get("CARD_NO"));
        String[] bank = bank(cardNo);
        if (bank == null) {
            return StandInServer.fail("URM20030", "不支持该银行卡");
        }
        if (!server.accounts.checkSms(request.get("BANK_PHONE"), request.get("SMS_CODE"))) {
            return StandInServer.fail("000007", "短信验证码错误");
        }
        if (!request.get("NAME").equals(user.userName) || !Accounts.plain(request.get("ID_NO")).equalsIgnoreCase(user.idNo)) {
            return StandInServer.fail("URM20031", "持卡人信息与实名信息不符");
        }
        for (Card card : user.cards) {
            if (card.cardNo.equals(cardNo)) {
                return StandInServer.fail("PWM22160", "该卡已绑定");
            }
        }
        addCard(user, cardNo, bank, request.get("BANK_PHONE"));
        if (user.authState.compareTo("02") < 0) {
            // Not yet verified: a micro-deposit into the card, whose amount appPayAmountAuthIn checks.
            server.accounts.deposits.put(cardNo, BigDecimal.valueOf(1 + ThreadLocalRandom.current().nextInt(99), 2));
        }
        return StandInServer.ok(new JSONObject());
    }

    private static Card addCard(User user, String cardNo, String[] bank, String phone) {
        Card card = new Card();
        card.protocolNo = "P" + protocols.incrementAndGet();
        card.bankNo = bank[0];
        card.bankName = bank[1];
        card.cardType = bank[3].substring(1);
        card.cardNo = cardNo;
        card.phone = phone;
        user.cards.add(card);
        return card;
    }

    private static Card card(User user, String protocolNo) {
        for (Card card : user.cards) {
            if (card.protocolNo.equals(protocolNo)) {
                return card;
            }
        }
        return null;
    }

    /** DELETE_CARD: unbinds the card after the pay password. */
    private JSONObject deleteCard(Request request) throws Exception {
        User user = server.accounts.of(request);
        if (user == null) {
            return StandInServer.fail("URM20002", "用户不存在");
        }
        JSONObject error = CommonHandlers.payPasswordError(user, server.password(request, "PAY_PASSWORD"));
        if (error != null) {
            return error;
        }
        Card card = card(user, request.get("PROTOCOL_NO"));
        if (card == null || !card.cardNo.equals(Accounts.plain(request.get("CARD_NO")))) {
            return StandInServer.fail("URM20032", "银行卡不存在");
        }
        user.cards.remove(card);
        return StandInServer.ok(new JSONObject());
    }

    /** The order kind that a limit query's TX_TYP counts: 03 recharge, 01 withdraw, 05 transfer. */
    private static String ordTyp(String txTyp) {
        return "03".equals(txTyp) ? Accounts.RECHARGE : "01".equals(txTyp) ? Accounts.WITHDRAW : Accounts.TRANSFER;
    }

    /** Single, daily and monthly limits, higher for a verified user, with what is used so far. */
    private static JSONObject limitsOf(User user, String ordTyp) throws Exception {
        boolean verified = "02".equals(user.authState) || "03".equals(user.authState);
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        BigDecimal day = BigDecimal.ZERO;
        BigDecimal month = BigDecimal.ZERO;
        int count = 0;
        for (Order order : user.orders) {
            if (order.ordTyp.equals(ordTyp) && order.date.startsWith(today.substring(0, 6))) {
                month = month.add(order.amount);
                if (order.date.equals(today)) {
                    day = day.add(order.amount);
                    count++;
                }
            }
        }
        return new JSONObject()
                .put("MIN_TX_AMT", "0.01")
                .put("MAX_TX_AMT", verified ? "50000.00" : "5000.00")
                .put("DLY_AMT", verified ? "200000.00" : "20000.00")
                .put("MLY_AMT", verified ? "1000000.00" : "100000.00")
                .put("DLY_PAY_VOL", "10")
                .put("MLY_PAY_VOL", "100")
                .put("ALREADY_DLY_AMT", Accounts.money(day))
                .put("ALREADY_DLY_PAY_VOL", String.valueOf(count))
                .put("ALREADY_MLY_AMT", Accounts.money(month));
    }

    /** TxnApp5080012: the limits of a kind of transaction. */
    private JSONObject limits(Request request) throws Exception {
        User user = server.accounts.of(request);
        if (user == null) {
            return StandInServer.fail("URM20002", "用户不存在");
        }
        return StandInServer.ok(limitsOf(user, ordTyp(request.get("TX_TYP"))));
    }

    /** Null when the amount is positive and within the single and daily limits. */
    private static JSONObject amountError(User user, BigDecimal amount, String ordTyp) throws Exception {
        if (amount == null || amount.signum() <= 0) {
            return StandInServer.fail("URM20033", "金额格式错误");
        }
        JSONObject limits = limitsOf(user, ordTyp);
        if (amount.compareTo(new BigDecimal(limits.getString("MAX_TX_AMT"))) > 0
                || amount.add(new BigDecimal(limits.getString("ALREADY_DLY_AMT")))
                        .compareTo(new BigDecimal(limits.getString("DLY_AMT"))) > 0) {
            return StandInServer.fail("URM20034", "超过交易限额");
        }
        return null;
    }

    private static BigDecimal amount(String text) {
        return text.matches("\\d+(\\.\\d{1,2})?") ? new BigDecimal(text) : null;
    }

    /**
     * TxnApp4090260: recharge from a bound card (PROTOCOL_NO), or from a new debit card with the
     * bank's SMS code, which binds it. The balance rises and a recharge order is recorded.
     */
    private JSONObject recharge(Request request) throws Exception {
        User user = server.accounts.of(request);
        if (user == null) {
            return StandInServer.fail("URM20002", "用户不存在");
        }
        Card card = card(user, request.get("PROTOCOL_NO"));
        String[] bank = bank(Accounts.plain(request.get("CARD_NO")));
        if (card == null && !request.get("PROTOCOL_NO").isEmpty()) {
            return StandInServer.fail("URM20032", "银行卡不存在");
        }
        if (card == null && (bank == null || !"00".equals(bank[3]))) {
            return StandInServer.fail("URM20030", "不支持该银行卡");
        }
        if (card == null && !server.accounts.checkSms(request.get("PHONE_NO"), request.get("SMS_CODE"))) {
            return StandInServer.fail("000007", "短信验证码错误");
        }
        JSONObject error = CommonHandlers.payPasswordError(user, server.password(request, "PAY_PASSWORD"));
        if (error == null) {
            error = amountError(user, amount(request.get("PAY_MONEY")), Accounts.RECHARGE);
        }
        if (error != null) {
            return error;
        }
        for (Card each : user.cards) {
            card = card == null && each.cardNo.equals(Accounts.plain(request.get("CARD_NO"))) ? each : card;
        }
        if (card == null) {
            card = addCard(user, Accounts.plain(request.get("CARD_NO")), bank, request.get("PHONE_NO"));
        }
        return StandInServer.ok(new JSONObject().put("ORD_NO", credit(user, amount(request.get("PAY_MONEY")), card).ordNo));
    }

    private Order credit(User user, BigDecimal amount, Card card) {
        user.balance = user.balance.add(amount);
        return server.accounts.addOrder(user, Accounts.RECHARGE, amount, Accounts.SUCCESS, card.cardNo);
    }

    /** The old plug-in recharge: AGRNO names the bound card, RECHARGE_AMT is in fen. */
    private JSONObject sdkRecharge(Request request) throws Exception {
        User user = server.accounts.find(request.get("USRNO"));
        if (user == null) {
            return StandInServer.fail("URM20002", "用户不存在");
        }
        Card card = card(user, request.get("AGRNO"));
        if (card == null) {
            return StandInServer.fail("URM20032", "银行卡不存在");
        }
        JSONObject error = CommonHandlers.payPasswordError(user, server.password(request, "PAYPSW"));
        BigDecimal amount = request.get("RECHARGE_AMT").matches("\\d+") ? new BigDecimal(request.get("RECHARGE_AMT")).movePointLeft(2) : null;
        if (error == null) {
            error = amountError(user, amount, Accounts.RECHARGE);
        }
        if (error != null) {
            return error;
        }
        return StandInServer.ok(new JSONObject().put("QRYNEED", "1").put("PPDOUTORD", credit(user, amount, card).ordNo));
    }

    /** RECHARGE_ORDER_QUERY: MCA00000 when the plug-in's recharge order succeeded. */
    private JSONObject rechargeOrder(Request request) throws Exception {
        User user = server.accounts.find(request.get("USRNO"));
        for (Order order : user == null ? Collections.<Order>emptyList() : user.orders) {
            if (order.ordNo.equals(request.get("PPDOUTORD")) && Accounts.RECHARGE.equals(order.ordTyp)) {
                return StandInServer.fail("MCA00000", "充值成功");
            }
        }
        return StandInServer.fail("MCA00404", "订单不存在");
    }

    /** TxnApp4080220: withdraws to a bound card; the balance falls and an order is recorded. */
    private JSONObject withdraw(Request request) throws Exception {
        User user = server.accounts.of(request);
        if (user == null) {
            return StandInServer.fail("URM20002", "用户不存在");
        }
        Card card = card(user, request.get("PROTOCOL_NO"));
        if (card == null) {
            return StandInServer.fail("URM20032", "银行卡不存在");
        }
        BigDecimal amount = amount(request.get("MONEY"));
        JSONObject error = CommonHandlers.payPasswordError(user, server.password(request, "PAY_PASSWORD"));
        if (error == null) {
            error = amountError(user, amount, Accounts.WITHDRAW);
        }
        if (error == null && amount.compareTo(user.balance) > 0) {
            error = StandInServer.fail("URM20035", "账户余额不足");
        }
        if (error != null) {
            return error;
        }
        user.balance = user.balance.subtract(amount);
        Order order = server.accounts.addOrder(user, Accounts.WITHDRAW, amount, Accounts.SUCCESS, card.cardNo);
        return StandInServer.ok(new JSONObject().put("ORD_NO", order.ordNo));
    }

    /** TxnApp5080016: pays a finance product from the balance; interest counts from tomorrow. */
    private JSONObject pay(Request request) throws Exception {
        User user = server.accounts.of(request);
        if (user == null) {
            return StandInServer.fail("URM20002", "用户不存在");
        }
        BigDecimal amount = amount(request.get("AMOUNT"));
        JSONObject error = CommonHandlers.payPasswordError(user, server.password(request, "PAY_PASS"));
        if (error == null && (amount == null || amount.signum() <= 0)) {
            error = StandInServer.fail("URM20033", "金额格式错误");
        }
        if (error == null && amount.compareTo(user.balance) > 0) {
            error = StandInServer.fail("URM20035", "账户余额不足");
        }
        if (error == null) {
            error = FinanceHandlers.invest(server, user, request.get("PRODUCT_ID"), amount);
        }
        if (error != null) {
            return error;
        }
        user.balance = user.balance.subtract(amount);
        Order order = server.accounts.addOrder(user, Accounts.PAY, amount, Accounts.PAID, request.get("PRODUCT_ID"));
        return StandInServer.ok(new JSONObject()
                .put("ORD_NO", order.ordNo)
                .put("INTEREST_TIMES", new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() + 86400000L))));
    }
}
