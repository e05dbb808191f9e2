/*
 * Part of the stand-in backend (see StandInServer): changing and resetting the login and pay
 * passwords, the checks a reset or a phone change rests on, binding or changing the phone, and
 * the ID date sent after the ID photos.
 */
package standin;

import org.json.JSONObject;

import standin.Accounts.Card;
import standin.Accounts.User;
import standin.StandInServer.Request;

final class PwdHandlers {

    private final StandInServer server;

    private PwdHandlers(StandInServer server) {
        this.server = server;
    }

    static void install(StandInServer server) {
        PwdHandlers handlers = new PwdHandlers(server);
        server.register("app4080075In", handlers::changeLoginPassword);
        server.register("app4080070In", handlers::changePayPassword);
        server.register("app4080050In", handlers::resetLoginPassword);
        server.register("app4080090In", handlers::resetPayPassword);
        server.register("app5080003In", handlers::checkCardAndSms);
        server.register("app5080004In", handlers::checkIdAndSms);
        server.register("app5080005In", handlers::checkAnswerAndPayPassword);
        server.register("app5080006In", handlers::checkCardAndPayPassword);
        server.register("app4080012In", handlers::changePhone);
        server.register("appBindPhoneIn", handlers::bindPhone);
        server.register("app5080032In", handlers::idDate);
    }

    private static JSONObject noUser() throws Exception {
        return StandInServer.fail("URM20002", "用户不存在");
    }

    private static JSONObject wrongSms() throws Exception {
        return StandInServer.fail("000007", "短信验证码错误");
    }

    /** TxnApp4080075: the old login password, then the new one, which must differ. */
    private JSONObject changeLoginPassword(Request request) throws Exception {
        User user = server.accounts.of(request);
        if (user == null) {
            return noUser();
        }
        JSONObject error = LoginHandlers.passwordError(user, server.password(request, "OLD_LOG_PASSWORD"));
        if (error != null) {
            return error;
        }
        String password = server.password(request, "LOG_PASSWORD");
        if (password == null || password.equals(user.loginPassword)) {
            return StandInServer.fail("URM80119", "新密码不能与原密码相同");
        }
        user.loginPassword = password;
        return StandInServer.ok(new JSONObject());
    }

    /** TxnApp4080070: the old pay password, then the new one, which must differ. */
    private JSONObject changePayPassword(Request request) throws Exception {
        User user = server.accounts.of(request);
        if (user == null) {
            return noUser();
        }
        JSONObject error = CommonHandlers.payPasswordError(user, server.password(request, "OLD_PAY_PASSWORD"));
        if (error != null) {
            return error;
        }
        String password = server.password(request, "PAY_PASSWORD");
        if (password == null || password.equals(user.payPassword)) {
            return StandInServer.fail("URM80119", "新密码不能与原密码相同");
        }
        user.payPassword = password;
        return StandInServer.ok(new JSONObject());
    }

    /** TxnApp4080050: a forgotten login password replaced; unlocks it. */
    private JSONObject resetLoginPassword(Request request) throws Exception {
        User user = server.accounts.of(request);
        String password = server.password(request, "NEWLOGPSW");
        if (user == null || password == null) {
            return user == null ? noUser() : StandInServer.fail("URM20049", "密码无法识别");
        }
        user.loginPassword = password;
        user.loginTries = 5;
        return StandInServer.ok(new JSONObject());
    }

    /** TxnApp4080090: a forgotten pay password replaced; unlocks it. */
    private JSONObject resetPayPassword(Request request) throws Exception {
        User user = server.accounts.of(request);
        String password = server.password(request, "NEW_PAY_PASSWORD");
        if (user == null || password == null) {
            return user == null ? noUser() : StandInServer.fail("URM20049", "密码无法识别");
        }
        user.payPassword = password;
        user.payTries = 5;
        return StandInServer.ok(new JSONObject());
    }

    /** TxnApp5080003: one of the user's cards and the code sent to the bound phone. */
    private JSONObject checkCardAndSms(Request request) throws Exception {
        User user = server.accounts.of(request);
        if (user == null) {
            return noUser();
        }
        if (!smsOfBoundPhone(user, request)) {
            return wrongSms();
        }
        return hasCard(user, request) ? StandInServer.ok(new JSONObject())
                : StandInServer.fail("URM20060", "银行卡号不正确");
    }

