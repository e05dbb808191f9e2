package com.ralrinia.mobilepay.util;

import android.util.Log;

import com.ralrinia.mobilepay.constant.AppConstants;
import com.ralrinia.mobilepay.http.ApiClient;
import com.ralrinia.mobilepay.http.HttpSendResult;

import org.json.JSONObject;

/**
 * http请求操作服务类
 */
public final class HttpUtil {

  public static String lastResponse = null;
  public static String serverUrl = null;

  /**
   * http请求，上传json数据
   * 
   * @param url
   *          url地址
   * @param jsonObj
   *          需要上传的json对象
   */
  private static JSONObject postJson(String url, JSONObject jsonObj) {
    String output = null;
    JSONObject jsonResult = null;

    if (url == null || "".equals(url)) {
      return null;
    }

    // A null argument is replaced by an empty JSON object, so the request still goes out.
    if (jsonObj == null) {
      jsonObj = new JSONObject();
    }

    Log.i("HTTPUtil", url);
    Log.i("HTTPUtil", "request.fields=" + jsonObj.length());
    try {
      ApiClient.getInstance();
      HttpSendResult resp = ApiClient.postJson(url, jsonObj, "UTF-8");

      Log.i("HTTPUtil", "http.status=" + resp.getStatusCode());

      // Any other status leaves output null, so the caller gets the same null as for a network
      // failure.
      if (resp.getStatusCode() == 200) {
        output = resp.getBody();
      }
    } catch (Exception ex) {
      Log.i("HTTPUtil", "http.Exception=" + ex.getMessage());
      ex.printStackTrace();
    }

    if (output != null) {
      jsonResult = JsonUtil.parseJson(output);
    }
    return jsonResult;
  }

  /**
   * post数据到服务端
   * 
   * @param jsonObj
   * @return
   */
  public static JSONObject postToServer(JSONObject jsonObj) {
    String url = AppConstants.baseUrl;
    if (url.indexOf("http://") == 0 || url.indexOf("https://") == 0) {
      return postJson(url, jsonObj);
    }
    return null;
  }

}
