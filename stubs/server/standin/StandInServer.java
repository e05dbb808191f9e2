/*
 * Stand-in for the wallet's backend, which can't be had: a small HTTP server on 127.0.0.1 that
 * takes the app's posts ({name: {requestHeader, body}}) and answers
 * {responseHeader: {RSP_CD, RSP_MSG, ...}, body}, one handler per request name, each reply
 * computed from the request and this server's in-memory state. Tests and the start command
 * start it and point AppConstants.baseUrl at url().
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

import org.json.JSONObject;

public final class StandInServer {

    /** One request name's work: reads the request, changes the state, returns the reply. */
    public interface Handler {
        JSONObject handle(Request request) throws Exception;
    }

    /** A request as it arrived, with the caller's session. */
    public static final class Request {
        public final String name;
        public final JSONObject header;
        public final JSONObject body;
        public final Session session;

        Request(String name, JSONObject header, JSONObject body, Session session) {
            this.name = name;
            this.header = header;
            this.body = body;
            this.session = session;
        }

        public String get(String field) {
            return body.optString(field, "");
        }
    }

    /** What one JSESSIONID holds: the random factor handed out by the key exchange. */
    public static final class Session {
        public String randomGene;
        public String loginName;
    }

    /** The version the server says is current; the app offers an update when its own is older. */
    public volatile String appVersion = "1.0";
    public volatile String accLoginTimeOut = "30";
    public volatile String gestureLoginTimeOut = "10";

    public final Accounts accounts = new Accounts();
    /** The update package that GET answers at updatePath (set by holdUpdate). */
    public volatile byte[] updatePackage;
    private volatile String updatePath;
    /** The finance products and the lucky draw (set by FinanceHandlers.install). */
    public FinanceHandlers finance;

    private final HttpServer http;
    private final KeyPair keys;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();

    private StandInServer() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keys = generator.generateKeyPair();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::exchange);
        handlers.put("app4080621In", this::versionCheck);
        handlers.put("app4080620In", this::keyExchange);
        LoginHandlers.install(this);
        CommonHandlers.install(this);
        RegisterHandlers.install(this);
        AccountHandlers.install(this);
        CardsHandlers.install(this);
        TransferHandlers.install(this);
        BillsHandlers.install(this);
        FinanceHandlers.install(this);
        PwdHandlers.install(this);
    }

    public static StandInServer start() throws Exception {
        StandInServer server = new StandInServer();
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/mobile";
    }

    public void stop() {
        http.stop(0);
    }

    /** Holds the update package that a GET of the given download address (AppConstants.apkUrl) fetches. */
    public void holdUpdate(String apkUrl, byte[] bytes) {
        updatePath = URI.create(apkUrl).getPath();
        updatePackage = bytes;
    }

    public void register(String name, Handler handler) {
        handlers.put(name, handler);
    }

    // ---------------------------------------------------------------- the requests of the start

    /** TxnApp4080621: the version check. */
    private JSONObject versionCheck(Request request) throws Exception {
        return ok(new JSONObject().put("APP_VERSION", appVersion));
    }

    /** TxnApp4080620: the key exchange; a new random factor for the session, the public key. */
    private JSONObject keyExchange(Request request) throws Exception {
        request.session.randomGene = Long.toString(Math.abs(random.nextLong()), 36);
        request.session.loginName = request.header.optString("LOGIN_NAME");
        return ok(new JSONObject()
                .put("RANDOM_GENE", request.session.randomGene)
                .put("PUBKEY", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()))
                .put("ACC_LOGIN_TIME_OUT", accLoginTimeOut)
                .put("GESTURE_LOGIN_TIME_OUT", gestureLoginTimeOut));
    }

    // ---------------------------------------------------------------- helpers for the handlers

    public static JSONObject ok(JSONObject body) throws Exception {
        return reply("000000", "交易成功", body);
    }

    public static JSONObject fail(String code, String message) throws Exception {
        return reply(code, message, new JSONObject());
    }

    private static JSONObject reply(String code, String message, JSONObject body) throws Exception {
        JSONObject header = new JSONObject()
                .put("RSP_CD", code)
                .put("RSP_MSG", message)
                .put("SUPPORT_VERSION", "")
                .put("SERVER_TIME", "");
        return new JSONObject().put("responseHeader", header).put("body", body);
    }

    /**
     * Reads a password field that PassGuardEdit enciphered: Base64 of RSA/ECB/PKCS1Padding over
     * "randomFactor:password". Gives the password, or null when it can't be read or the factor
     * isn't the one this session was handed.
     */
    public String password(Request request, String field) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            String plain = new String(cipher.doFinal(Base64.getMimeDecoder().decode(request.get(field))),
                    StandardCharsets.UTF_8);
            int colon = plain.indexOf(':');
            if (colon < 0 || !plain.substring(0, colon).equals(request.session.randomGene)) {
                return null;
            }
            return plain.substring(colon + 1);
        } catch (Exception e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- transport

    private void exchange(HttpExchange exchange) throws IOException {
        if ("TRUE".equals(exchange.getRequestHeaders().getFirst("ISIMAGE"))) {
            upload(exchange);
            return;
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            // The update package where one is held; avatars: this server holds none.
            byte[] update = updatePackage;
            if (update == null || !exchange.getRequestURI().getPath().equals(updatePath)) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            exchange.sendResponseHeaders(200, update.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(update);
            }
            return;
        }
        byte[] answer;
        try {
            Session session = session(exchange);
            JSONObject post = new JSONObject(new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8));
            String name = post.keys().next();
            JSONObject wrapper = post.getJSONObject(name);
            JSONObject header = wrapper.optJSONObject("requestHeader");
            JSONObject body = wrapper.optJSONObject("body");
            Handler handler = handlers.get(name);
            JSONObject reply = handler == null
                    ? fail("999999", "未知交易 " + name)
                    : handler.handle(new Request(name, header == null ? new JSONObject() : header,
                            body == null ? new JSONObject() : body, session));
            answer = reply.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            answer = ("{\"responseHeader\":{\"RSP_CD\":\"999998\",\"RSP_MSG\":\"" + e.getClass().getSimpleName()
                    + "\"},\"body\":{}}").getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** An ID photo (http/ApiClient.uploadImage): raw bytes, owner and name DES-hex in headers. */
    private void upload(HttpExchange exchange) throws IOException {
        Accounts.User user = accounts.find(Accounts.plain(exchange.getRequestHeaders().getFirst("USER_NO")));
        byte[] image = read(exchange.getRequestBody());
        byte[] answer;
        try {
            if (user != null) {
                user.images.put(Accounts.plain(exchange.getRequestHeaders().getFirst("IMAGENAME")), image);
            }
            answer = (user == null ? fail("URM20002", "用户不存在") : ok(new JSONObject())).toString()
                    .getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IOException(e);
        }
        exchange.sendResponseHeaders(user == null ? 404 : 200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private Session session(HttpExchange exchange) {
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        String id = null;
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals("JSESSIONID") && sessions.containsKey(pair[1])) {
                    id = pair[1];
                }
            }
        }
        if (id == null) {
            id = UUID.randomUUID().toString();
            sessions.put(id, new Session());
            exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + id + "; Path=/");
        }
        return sessions.get(id);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