    /** TxnApp5080004: the user's ID number and the code sent to the bound phone. */
    private JSONObject checkIdAndSms(Request request) throws Exception {
        User user = server.accounts.of(request);
        if (user == null) {
            return noUser();
        }
        if (!smsOfBoundPhone(user, request)) {
            return wrongSms();
        }
        return !user.idNo.isEmpty() && user.idNo.equalsIgnoreCase(Accounts.plain(request.get("ID_NO")))
                ? StandInServer.ok(new JSONObject())
                : StandInServer.fail("URM20061", "身份证号不正确");
    }

    /** TxnApp5080005: the security answer and the pay password, before a phone change. */
    private JSONObject checkAnswerAndPayPassword(Request request) throws Exception {
        User user = server.accounts.of(request);
        if (user == null) {
            return noUser();
        }
        if (user.answer.isEmpty() || !user.questionCode.equals(request.get("QUESTION"))
                || !user.answer.equals(request.get("PSW_ANSWER"))) {
            return StandInServer.fail("URM20062", "密保答案错误");
        }
        JSONObject error = CommonHandlers.payPasswordError(user, server.password(request, "PAY_PASSWORD"));
        return error != null ? error : StandInServer.ok(new JSONObject());
    }

    /** TxnApp5080006: one of the user's cards and the pay password, before a phone change. */
    private JSONObject checkCardAndPayPassword(Request request) throws Exception {
        User user = server.accounts.of(request);
        if (user == null) {
            return noUser();
        }
        if (!hasCard(user, request)) {
            return StandInServer.fail("URM20060", "银行卡号不正确");
        }
        JSONObject error = CommonHandlers.payPasswordError(user, server.password(request, "PAY_PASSWORD"));
        return error != null ? error : StandInServer.ok(new JSONObject());
    }

    /** TxnApp4080012: binds NEW_PHONE_NO with the code sent to it; a phone login moves along. */
    private JSONObject changePhone(Request request) throws Exception {
        User user = server.accounts.of(request);
        if (user == null) {
            return noUser();
        }
        String phone = request.get("NEW_PHONE_NO");
        if (server.accounts.find(phone) != null) {
            return StandInServer.fail("URM20011", "该手机号已被使用");
        }
        if (!server.accounts.checkSms(phone, request.get("SMS_CODE"))) {
            return wrongSms();
        }
        if (user.loginName.equals(user.bindPhone)) {
            server.accounts.users.remove(user.loginName);
            user.loginName = phone;
            user.userId = phone;
            server.accounts.users.put(phone, user);
        }
        user.bindPhone = phone;
        return StandInServer.ok(new JSONObject());
    }

    /** appBindPhoneIn: without SMS_CODE sends a code to PHONE_NO; with it binds the phone. */
    private JSONObject bindPhone(Request request) throws Exception {
        User user = server.accounts.of(request);
        if (user == null) {
            return noUser();
        }
        String phone = request.get("PHONE_NO");
        if (!phone.matches("1\\d{10}")) {
            return StandInServer.fail("URM20010", "手机号码格式错误");
        }
        if (!request.body.has("SMS_CODE")) {
            server.accounts.sendSms(phone);
        } else if (server.accounts.checkSms(phone, request.get("SMS_CODE"))) {
            user.bindPhone = phone;
        } else {
            return wrongSms();
        }
        return StandInServer.ok(new JSONObject());
    }

    /** TxnApp5080032: the ID expiry date that goes with the uploaded photos. */
    private JSONObject idDate(Request request) throws Exception {
        User user = server.accounts.of(request);
        if (user == null) {
            return noUser();
        }
        if (!request.get("ID_DATE").matches("\\d{8}") || user.images.size() < 3) {
            return StandInServer.fail("URM20063", "证件资料不完整");
        }
        user.idDate = request.get("ID_DATE");
        return StandInServer.ok(new JSONObject());
    }

    private boolean smsOfBoundPhone(User user, Request request) {
        return request.get("PHONE_NO").equals(user.bindPhone)
                && server.accounts.checkSms(user.bindPhone, request.get("SMS_CODE"));
    }

    private static boolean hasCard(User user, Request request) {
        String cardNo = Accounts.plain(request.get("CARD_NO"));
        for (Card card : user.cards) {
            if (card.cardNo.equals(cardNo)) {
                return true;
            }
        }
        return false;
    }
}
