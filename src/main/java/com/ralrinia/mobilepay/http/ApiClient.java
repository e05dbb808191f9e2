/*
 * Sends HTTP POST requests through one shared Apache client and wraps each outcome in an
 * HttpSendResult. The constructor, reached through getInstance, builds that client with 10-second
 * timeouts, an http scheme on port 80 and an https scheme on port 443 backed by a BKS trust store
 * read from the app's assets. Because the static httpClient is assigned only there, getInstance
 * must run before uploadImage or postJson. Both send methods attach the stored JSESSIONID cookie
 * and re-read it from the cookie store after each response. When the RSP_CD header carries one of
 * two codes, they return a canned session-expired or session-kicked JSON body instead of the
 * server's body.
 */
package com.ralrinia.mobilepay.http;

import android.util.Log;

import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.constant.AppConstants;
import com.ralrinia.mobilepay.config.MockResponses;
import com.ralrinia.mobilepay.util.DesUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.json.JSONObject;

public final class ApiClient {

	private static ApiClient instance;
	public static String serverUrl = null;
	public static String backupUrl = null;
	public static String hostUrl = null;
	/**
	 * Shared by both static send methods and by refreshSessionId; each constructor call replaces
	 * it.
	 */
	private static DefaultHttpClient httpClient;
	/**
	 * Starts empty, so requests sent before any JSESSIONID cookie arrives carry an empty cookie
	 * value.
	 */
	private static String sessionId = "";

	private Map<Integer, Integer> cache = new HashMap<Integer, Integer>();

	/**
	 * baseUrl only selects which trust-store asset and password are loaded.
	 */
	private ApiClient(String baseUrl) {

		HttpParams params = new BasicHttpParams();
		params.setIntParameter("http.socket.timeout", Integer.valueOf(10000));
		params.setIntParameter("http.connection.timeout",
				Integer.valueOf(10000));
		params.setIntParameter("http.socket.buffer-size",
				Integer.valueOf(8192));
		params.setBooleanParameter("http.tcp.nodelay", Boolean.valueOf(true));
		// Stale-connection checking is turned off, so pooled connections are reused without a
		// liveness probe.
		params.setBooleanParameter("http.connection.stalecheck",
				Boolean.valueOf(false));
		HttpProtocolParams.setVersion(params,
				HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, "UTF-8");
		HttpProtocolParams.setUseExpectContinue(params, true);

		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		// If the asset or keystore fails to load, the exception is only printed and no https
		// scheme is registered, so later https requests fail inside the send methods.
		try {
			// 加载证书
			KeyStore trustStore = KeyStore.getInstance("BKS");
			AndroidApplication appli = AndroidApplication.getInstance();
			InputStream in = null;
			// One specific base URL selects the alternate trust-store asset; every other URL uses
			// the default asset.
			if("https://203.0.113.10:448".equals(baseUrl)){
				in = appli.getAssets().open("security_ctrl(SIT).bks");
				trustStore.load(in, "123456".toCharArray());
				in.close();
			}else{
			// 导入证书
			in = appli.getAssets().open("security_ctrl.bks");
			trustStore.load(in, "password".toCharArray());
			in.close();
			}
			// Server certificates are validated against the certificates in the loaded store.
			SSLSocketFactory socketFactory = new SSLSocketFactory(trustStore);
			// 校验证书域名
			socketFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
			schemeRegistry.register(new Scheme("https", socketFactory, 443));
		} catch (Exception e) {
			e.printStackTrace();
		} 

		// Allows up to ten pooled connections per route, and the thread-safe manager lets
		// concurrent calls share the single client.
		ConnManagerParams.setMaxConnectionsPerRoute(params,
				new ConnPerRouteBean(10));
		ThreadSafeClientConnManager connectionManager = new ThreadSafeClientConnManager(
				params, schemeRegistry);
		httpClient = new DefaultHttpClient(connectionManager, params);
	}

	/**
	 * Returns 1 or 2 for the two RSP_CD codes and 0 otherwise. Only the first header whose name
	 * contains RSP_CD is examined, because the loop breaks there even when its value holds neither
	 * code. For example, a header RSP_CD: 0000020 yields 2.
	 */
	private static int parseResultCode(HttpResponse resp) {
		Header[] headers = resp.getAllHeaders();
		int type = 0;
		for (Header header : headers) {
			String headData = header.getName();
			if (headData.contains("RSP_CD")) {
				if (header.getValue().contains("0000019")) {
					type = 1;
				} else if (header.getValue().contains("0000020")) {
					type = 2;
				}
				break;
			}
		}
		return type;
	}

