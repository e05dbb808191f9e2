/*
 * Part of the stand-in backend (see StandInServer): logging in and the user's profile.
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import standin.Accounts.User;
import standin.StandInServer.Request;

final class LoginHandlers {

    private final StandInServer server;

    private LoginHandlers(StandInServer server) {
        this.server = server;
    }

    static void install(StandInServer server) {
        LoginHandlers handlers = new LoginHandlers(server);
        server.register("app5080028In", handlers::checkPassword);
        server.register("app4080010In", handlers::login);
        server.register("app4080630In", handlers::profile);
    }

    /** TxnApp5080028: the login password (or, with none sent, the gesture's) checked first. */
    private JSONObject checkPassword(Request request) throws Exception {
        User user = server.accounts.of(request);
        if (user == null) {
            return StandInServer.fail("URM20002", "用户不存在");
        }
        if (!request.body.has("LOG_PASSWORD")) {
            return StandInServer.ok(new JSONObject());
        }
        JSONObject error = passwordError(user, server.password(request, "LOG_PASSWORD"));
        return error != null ? error : StandInServer.ok(new JSONObject());
    }

    /** TxnApp4080010: logs in with the login password and gives the profile. */
    private JSONObject login(Request request) throws Exception {
        if (request.body.has("CARD_NO")) {
            return CardsHandlers.bind(server, request);
        }
        User user = server.accounts.of(request);
        if (user == null) {
            return StandInServer.fail("URM20002", "用户不存在");
        }
        JSONObject error = passwordError(user, server.password(request, "LOG_PASSWORD"));
        if (error != null) {
            return error;
        }
        JSONObject body = profileOf(user)
                .put("LAST_LOG_DT", user.lastLogDt)
                .put("LAST_LOG_TM", user.lastLogTm)
                .put("CHECK_INFO", user.checkInfo);
        Date now = new Date();
        user.lastLogDt = new SimpleDateFormat("yyyyMMdd").format(now);
        user.lastLogTm = new SimpleDateFormat("HHmmss").format(now);
        return StandInServer.ok(body);
    }

    /** TxnApp4080630: the profile of the header's user. */
    private JSONObject profile(Request request) throws Exception {
        User user = server.accounts.of(request);
        if (user == null) {
            return StandInServer.fail("URM20002", "用户不存在");
        }
        return StandInServer.ok(profileOf(user));
    }

    /** Null when the password is right; else URM20048 with the tries left (0: locked). */
    static JSONObject passwordError(User user, String password) throws Exception {
        if (user.loginTries > 0 && password != null && password.equals(user.loginPassword)) {
            user.loginTries = 5;
            return null;
        }
        user.loginTries = Math.max(0, user.loginTries - 1);
        return StandInServer.fail("URM20048", "登录密码错误，还可输入" + user.loginTries + "次");
    }

    static JSONObject profileOf(User user) throws Exception {
        return new JSONObject()
                .put("LOGIN_NAME", user.loginName)
                .put("USER_NO", user.userNo)
                .put("USER_ID", user.userId)
                .put("USER_NAME", user.userName)
                .put("ID_NO", Accounts.hex(user.idNo))
                .put("EMAIL", user.email)
                .put("BIND_PHONE", user.bindPhone)
                .put("AUTH_STATE", user.authState)
                .put("USER_STATE", user.userState)
                .put("BALANCE", Accounts.money(user.balance))
                .put("CARD_NUM", String.valueOf(user.cards.size()))
                .put("PAY_PSWD_STS", user.payPassword == null ? "0" : "1")
                .put("MIS_PAW_STS", user.misPawSts)
                .put("MIS_PAW_TAM", user.misPawTam);
    }
}
