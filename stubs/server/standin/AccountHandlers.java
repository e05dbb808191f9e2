/*
 * Part of the stand-in backend (see StandInServer): the account's settings, the login-check info,
 * logout, small password-free payments, real-name authentication and the security question.
 */
package standin;

import java.math.BigDecimal;

import org.json.JSONObject;

import standin.Accounts.User;
import standin.StandInServer.Request;

final class AccountHandlers {

    private final StandInServer server;

    private AccountHandlers(StandInServer server) {
        this.server = server;
    }

    static void install(StandInServer server) {
        AccountHandlers handlers = new AccountHandlers(server);
        server.register("app5080027In", handlers::checkInfo);
        server.register("app5080029In", handlers::logout);
        server.register("appSmallFreeSecretIn", handlers::smallFreeSecret);
        server.register("appRealNameAuthIn", handlers::realNameAuth);
        server.register("appPayAmountAuthIn", handlers::payAmountAuth);
        server.register("app4080080In", handlers::question);
        server.register("app4080120In", handlers::checkAnswer);
    }

    private static JSONObject unknown() throws Exception {
        return StandInServer.fail("URM20002", "用户不存在");
    }

    /** TxnApp5080027: OPER_FLG 0 gives the login-check info, 1 sets it to CHECK_INFO. */
    private JSONObject checkInfo(Request request) throws Exception {
        User user = server.accounts.of(request);
        if (user == null) {
            return unknown();
        }
        if ("1".equals(request.get("OPER_FLG"))) {
            String info = request.get("CHECK_INFO").trim();
            if (info.isEmpty() || info.length() > 10) {
                return StandInServer.fail("URM20060", "验证信息须为1到10个字符");
            }
            user.checkInfo = info;
        }
        return StandInServer.ok(new JSONObject().put("CHECK_INFO", user.checkInfo)
                .put("LAST_LOG_DT", user.lastLogDt).put("LAST_LOG_TM", user.lastLogTm));
    }

    /** TxnApp5080029: ends the session's login. */
    private JSONObject logout(Request request) throws Exception {
        if (server.accounts.of(request) == null) {
            return unknown();
        }
        request.session.loginName = null;
        return StandInServer.ok(new JSONObject());
    }

    /** Small password-free payments: LIM_STS Y opens or changes the limit LIM_TAM, N closes. */
    private JSONObject smallFreeSecret(Request request) throws Exception {
        User user = server.accounts.of(request);
        if (user == null) {
            return unknown();
        }
        JSONObject error = CommonHandlers.payPasswordError(user, server.password(request, "PAY_PASSWORD"));
        if (error != null) {
            return error;
        }
        boolean open = "Y".equals(request.get("LIM_STS"));
        if (open && new BigDecimal(request.get("LIM_TAM")).signum() <= 0) {
            return StandInServer.fail("URM20061", "免密限额须大于0");
        }
        user.misPawSts = open ? "Y" : "N";
        user.misPawTam = open ? request.get("LIM_TAM") : "";
        return StandInServer.ok(new JSONObject().put("MIS_PAW_STS", user.misPawSts).put("MIS_PAW_TAM", user.misPawTam));
    }

    /** Weak real-name authentication: the name and ID number (DES-hex) become the user's. */
    private JSONObject realNameAuth(Request request) throws Exception {
        User user = server.accounts.of(request);
        if (user == null) {
            return unknown();
        }
        String name = request.get("USER_NAME").trim();
        String idNo = Accounts.plain(request.get("ID_NO")).toUpperCase();
        if (name.isEmpty() || !idNo.matches("\\d{17}[\\dX]")) {
            return StandInServer.fail("URM20062", "姓名或身份证号码有误");
        }
        if (user.authState.compareTo("01") > 0) {
            return StandInServer.fail("URM20063", "已实名认证");
        }
        user.userName = name;
        user.idNo = idNo;
        user.authState = "01";
        return StandInServer.ok(new JSONObject().put("AUTH_STATE", user.authState));
    }

    /** Micro-deposit check: AMOUNT must be what was paid into CARD_NO; then the user is verified. */
    private JSONObject payAmountAuth(Request request) throws Exception {
        User user = server.accounts.of(request);
        if (user == null) {
            return unknown();
        }
        String cardNo = Accounts.plain(request.get("CARD_NO"));
        BigDecimal paid = server.accounts.deposits.get(cardNo);
        if (paid == null) {
            return StandInServer.fail("URM20064", "该卡没有待验证的打款");
        }
        if (paid.compareTo(new BigDecimal(request.get("AMOUNT"))) != 0) {
            return StandInServer.fail("URM20065", "打款金额不正确");
        }
        server.accounts.deposits.remove(cardNo);
        user.authState = "02";
        return StandInServer.ok(new JSONObject().put("AUTH_STATE", user.authState));
    }

    /** The user a security-question request speaks for: the header's, else USRNO / MBL_NO. */
    private User questioned(Request request) {
        User user = server.accounts.of(request);
        return user != null ? user : server.accounts.find(
                request.get("USRNO").isEmpty() ? request.get("MBL_NO") : request.get("USRNO"));
    }

    /** TxnApp4080080: the user's security question (QUES1 for the pay-password recovery). */
    private JSONObject question(Request request) throws Exception {
        User user = questioned(request);
        if (user == null) {
            return unknown();
        }
        if (user.questionCode.isEmpty()) {
            return StandInServer.fail("URM20066", "未设置密保问题");
        }
        return StandInServer.ok(new JSONObject().put("QUESTION_CODE", user.questionCode).put("QUES1", user.questionCode));
    }

    /** TxnApp4080120: checks the answer (and, with CHK_FLG 1, the SMS code sent to PHONE_NO). */
    private JSONObject checkAnswer(Request request) throws Exception {
        User user = questioned(request);
        if (user == null) {
            return unknown();
        }
        String question = request.get("QUESTION_CODE");
        if (user.answer.isEmpty() || (!question.isEmpty() && !question.equals(user.questionCode))
                || !user.answer.equals(request.get("ANSWER"))) {
            return StandInServer.fail("URM20067", "密保答案错误");
        }
        if ("1".equals(request.get("CHK_FLG"))
                && !server.accounts.checkSms(request.get("PHONE_NO"), request.get("SMS_CODE"))) {
            return StandInServer.fail("URM20001", "短信验证码错误");
        }
        return StandInServer.ok(new JSONObject());
    }
}
