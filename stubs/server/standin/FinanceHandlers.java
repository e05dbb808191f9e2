/*
 * Part of the stand-in backend (see StandInServer): the finance products, the user's holdings in
 * them (Accounts.Holding) with their profit, trade log and take-outs, and the lucky draw: its
 * phases, who joined and who won, and the winners' delivery addresses.
 */
package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.Accounts.Holding;
import standin.Accounts.Order;
import standin.Accounts.User;
import standin.StandInServer.Request;

public final class FinanceHandlers {

    private static final long DAY = 86400000L;

    /**
     * Id, PRODUCT_TYPE (01 current, 02 fixed term), name, yearly rate %, minimum, days, quota,
     * PRODUCT_STATE (01 coming, 02 on sale), risk, explanation, rules, fund manager.
     */
    static final String[][] PRODUCTS = {
            {"C01", "01", "零钱宝", "3.65", "1.00", "0", "100000000", "02", "低风险",
                    "随存随取，每日计息，收益自动转入本金。", "转出实时到账余额。", "安泰基金管理有限公司"},
            {"F01", "02", "稳盈1号", "5.20", "100.00", "90", "1000000", "02", "稳健型",
                    "到期一次性还本付息。", "投资金额须为起购金额的整数倍。", "恒信基金管理有限公司"},
            {"F02", "02", "稳盈2号", "5.80", "5000.00", "180", "500000", "01", "稳健型",
                    "到期一次性还本付息。", "即将发售。", "恒信基金管理有限公司"},
    };

    /** Who sells the products, party A (甲方) of each holding's contract, and its representative. */
    private static final String SELLER = "钱包金融信息服务有限公司", SELLER_AGENT = "周明";

    /** A lucky-draw phase: a draw among those who joined by its end, or, with stock, sold to the first comers. */
    private static final class Phase {
        String id;
        String name;
        BigDecimal price;
        int stock;
        Date end;
        boolean drawn;
        final Map<User, Date> entries = new LinkedHashMap<>();
        final Map<User, Date> winners = new LinkedHashMap<>();
    }

    private final StandInServer server;
    private final Map<String, Phase> phases = new LinkedHashMap<>();
    /** Delivery addresses by login name: receiver, phone, address. */
    private final Map<String, String[]> addresses = new LinkedHashMap<>();
    private final Random random = new Random();

    private FinanceHandlers(StandInServer server) {
        this.server = server;
        long now = System.currentTimeMillis();
        phase("10001", "第一期奖品：智能手表", "1.00", 0, now + 7 * DAY);
        phase("10002", "第二期奖品：平板电脑", "1.00", 0, now + 14 * DAY);
        phase("10003", "第三期奖品：10元话费卡", "0.01", 100, now + 21 * DAY);
    }

    static void install(StandInServer server) {
        FinanceHandlers handlers = new FinanceHandlers(server);
        server.finance = handlers;
        server.register("app5080015In", handlers::products);
        server.register("app5080018In", handlers::account);
        server.register("app5080021In", handlers::assets);
        server.register("app5080022In", handlers::trades);
        server.register("app5080017In", handlers::turnOut);
        server.register("app6080001In", handlers::join);
        server.register("app6080002In", handlers::phaseInfo);
        server.register("app6080003In", handlers::userState);
        server.register("app6080004In", handlers::winners);
        server.register("app6080006In", handlers::setAddress);
        server.register("app6080007In", handlers::address);
        server.register("app6080008In", handlers::openDates);
    }

    /** The operator ends a phase now: joining stops, and a draw picks its winner. */
    public synchronized void end(String lotteryId) {
        phases.get(lotteryId).end = new Date();
    }

    private void phase(String id, String name, String price, int stock, long end) {
        Phase phase = new Phase();
        phase.id = id;
        phase.name = name;
        phase.price = new BigDecimal(price);
        phase.stock = stock;
        phase.end = new Date(end);
        phases.put(id, phase);
    }

    // ---------------------------------------------------------------- finance products

    static String[] product(String id) {
        for (String[] product : PRODUCTS) {
            if (product[0].equals(id)) {
                return product;
            }
        }
        return null;
    }

    static Holding holding(User user, String productId) {
        for (Holding holding : user.holdings) {
            if (holding.productId.equals(productId)) {
                return holding;
            }
        }
        return null;
    }

    /** What all users hold of the product. */
    private static BigDecimal sold(StandInServer server, String productId) {
        BigDecimal sold = BigDecimal.ZERO;
        for (User user : server.accounts.users.values()) {
            Holding holding = holding(user, productId);
            sold = holding == null ? sold : sold.add(holding.amount);
        }
        return sold;
    }

