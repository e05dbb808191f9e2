/*
 * Part of the stand-in backend (see StandInServer): the users it knows, with their passwords,
 * profile, balance, cards and orders, and the SMS codes it has "sent". Every area's handlers
 * share this state.
 */
package standin;

import com.ralrinia.mobilepay.util.DesUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public final class Accounts {

    public static final class User {
        public String loginName;
        public String userNo;
        public String userId;
        public String userName = "";
        public String idNo = "";
        public String email = "";
        public String bindPhone;
        public String loginPassword;
        public String payPassword;
        /** 00 not real-name verified, 01 weak, 02/03 verified. */
        public String authState = "00";
        /** 8 frozen. */
        public String userState = "0";
        public BigDecimal balance = BigDecimal.ZERO;
        public String questionCode = "";
        public String answer = "";
        public String checkInfo = "";
        /** Small password-free payments: Y/N and the limit. */
        public String misPawSts = "N";
        public String misPawTam = "";
        public String lastLogDt = "";
        public String lastLogTm = "";
        /** Tries left before the login / pay password locks. */
        public int loginTries = 5;
        public int payTries = 5;
        public final List<Card> cards = new ArrayList<>();
        public final List<Order> orders = new ArrayList<>();
        /** The ID photos uploaded, by image name, and the ID expiry date sent after them. */
        public final Map<String, byte[]> images = new ConcurrentHashMap<>();
        public String idDate = "";
        /** The transfer contacts: wallet users one has paid or added, and bank cards paid to. */
        public final List<Payee> payees = new ArrayList<>();
        /** The finance products held (FinanceHandlers), one per product. */
        public final List<Holding> holdings = new ArrayList<>();
    }

    /** A finance product held: what is in it, what it earned, and its buys and take-outs. */
    public static final class Holding {
        public String productId;
        public BigDecimal amount = BigDecimal.ZERO;
        public BigDecimal profit = BigDecimal.ZERO;
        /** When interest began, and up to when it has been counted. */
        public Date begin = new Date();
        public Date counted = begin;
        /** PAY orders put money in, REDEEM orders took it out; newest first. */
        public final List<Order> trades = new ArrayList<>();
    }

    /** A transfer contact: another wallet user (loginName), or a bank card (cardNo). */
    public static final class Payee {
        public String loginName = "";
        public String cardNo = "";
        public String bankNo = "";
        public String bankName = "";
        public String userName = "";
    }

    public static final class Card {
        public String protocolNo;
        public String bankNo;
        public String bankName;
        public String cardNo;
        /** 0 debit, 1 credit. */
        public String cardType = "0";
        public String phone;
    }

    /** Order kinds, the bill list's OUR_TYP (adapter/BillAdapter); their ledger codes in BillsHandlers. */
    public static final String PAY = "1", WITHDRAW = "2", TRANSFER = "3", RECHARGE = "4", REFUND = "5", REDEEM = "6";
    /**
     * Order states (ORD_STS, util/PayCodeUtil): a payment waits as WAIT_PAY (a pending order)
     * and ends PAID; the others go from PROCESSING to SUCCESS or FAILED.
     */
    public static final String WAIT_PAY = "BB", PAID = "BD", PROCESSING = "W2", SUCCESS = "S1", FAILED = "F1";

    /**
     * counterpart: the other user's login name for a transfer, the card number for a recharge or
     * withdrawal, the merchant for a payment; remark: the goods, or the transfer's note.
     */
    public static final class Order {
        public String ordNo;
        public String ordTyp;
        public BigDecimal amount;
        public String status;
        public String date;
        public String time;
        public String counterpart = "";
        public String remark = "";
        /** A transfer this user received (TRC_FLG 1). */
        public boolean received;
    }

    public final Map<String, User> users = new ConcurrentHashMap<>();
    /** Micro-deposits paid into cards to check them, by card number. */
    public final Map<String, BigDecimal> deposits = new ConcurrentHashMap<>();
    /** The last code sent to each phone. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private int serial = 1000;

    public synchronized User register(String phone, String loginPassword, String payPassword) {
        User user = new User();
        user.loginName = phone;
        user.bindPhone = phone;
        user.userNo = "U" + (++serial);
        user.userId = phone;
        user.loginPassword = loginPassword;
        user.payPassword = payPassword;
        users.put(phone, user);
        return user;
    }

    /** The user a request speaks for: the header's LOGIN_NAME, else its USER_NO. */
    public User of(StandInServer.Request request) {
        User user = find(request.header.optString("LOGIN_NAME"));
        return user != null ? user : find(request.header.optString("USER_NO"));
    }

    /** By login name, user number or user id. */
    public User find(String key) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        User user = users.get(key);
        if (user != null) {
            return user;
        }
        for (User each : users.values()) {
            if (key.equals(each.userNo) || key.equals(each.userId)) {
                return each;
            }
        }
        return null;
    }

    /** "Sends" a 6-digit code to the phone; a test reads it here as a person reads the SMS. */
    public String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    public boolean checkSms(String phone, String code) {
        return code != null && code.equals(smsCodes.get(phone));
    }

    public synchronized Order addOrder(User user, String ordTyp, BigDecimal amount, String status,
            String counterpart) {
        Order order = new Order();
        Date now = new Date();
        order.ordNo = new SimpleDateFormat("yyyyMMdd").format(now) + (++serial);
        order.ordTyp = ordTyp;
        order.amount = amount;
        order.status = status;
        order.date = new SimpleDateFormat("yyyyMMdd").format(now);
        order.time = new SimpleDateFormat("HHmmss").format(now);
        order.counterpart = counterpart;
        user.orders.add(0, order);
        return order;
    }

    public static String money(BigDecimal amount) {
        return amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** Card and ID numbers travel DES-hex, as util/DesUtil makes them. */
    public static String hex(String plain) {
        return plain == null || plain.isEmpty() ? "" : DesUtil.encryptToHex(plain);
    }

    public static String plain(String hex) {
        return hex == null || hex.isEmpty() ? "" : DesUtil.decryptFromHex(hex);
    }
}
