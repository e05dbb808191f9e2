/*
 * Part of the stand-in backend (see StandInServer): what many screens share, the SMS codes and
 * the pay- or login-password check.
 */
package standin;

import org.json.JSONObject;

import standin.Accounts.User;
import standin.StandInServer.Request;

final class CommonHandlers {

    private final StandInServer server;

    private CommonHandlers(StandInServer server) {
        this.server = server;
    }

    static void install(StandInServer server) {
        CommonHandlers handlers = new CommonHandlers(server);
        server.register("app4080030In", handlers::sendSms);
        server.register("app4080040In", handlers::checkSms);
        server.register("app5080010In", handlers::checkPassword);
    }

    /** The phone a request names: PHONE_NO, else the older MBL_NO. */
    static String phone(Request request) {
        String phone = request.get("PHONE_NO");
        return phone.isEmpty() ? request.get("MBL_NO") : phone;
    }

    /** TxnApp4080030: sends a code to the phone (FLAG_MSG Y: only a new one); the bank's token for a card binding. */
    private JSONObject sendSms(Request request) throws Exception {
        String phone = phone(request);
        if (!phone.matches("1\\d{10}")) {
            return StandInServer.fail("URM20010", "手机号码格式错误");
        }
        if ("Y".equals(request.get("FLAG_MSG")) && server.accounts.find(phone) != null) {
            return StandInServer.fail("URM20001", "该手机号已注册");
        }
        server.accounts.sendSms(phone);
        return StandInServer.ok(new JSONObject()
                .put("Token", Integer.toHexString(phone.hashCode()))
                .put("PaygateNo", "PG" + phone.substring(7))
                .put("SMS_SENDER", "106571203805152"));
    }

    /** TxnApp4080040: checks the code last sent to the phone. */
    private JSONObject checkSms(Request request) throws Exception {
        String code = request.get("SMS_CODE");
        if (code.isEmpty()) {
            code = request.get("MSGPSW");
        }
        if (!server.accounts.checkSms(phone(request), code)) {
            return StandInServer.fail("000007", "短信验证码错误");
        }
        return StandInServer.ok(new JSONObject());
    }

    /** TxnApp5080010: VALIDATE_TYPE 1 checks the pay password, 0 the login password. */
    private JSONObject checkPassword(Request request) throws Exception {
        User user = server.accounts.of(request);
        if (user == null) {
            return StandInServer.fail("URM20002", "用户不存在");
        }
        String password = server.password(request, "PASSWORD");
        JSONObject error = "0".equals(request.get("VALIDATE_TYPE"))
                ? LoginHandlers.passwordError(user, password)
                : payPasswordError(user, password);
        return error != null ? error : StandInServer.ok(new JSONObject());
    }

    /** Null when the pay password is right; else URM20051 with the tries left (0: locked). */
    static JSONObject payPasswordError(User user, String password) throws Exception {
        if (user.payTries > 0 && user.payPassword != null && user.payPassword.equals(password)) {
            user.payTries = 5;
            return null;
        }
        user.payTries = Math.max(0, user.payTries - 1);
        return StandInServer.fail("URM20051", "支付密码错误，还可输入" + user.payTries + "次");
    }
}