	/**
	 * The file is streamed as the raw request body, with its length taken from File.length(). The
	 * user number, image name, device id and login name are sent as DES-encrypted hex headers.
	 */
	public static HttpSendResult uploadImage(String url, String file,
			String headData, String imageName, String mobileNo, String imei) {
		Log.e("IMAGENAME", imageName);
		HttpSendResult isr = new HttpSendResult();
		HttpPost httpPost = null;
		FileInputStream imageInput = null;
		try {
			httpPost = new HttpPost(url);
			httpPost.addHeader("Cookie", "JSESSIONID=" + sessionId);
			httpPost.addHeader("ISIMAGE", "TRUE");
			httpPost.addHeader("USER_NO", DesUtil.encryptToHex(headData));
			httpPost.addHeader("IMAGENAME", DesUtil.encryptToHex(imageName));
			httpPost.addHeader("DeviceId", DesUtil.encryptToHex(imei));
			httpPost.addHeader("LoginName", DesUtil.encryptToHex(mobileNo));

			File imageFile = new File(file);
			imageInput = new FileInputStream(imageFile);

			InputStreamEntity reqEntity = new InputStreamEntity(imageInput,
					imageFile.length());
			httpPost.setEntity(reqEntity);
			HttpResponse response = httpClient.execute(httpPost);
			// The session id is refreshed before the status is examined, so even a session-expired
			// reply can update the cookie used by the next request.
			refreshSessionId();
			int stat = response.getStatusLine().getStatusCode();

			if ((stat == 200) && (parseResultCode(response) == 1)) {
				isr.setStatusCode(stat);
				isr.setBody(MockResponses.getSessionExpiredResponse()
						.toString());
				return isr;
			}
			if ((stat == 200) && (parseResultCode(response) == 2)) {
				isr.setStatusCode(stat);
				isr.setBody(MockResponses.getSessionKickedResponse()
						.toString());
				return isr;
			}

			// The response body is always decoded as UTF-8 here, unlike postJson.
			InputStream inputStream = response.getEntity().getContent();
			String returnString = IOUtils.toString(inputStream, "UTF-8");
			isr.setStatusCode(stat);
			isr.setBody(returnString);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// abort runs on every path, after the body has been read or an exception has been
			// printed, so the connection is released back to the pool.
			if (httpPost != null) {
				httpPost.abort();
			}
			// closeQuietly also covers the case where opening the file failed and imageInput is
			// still null.
			IOUtils.closeQuietly(imageInput);
		}

		return isr;
	}

	/**
	 * charset only controls how the response is decoded; the request JSON is always encoded as
	 * UTF-8. If an exception occurs, the returned result normally keeps status -1 and a null body.
	 */
	public static HttpSendResult postJson(String url, JSONObject json,
			String charset) {
		// A null or empty charset falls back to UTF-8.
		if (charset == null || "".equals(charset)) {
			charset = "UTF-8";
		}
		HttpSendResult isr = new HttpSendResult();
		HttpPost httpPost = null;

		try {
			httpPost = new HttpPost(url);
			byte[] buf = json.toString().getBytes("UTF-8");
			ByteArrayEntity reqEntity = new ByteArrayEntity(buf);
			httpPost.setEntity(reqEntity);
			httpPost.addHeader("Cookie", "JSESSIONID=" + sessionId);

			HttpResponse response = httpClient.execute(httpPost);
			refreshSessionId();
			int status = response.getStatusLine().getStatusCode();

			if ((status == 200) && (parseResultCode(response) == 1)) {
				isr.setStatusCode(status);
				isr.setBody(MockResponses.getSessionExpiredResponse()
						.toString());
				return isr;
			}
			if ((status == 200) && (parseResultCode(response) == 2)) {
				isr.setStatusCode(status);
				isr.setBody(MockResponses.getSessionKickedResponse()
						.toString());
				return isr;
			}

			InputStream inputStream = response.getEntity().getContent();
			String responseString = IOUtils.toString(inputStream, charset);

			isr.setStatusCode(status);
			isr.setBody(responseString);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (httpPost != null) {
				httpPost.abort();
			}
		}
		return isr;
	}

	/**
	 * Creates the client on the first call, using AppConstants.baseUrl; later calls return the
	 * same instance and ignore any change to baseUrl.
	 */
	public static ApiClient getInstance() {
		if (instance == null) {
			instance = new ApiClient(AppConstants.baseUrl);
		}
		return instance;
	}

	/**
	 * Copies the value of the first JSESSIONID cookie that has a non-null value; if no such cookie
	 * exists, the previous sessionId is kept.
	 */
	private static void refreshSessionId() {
		List<Cookie> cookies = httpClient.getCookieStore().getCookies();
		for (Cookie cookie : cookies) {
			if (cookie.getName().equals("JSESSIONID")) {
				if (cookie.getValue() != null) {
					sessionId = cookie.getValue();
					break;
				}
			}
		}
	}

}