    private static BigDecimal daily(Holding holding, String[] product) {
        return holding.amount.multiply(new BigDecimal(product[3])).divide(new BigDecimal("36500"), 2, RoundingMode.HALF_UP);
    }

    private static BigDecimal yesterday(Holding holding, String[] product) {
        return System.currentTimeMillis() - holding.begin.getTime() >= DAY ? daily(holding, product) : BigDecimal.ZERO;
    }

    /** Counts the holding's interest up to today; a current product's goes into its amount. */
    private static String[] accrue(Holding holding) {
        String[] product = product(holding.productId);
        long days = (System.currentTimeMillis() - holding.counted.getTime()) / DAY;
        if (days > 0) {
            BigDecimal earned = daily(holding, product).multiply(BigDecimal.valueOf(days));
            holding.profit = holding.profit.add(earned);
            holding.amount = "01".equals(product[1]) ? holding.amount.add(earned) : holding.amount;
            holding.counted = new Date(holding.counted.getTime() + days * DAY);
        }
        return product;
    }

    private static BigDecimal sum(Holding holding, String ordTyp) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Order trade : holding.trades) {
            sum = ordTyp.equals(trade.ordTyp) ? sum.add(trade.amount) : sum;
        }
        return sum;
    }

    /**
     * TxnApp5080016's product rules (CardsHandlers.pay hands on here once the pay password and the
     * balance pass): on sale, at least the minimum, a fixed-term one in whole multiples of it and
     * within what is left. Puts the amount into the user's holding; null when it did.
     */
    static JSONObject invest(StandInServer server, User user, String productId, BigDecimal amount) throws Exception {
        String[] product = product(productId);
        if (product == null || !"02".equals(product[7])) {
            return StandInServer.fail("MCA10020", "该产品当前不可购买");
        }
        BigDecimal minimum = new BigDecimal(product[4]);
        if (amount.compareTo(minimum) < 0) {
            return StandInServer.fail("MCA10021", "投资金额不能低于起购金额");
        }
        if ("02".equals(product[1]) && amount.remainder(minimum).signum() != 0) {
            return StandInServer.fail("MCA10022", "投资金额须为起购金额的整数倍");
        }
        if (amount.compareTo(new BigDecimal(product[6]).subtract(sold(server, productId))) > 0) {
            return StandInServer.fail("MCA10023", "投资金额超过可投上限");
        }
        Holding holding = holding(user, productId);
        if (holding == null) {
            holding = new Holding();
            holding.productId = productId;
            user.holdings.add(holding);
        }
        accrue(holding);
        holding.amount = holding.amount.add(amount);
        Order trade = new Order();
        Date now = new Date();
        trade.ordTyp = Accounts.PAY;
        trade.amount = amount;
        trade.status = Accounts.PAID;
        trade.date = new SimpleDateFormat("yyyyMMdd").format(now);
        trade.time = new SimpleDateFormat("HHmmss").format(now);
        holding.trades.add(0, trade);
        return null;
    }

    private static List<JSONObject> page(List<JSONObject> rows, String number, String size) {
        int count = Integer.parseInt(size);
        int from = (Integer.parseInt(number) - 1) * count;
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + count));
    }

    /** Dates as the app parses them (util/DateUtil.formatCstDate). */
    private static String cst(Date date) {
        return new SimpleDateFormat("EEE MMM dd HH:mm:ss 'CST' yyyy", Locale.US).format(date);
    }

    private static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** TxnApp5080015: a page of the products of FUN_PRO_TYPE; MCA10017 when there are none. */
    private JSONObject products(Request request) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        for (String[] product : PRODUCTS) {
            if (product[1].equals(request.get("FUN_PRO_TYPE"))) {
                BigDecimal quota = new BigDecimal(product[6]);
                BigDecimal sold = sold(server, product[0]);
                rows.add(new JSONObject()
                        .put("FUND_PRO_ID", product[0])
                        .put("PRODUCT_TYPE", product[1])
                        .put("FINANCE_TYPE", product[1])
                        .put("FUND_PRO_NM", product[2])
                        .put("WEEK_RATE", product[3])
                        .put("MIN_ACCOUNT", product[4])
                        .put("INVEST_DEADLINE", product[5])
                        .put("BALANCE_ACCOUNT", Accounts.money(quota.subtract(sold)))
                        .put("PRODUCT_STATE", product[7])
                        .put("INVEST_SUP_TYPE", product[8])
                        .put("PRODUCT_EXPLAIN", product[9])
                        .put("REMARK", product[10])
                        .put("EARN_MONEY", Accounts.money(new BigDecimal(product[3]).divide(new BigDecimal("3.65"), 2, RoundingMode.HALF_UP)))
                        .put("PERCENT", sold.multiply(new BigDecimal(100)).divide(quota, 2, RoundingMode.HALF_UP).toPlainString()));
            }
        }
        rows = page(rows, request.get("PageNumber"), request.get("PageSize"));
        return rows.isEmpty() ? StandInServer.fail("MCA10017", "暂无理财产品")
                : StandInServer.ok(new JSONObject().put("RESULT_LIST", new JSONArray(rows)));
    }

    /** TxnApp5080018: the finance account of the header's user (or MBL_NO): yesterday's and all profit, what is held. */
    private JSONObject account(Request request) throws Exception {
        User user = server.accounts.of(request);
        user = user != null ? user : server.accounts.find(request.get("MBL_NO"));
        if (user == null) {
            return StandInServer.fail("URM20002", "用户不存在");
        }
        BigDecimal balance = BigDecimal.ZERO;
        BigDecimal profit = BigDecimal.ZERO;
        BigDecimal yesterday = BigDecimal.ZERO;
        for (Holding holding : user.holdings) {
            String[] product = accrue(holding);
            balance = balance.add(holding.amount);
            profit = profit.add(holding.profit);
            yesterday = yesterday.add(yesterday(holding, product));
        }
        return StandInServer.ok(new JSONObject()
                .put("YESTDAY_PROFIT", Accounts.money(yesterday))
                .put("PROFIT", Accounts.money(profit))
                .put("BALANCE", Accounts.money(balance)));
    }

    /**
     * TxnApp5080021: a page of the user's holdings of PRODUT_TYPE ("" all); STATUS 1 those held,
     * 2 those taken out in full, 3 all. MCA10017 when there are none.
     */
    private JSONObject assets(Request request) throws Exception {
        User user = server.accounts.of(request);
        if (user == null) {
            return StandInServer.fail("URM20002", "用户不存在");
        }
        String type = request.get("PRODUT_TYPE");
        List<JSONObject> rows = new ArrayList<>();
        for (Holding holding : user.holdings) {
            String[] product = accrue(holding);
            String status = holding.amount.signum() > 0 ? "1" : "2";
            if (!(type.isEmpty() || type.equals(product[1])) || !(request.get("STATUS").equals(status) || "3".equals(request.get("STATUS")))) {
                continue;
            }
            BigDecimal expect = "2".equals(status) ? sum(holding, Accounts.REDEEM)
                    : "01".equals(product[1]) ? yesterday(holding, product)
                    : holding.amount.multiply(new BigDecimal(product[3])).multiply(new BigDecimal(product[5]))
                            .divide(new BigDecimal("36500"), 2, RoundingMode.HALF_UP);
            rows.add(new JSONObject()
                    .put("ProductId", product[0])
                    .put("PRODUCT_CODE", product[0])
                    .put("ProductType", product[1])
                    .put("ProductName", product[2])
                    .put("Amount", Accounts.money("2".equals(status) ? sum(holding, Accounts.PAY) : holding.amount))
                    .put("ExpectAmount", Accounts.money(expect))
                    .put("Yield", product[3])
                    .put("TotalProfit", Accounts.money(holding.profit))
                    .put("YestdayProfit", Accounts.money(yesterday(holding, product)))
                    .put("Status", status)
                    .put("MIN_ACCOUNT", product[4])
                    .put("INVEST_DEADLINE", product[5])
                    .put("BALANCE_ACCOUNT", Accounts.money(new BigDecimal(product[6]).subtract(sold(server, product[0]))))
                    .put("ProductStatus", product[7])
                    .put("JYTYPE", product[8])
                    .put("DESCRIPTION", product[9])
                    .put("REMARK", product[10])
                    .put("HetongNo", product[0] + user.userNo)
                    .put("Jiafang", SELLER)
                    .put("Jfdbr", SELLER_AGENT)
                    .put("FundCompany", product[11])
                    .put("InterestBegin", cst(holding.begin))
                    .put("InterestEnd", cst(new Date(holding.begin.getTime() + Long.parseLong(product[5]) * DAY))));
        }
        rows = page(rows, request.get("pageNumber"), request.get("pageSize"));
        return rows.isEmpty() ? StandInServer.fail("MCA10017", "暂无理财资产")
                : StandInServer.ok(new JSONObject().put("RESULT_LIST", new JSONArray(rows)));
    }

    /** TxnApp5080022: a page of the holding's trades: FLAG 1 a buy, 2 a take-out; none, no list. */
    private JSONObject trades(Request request) throws Exception {
        User user = server.accounts.of(request);
        if (user == null) {
            return StandInServer.fail("URM20002", "用户不存在");
        }
        Holding holding = holding(user, request.get("PRODUCT_ID"));
        List<JSONObject> rows = new ArrayList<>();
        for (Order trade : holding == null ? new ArrayList<Order>() : holding.trades) {
            rows.add(new JSONObject()
                    .put("ORDER_TIME", cst(new SimpleDateFormat("yyyyMMddHHmmss").parse(trade.date + trade.time)))
                    .put("FLAG", Accounts.PAY.equals(trade.ordTyp) ? "1" : "2")
                    .put("STATUS", "1")
                    .put("AMOUNT", Accounts.money(trade.amount)));
        }
        rows = page(rows, request.get("PageNumber"), request.get("PageSize"));
        return StandInServer.ok(rows.isEmpty() ? new JSONObject() : new JSONObject().put("RESULT_LIST", new JSONArray(rows)));
    }

    /** TxnApp5080017: takes AMOUNT out of a current product's holding into the balance, at once. */
    private JSONObject turnOut(Request request) throws Exception {
        User user = server.accounts.of(request);
        if (user == null) {
            return StandInServer.fail("URM20002", "用户不存在");
        }
        Holding holding = holding(user, request.get("PRODUCT_HOLD_ID"));
        if (holding == null) {
            return StandInServer.fail("MCA10030", "未持有该产品");
        }
        String[] product = accrue(holding);
        if (!"01".equals(product[1])) {
            return StandInServer.fail("MCA10031", "定期产品到期前不能转出");
        }
        JSONObject error = CommonHandlers.payPasswordError(user, server.password(request, "PAY_PASS"));
        if (error != null) {
            return error;
        }
        BigDecimal amount = amount(request.get("AMOUNT"));
        if (amount == null || amount.signum() <= 0) {
            return StandInServer.fail("URM20033", "金额格式错误");
        }
        if (amount.compareTo(holding.amount) > 0) {
            return StandInServer.fail("MCA10032", "转出金额超过可转出金额");
        }
        holding.amount = holding.amount.subtract(amount);
        user.balance = user.balance.add(amount);
        Order order = server.accounts.addOrder(user, Accounts.REDEEM, amount, Accounts.SUCCESS, product[2]);
        holding.trades.add(0, order);
        return StandInServer.ok(new JSONObject().put("REACH_TIME", order.date + order.time));
    }

    // ---------------------------------------------------------------- lucky draw

    /** Ends the phases whose time is up; a draw picks one of those who joined. */
    private synchronized void settle() {
        for (Phase phase : phases.values()) {
            if (!phase.drawn && !phase.end.after(new Date())) {
                phase.drawn = true;
                if (phase.stock == 0 && !phase.entries.isEmpty()) {
                    List<User> entries = new ArrayList<>(phase.entries.keySet());
                    phase.winners.put(entries.get(random.nextInt(entries.size())), new Date());
                }
            }
        }
    }

    private boolean over(Phase phase) {
        return phase.drawn || phase.stock > 0 && phase.winners.size() >= phase.stock;
    }

    private static String time(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    /** TxnApp6080001: joins a phase, paying its price from the balance; with stock the buyer wins at once. */
    private JSONObject join(Request request) throws Exception {
        User user = server.accounts.of(request);
        if (user == null) {
            return StandInServer.fail("URM20002", "用户不存在");
        }
        settle();
        Phase phase = phases.get(request.get("lotteryID"));
        if (phase == null) {
            return StandInServer.fail("LOT10001", "活动不存在");
        }
        if (over(phase)) {
            return StandInServer.fail("LOT10002", "本期活动已结束");
        }
        if (phase.entries.containsKey(user)) {
            return StandInServer.fail("LOT10003", "您已参与过本期活动，每人每期只能参与一次");
        }
        JSONObject error = CommonHandlers.payPasswordError(user, server.password(request, "PAY_PASS"));
        if (error != null) {
            return error;
        }
        if (phase.price.compareTo(user.balance) > 0) {
            return StandInServer.fail("URM20035", "账户余额不足");
        }
        user.balance = user.balance.subtract(phase.price);
        Order order = server.accounts.addOrder(user, Accounts.PAY, phase.price, Accounts.PAID, "幸运抽奖");
        order.remark = phase.name;
        Date now = new Date();
        phase.entries.put(user, now);
        if (phase.stock > 0) {
            phase.winners.put(user, now);
        }
        return StandInServer.ok(new JSONObject()
                .put("goodsName", phase.name)
                .put("orderDate", new SimpleDateFormat("yyyyMMddHHmmss").format(now))
                .put("orderNo", order.ordNo)
                .put("usrNo", user.userNo));
    }

    /** TxnApp6080002: a phase's draw time, how many joined, its end; rev1 E once it is over. */
    private JSONObject phaseInfo(Request request) throws Exception {
        settle();
        Phase phase = phases.get(request.get("lotteryId"));
        if (phase == null) {
            return StandInServer.fail("LOT10001", "活动不存在");
        }
        return StandInServer.ok(new JSONObject()
                .put("lotteryTime", new SimpleDateFormat("yyyy-MM-dd").format(phase.end))
                .put("lotteryCount", String.valueOf(phase.entries.size()))
                .put("endTime", time(phase.end))
                .put("rev1", over(phase) ? "E" : ""));
    }

    /**
     * TxnApp6080003: with lotteryStatus Y, the latest prize of lotteryUserId (addressFlag Y once a
     * delivery address is set); else the user's status in the phase: 1 joined, 3 over, 0 neither.
     */
    private JSONObject userState(Request request) throws Exception {
        settle();
        User user = server.accounts.find(request.get("lotteryUserId"));
        if ("Y".equals(request.get("lotteryStatus"))) {
            Phase won = null;
            for (Phase phase : phases.values()) {
                Date at = phase.winners.get(user);
                won = at != null && (won == null || !at.before(won.winners.get(user))) ? phase : won;
            }
            if (won == null) {
                return StandInServer.fail("LOT10004", "暂无中奖信息");
            }
            return StandInServer.ok(new JSONObject()
                    .put("orderTime", time(won.winners.get(user)))
                    .put("lotteryName", won.name)
                    .put("lotteryId", won.id)
                    .put("addressFlag", addresses.containsKey(user.loginName) ? "Y" : "N"));
        }
        Phase phase = phases.get(request.get("lotteryId"));
        if (phase == null) {
            return StandInServer.fail("LOT10001", "活动不存在");
        }
        return StandInServer.ok(new JSONObject()
                .put("status", phase.entries.containsKey(user) ? "1" : over(phase) ? "3" : "0"));
    }

    /** TxnApp6080004: a phase's winners, by user number and name. */
    private JSONObject winners(Request request) throws Exception {
        settle();
        Phase phase = phases.get(request.get("lotteryId"));
        if (phase == null) {
            return StandInServer.fail("LOT10001", "活动不存在");
        }
        JSONArray list = new JSONArray();
        for (User user : phase.winners.keySet()) {
            list.put(new JSONObject()
                    .put("userId", user.userNo)
                    .put("userName", user.userName.isEmpty() ? user.loginName : user.userName));
        }
        return StandInServer.ok(new JSONObject().put("list", list));
    }

    /** TxnApp6080008: the draw dates of phases 1 and 2, each with a status once drawn. */
    private JSONObject openDates(Request request) throws Exception {
        settle();
        Phase first = phases.get("10001");
        Phase second = phases.get("10002");
        return StandInServer.ok(new JSONObject()
                .put("lotteryFirOpenDate", time(first.end))
                .put("lotteryFirOpenStat", first.drawn ? "已开奖" : "")
                .put("lotterySecOpenDate", time(second.end))
                .put("lotterySecOpenStat", second.drawn ? "已开奖" : ""));
    }

    /** TxnApp6080006: sets the delivery address of userId (a login name). */
    private JSONObject setAddress(Request request) throws Exception {
        User user = server.accounts.find(request.get("userId"));
        if (user == null) {
            return StandInServer.fail("URM20002", "用户不存在");
        }
        if (request.get("userName").trim().isEmpty() || request.get("address").trim().isEmpty()) {
            return StandInServer.fail("LOT10005", "请填写收货人和收货地址");
        }
        if (!request.get("phoneNum").matches("1\\d{10}")) {
            return StandInServer.fail("URM20010", "手机号码格式错误");
        }
        addresses.put(user.loginName, new String[] {request.get("userName"), request.get("phoneNum"), request.get("address")});
        return StandInServer.ok(new JSONObject());
    }

    /** TxnApp6080007: the delivery address of userId; LOT10006 when none is set. */
    private JSONObject address(Request request) throws Exception {
        User user = server.accounts.find(request.get("userId"));
        String[] address = user == null ? null : addresses.get(user.loginName);
        if (address == null) {
            return StandInServer.fail("LOT10006", "尚未填写收货地址");
        }
        return StandInServer.ok(new JSONObject()
                .put("userName", address[0])
                .put("phoneNum", address[1])
                .put("address", address[2]));
    }
}
