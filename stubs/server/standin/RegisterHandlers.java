/*
 * Part of the stand-in backend (see StandInServer): registering or activating an account, and
 * setting the security question anew.
 */
package standin;

import org.json.JSONObject;

import standin.Accounts.User;
import standin.StandInServer.Request;

final class RegisterHandlers {

    private final StandInServer server;

    private RegisterHandlers(StandInServer server) {
        this.server = server;
    }

    static void install(StandInServer server) {
        RegisterHandlers handlers = new RegisterHandlers(server);
        server.register("app4080020In", handlers::register);
        server.register("app5080011In", handlers::resetQuestion);
    }

    /**
     * TxnApp4080020: REGIST_TYPE 1 opens an account for a new phone; 3 activates one the server
     * holds without a login password. Both set the passwords and the security question.
     */
    private JSONObject register(Request request) throws Exception {
        String phone = request.get("PHONE_NO");
        String loginPassword = server.password(request, "LOG_PASSWORD");
        String payPassword = server.password(request, "PAY_PASSWORD");
        if (loginPassword == null || payPassword == null) {
            return StandInServer.fail("URM20003", "密码无法识别");
        }
        User user = server.accounts.find(phone);
        if ("3".equals(request.get("REGIST_TYPE"))) {
            if (user == null || user.loginPassword != null) {
                return StandInServer.fail("URM20004", "该账户无需激活");
            }
            user.loginPassword = loginPassword;
            user.payPassword = payPassword;
        } else if (user != null) {
            return StandInServer.fail("URM20001", "该手机号已注册");
        } else {
            user = server.accounts.register(phone, loginPassword, payPassword);
        }
        user.questionCode = request.get("PSW_QUESTION_CODE");
        user.answer = request.get("PSW_ANSWER");
        return StandInServer.ok(new JSONObject().put("USER_NO", user.userNo));
    }

    /** TxnApp5080011: the header's user gets a new security question and answer. */
    private JSONObject resetQuestion(Request request) throws Exception {
        User user = server.accounts.of(request);
        if (user == null) {
            return StandInServer.fail("URM20002", "用户不存在");
        }
        user.questionCode = request.get("QUESTION");
        user.answer = request.get("PSW_ANSWER");
        return StandInServer.ok(new JSONObject());
    }
}
