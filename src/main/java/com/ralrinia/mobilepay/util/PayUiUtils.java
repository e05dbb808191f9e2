/*
 * Static helpers used by payment screens: unit conversion, resource lookup, status text and button
 * styling, login and password-error popups, and several checks on amounts given as strings. The
 * request helpers build a common header, then a request JSON for an ApiPaths code, and hand it to
 * the HttpClient singleton. Each request goes with a callback object from this package that hides
 * the dialog and handles the reply. User data read here comes from the MAP_USER_LOGINED entry of
 * the application's string cache, which UserInfoCallback fills in. saveLimits copies limit values
 * into the PaymentSession singleton.
 */
package com.ralrinia.mobilepay.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.activity.payment.PaymentRetryCallback;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.base.BaseFragment;
import com.ralrinia.mobilepay.constant.AppConstants;
import com.ralrinia.mobilepay.constant.PayLimits;
import com.ralrinia.mobilepay.net.BitmapCallback;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.net.ImageCache;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * UI-level helpers: dp/px, drawables, status text, image URL, verify, dialog prompts,
 * button/textview status, decimal places limit, user info requests and amount checks.
 */
public final class PayUiUtils {

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dpToPx(Context context, float dpValue) {
        // Rounds to the nearest pixel: with density 1.5, 15 dp gives 22.5 + 0.5 = 23.0, which is
        // cast to 23.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getDrawableId(Context context, String name) {
        // Drawable names carry an hz_ prefix and are lowercased, so name ABC looks up drawable
        // hz_abc.
        String str = "hz_" + name.toLowerCase();
        // The -1 is kept only when getIdentifier throws; a drawable that does not exist makes
        // getIdentifier return 0, so callers must treat both 0 and -1 as not found.
        int i = -1;
        try {
            i = context.getResources().getIdentifier(str, "drawable", context.getPackageName());
        } catch (Exception e) {
        }
        return i;
    }

    // 根据来源和状态码取状态文字
    public static String getStatusText(Context context, String source,
            String status) {
        // An empty string is returned for a null or empty source or status, and for any status
        // code outside 00 to 10.
        String sts = "";
        if (source == null || source.isEmpty()) {
            return sts;
        }
        if (status == null || status.isEmpty()) {
            return sts;
        }
        // Source 01 and every other source share the same mapping except for code 02, which shows
        // TV_IN for source 01 and touzi otherwise; codes 03, 04 and 05 all map to sale_over.
        if ("01".equals(source)) {
            if (status.equals("00")) {
                sts = context.getString(R.string.tv_now_waiting);
            }
            if (status.equals("01")) {
                sts = context.getString(R.string.tv_waitting);
            }
            if (status.equals("02")) {
                sts = context.getString(R.string.TV_IN);
            }
            if (status.equals("03") || status.equals("04") || status.equals("05")) {
                sts = context.getString(R.string.sale_over);
            }
            if (status.equals("06")) {
                sts = context.getString(R.string.tv_now_stopping);
            }
            if (status.equals("07")) {
                sts = context.getString(R.string.tv_is_over);
            }
            if (status.equals("08")) {
                sts = context.getString(R.string.tv_now_out);
            }
            if (status.equals("09")) {
                sts = context.getString(R.string.tv_now_L);
            }
            if (status.equals("10")) {
                sts = context.getString(R.string.tv_money_over);
            }
        } else {
            if (status.equals("00")) {
                sts = context.getString(R.string.tv_now_waiting);
            }
            if (status.equals("01")) {
                sts = context.getString(R.string.tv_waitting);
            }
            if (status.equals("02")) {
                sts = context.getString(R.string.touzi);
            }
            if (status.equals("03") || status.equals("04") || status.equals("05")) {
                sts = context.getString(R.string.sale_over);
            }
            if (status.equals("06")) {
                sts = context.getString(R.string.tv_now_stopping);
            }
            if (status.equals("07")) {
                sts = context.getString(R.string.tv_is_over);
            }
            if (status.equals("08")) {
                sts = context.getString(R.string.tv_now_out);
            }
            if (status.equals("09")) {
                sts = context.getString(R.string.tv_now_L);
            }
            if (status.equals("10")) {
                sts = context.getString(R.string.tv_money_over);
            }
        }
        return sts;
    }

    /**
     * 用户头像
     */
    public static String getImageUrl(String ImgName) {

        String url = "";
        // Null, empty or whitespace-only names give an empty string; otherwise name abc gives
        // headImageUrl followed by abc.png.
        if (ImgName == null || ImgName.trim().length() == 0)
            return "";
        url = AppConstants.headImageUrl + ImgName + ".png";
        return url;
    }

    /**
     * 用户未登录,提示登录
     */
    public static void showLoginPrompt(final Activity context) {
        // 用户未登录,提示登录
        DialogManager.getInstance()
                .showIconPopup(
                        context,
                        2,
                        context.getString(R.string.tv_is_login_now),
                        R.string.tv_is,
                        R.string.tv_not,
                        context,
                        new LoginClickListener(context),
                        new DismissPopupListener());
    }

    /**
     * 提交校验信息
     */
    public static void verifyOperation(final Context context, Dialog dialog,
            String inputState, String operFlg,
            final StringResultListener callBack) {

        // The dialog is shown before the request; VerifyResponseCallback hides it when a reply, or
        // a null reply, arrives.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        // The header uses the LOGIN_NAME in the cached MAP_USER_LOGINED map, so user data must
        // already be cached; it is set up before buildRequestJson, as in every request helper
        // here.
        RequestBuilder.buildCommonHeader(context, (String) (AndroidApplication
                .getInstance().getStringCache().get("MAP_USER_LOGINED"))
                .get("LOGIN_NAME"));
        Map<String, String> params = new HashMap<String, String>();
        // Both values are sent exactly as given, with no null or empty check.
        params.put("CHECK_INFO", inputState);
        params.put("OPER_FLG", operFlg);
        JSONObject param = RequestBuilder.buildRequestJson(
                ApiPaths.TxnApp5080027, params);
        final Dialog dialog2 = dialog;
        // VerifyResponseCallback reports to callBack once, with code and message, on failure, and
        // twice on success.
        HttpClient.getInstance().request(param, new VerifyResponseCallback(dialog2, callBack));
    }

    /**
     * 判断产品状态
     */
	public static void setButtonStatus(Context context, Button btn, String type,
			String rstCode) {
		// Only codes 02 and 2 enable the button; every other code, null included, disables it and
		// switches to the btn_636_96_1 background.
		btn.setText(getStatusText(context, type, rstCode));
		if (!isStatusSuccess(rstCode)) {
			// 已结束不可点击
			btn.setEnabled(false);
			btn.setBackgroundResource(R.drawable.btn_636_96_1);
		} else {
			btn.setEnabled(true);
			btn.setBackgroundResource(R.drawable.btn_636_96);
		}
	}

	/**
	 * 根据请求返回的数据判断购买是否可以点击
	 */
	public static void setTextViewStatus(Context context, TextView tv, String type,
			String rstCode, boolean flag) {
		// The status rule is the same as in setButtonStatus. For a disabled view, flag picks the
		// look: false gives btn02_01 with blackwhite text, and true gives btn02_03 and keeps the
		// current text colour.
		tv.setText(getStatusText(context, type, rstCode));
		// 判断是否是成功的产品
		if (!isStatusSuccess(rstCode)) {
			// 已结束不可点击
			tv.setEnabled(false);
			if (!flag) {
				tv.setBackgroundResource(R.drawable.btn02_01);
				tv.setTextColor(context.getResources().getColor(
						R.color.blackwhite));
			} else {
				tv.setBackgroundResource(R.drawable.btn02_03);
			}
		} else {
			tv.setEnabled(true);
			tv.setBackgroundResource(R.drawable.btn02_03_bkg);
		}
	}

    /**
     * 小数点后只能有两位
     */
    public static void limitDecimalPlaces(Editable s) {
        // Removes at most one character per call, the one at the third decimal place; for 12.345
        // the dot is at 2 and there are 3 decimals, so delete(5, 6) drops the 5 and leaves 12.34.
        String temp = s.toString();
        int posDot = temp.indexOf(".");
        // indexOf gives -1 when there is no dot, and a dot at index 0 (input .123) is also left
        // alone, since only posDot > 0 is handled.
        if (posDot > 0) {
            if (temp.length() - posDot - 1 > 2) {
                s.delete(posDot + 3, posDot + 4);
            }
        }
    }

    /**
     * Same popup as showLoginPrompt, built from a BaseActivity, with LoginClickListener and a
     * DismissPopupListener that closes it.
     */
    public static void showLoginPromptForActivity(final BaseActivity context) {
        // 用户未登录,提示登录
        DialogManager.getInstance()
                .showIconPopup(
                        context,
                        2,
                        context.getString(R.string.tv_is_login_now),
                        R.string.tv_is,
                        R.string.tv_not,
                        context,
                        new LoginClickListener(context),
                        new DismissPopupListener());
    }

    /**
     * 获取用户基本信息
     */
    public static void fetchUserInfo(final BaseActivity act,
            final Context context, final Dialog dia, String phone, Handler handler) {

        // A null or empty phone returns before the dialog is shown, so nothing is sent and no
        // callback runs.
        if (phone == null || phone.isEmpty()) {
            return;
        }
        if (!dia.isShowing()) {
            dia.show();
        }
        // Here the header is keyed by the phone argument rather than the cached login name, and
        // the request carries no parameters.
        RequestBuilder.buildCommonHeader(context, phone);
        HashMap<String, String> prs = new HashMap<String, String>();
        JSONObject aor9074 = RequestBuilder.buildRequestJson(
                ApiPaths.TxnApp4080630, prs);
        final String ph = phone;
        final Handler h = handler;
        HttpClient.getInstance().request(aor9074,
                new LoginResultCallback(dia, act, context, ph, h));
    }

    /**
     * 密码错误
     *
     * @param activity 代理的 Activity
     * @param code     错误码
     * @param message  错误消息
     * @param callback 重新输入密码的回调，可为 null
     */
    public static void handlePasswordError(final BaseActivity activity, String code,
                                          String message, final PaymentRetryCallback callback) {
        // For URM20051 the message decides the outcome. If it contains the character 0 anywhere
        // (10 matches as well as 0), or the text null, the pay-password-locked toast is shown;
        // otherwise the message itself becomes the popup text. Any other code shows the message as
        // a toast.
        if ("URM20051".equals(code.toString())) {
            String date = message.toString();
            if (date.contains("0") || date.contains("null")) {
                // 密码锁定
                activity.showToast(R.string.hz_paypassword_islock);
            } else {
                // The popup pairs PasswordForgetListener, which closes it and calls
                // callback.onRetry when callback is not null, with ResetPasswordClickListener,
                // which opens the pay-password reset screen and finishes activity.
                DialogManager.getInstance().showIconPopup(activity, 0,
                        date, R.string.hz_againinputpassword, R.string.FORGET_PWD,
                        activity, new PasswordForgetListener(callback),
                        new ResetPasswordClickListener(activity));
            }
        } else {
            activity.showToast(message);
        }
    }

    /**
     * Fragment variant of showLoginPrompt; base.getActivity() supplies every Context argument, so
     * the fragment must be attached when this is called.
     */
    public static void showLoginPromptForBase(final BaseFragment base) {
        // 用户未登录,提示登录
        DialogManager.getInstance()
                .showIconPopup(
                        base.getActivity(),
                        2,
                        base.getActivity().getString(R.string.tv_is_login_now),
                        R.string.tv_is,
                        R.string.tv_not,
                        base.getActivity(),
                        new LoginClickListener(base.getActivity()), new DismissPopupListener());
    }

    /**
     * Fragment variant of fetchUserInfo; the reply goes to UserInfoCallback, which caches the user
     * data and then requests an SMS code through sendSmsCodeForBase.
     */
    public static void fetchUserInfoForBase(final BaseFragment base,
            final Context context, final Dialog dia, String phone, Handler handler) {
        if (phone == null || phone.isEmpty()) {
            return;
        }
        if (!dia.isShowing()) {
            dia.show();
        }
        RequestBuilder.buildCommonHeader(context, phone);
        Map<String, String> prs = new HashMap<String, String>();
        // FLAG=1 is sent only on the first call after the application's active flag is set,
        // because the flag is cleared right here; later calls send an empty parameter map.
        if (AndroidApplication.getInstance().getActive()) {
            prs.put("FLAG", "1");
            AndroidApplication.getInstance().setActive(false);
        }

        JSONObject aor9074 = RequestBuilder.buildRequestJson(
                ApiPaths.TxnApp4080630, prs);
        final String ph = phone;
        final Handler h = handler;
        HttpClient.getInstance().request(aor9074,
                new UserInfoCallback(dia, base, context, ph, h));
    }

    // 异步获取图片
    public static void loadImage(String ImgName,
            BitmapCallback Callback) {
        // A blank name skips everything, so neither the stored head image name nor the ImageCache
        // callback changes.
        if (!StringUtils.isBlank(ImgName)) {
            HeadImageUtil.setHeadImageName(ImgName);
            // The callback is set on the shared ImageCache instance before load starts, and the
            // URL is built the same way as in getImageUrl.
            ImageCache.getInstance().setCallback(Callback);
            String loadurl = AppConstants.headImageUrl + ImgName + ".png";
            ImageCache.getInstance().load(loadurl);
        }
    }


    // 限额处理
    public static void saveLimits(JSONObject body) {
        // Each response key goes to a PaymentSession setter whose name does not match it (MLY_AMT
        // into setMerchantName, MAX_TX_AMT into setAmount), so code that reads these values back
        // must use the same pairing. optString stores an empty string for a missing key.
        PaymentSession.getInstance().setMerchantName(body.optString("MLY_AMT"));
        PaymentSession.getInstance().setFee(body.optString("MIN_TX_AMT"));
        PaymentSession.getInstance().setRemark(body.optString("MLY_PAY_VOL"));
        PaymentSession.getInstance().setPayTime(body.optString("DLY_PAY_VOL"));
        // 日累计限制金额
        PaymentSession.getInstance().setOrderNo(body.optString("DLY_AMT"));
        PaymentSession.getInstance().setAmount(body.optString("MAX_TX_AMT"));
        PaymentSession.getInstance().setSessionKey(
                body.optString("ALREADY_DLY_AMT"));
        // 日累计次数
        PaymentSession.getInstance().setChannel(
                body.optString("ALREADY_DLY_PAY_VOL"));
        PaymentSession.getInstance().setPhone(
                body.optString("ALREADY_MLY_AMT"));
    }

    /**
     * @return true 系统为登录状态 false 系统为未登录状态
     */
    public static boolean isLoggedIn(Context context) {
        // The user counts as logged in only when the stored ISLOGIN string is exactly yes; a
        // missing value or a read that throws gives false.
        String value = "";
        try {
            value = SharedPrefsStore.getSharedString(context, "ISLOGIN");
        } catch (Exception e) {
        }
        return "yes".equals(value);
    }

    /**
     * Unparsable text counts as 0, so abc and 0.00 both show ERROR_AMOUNT_0 and return false; any
     * non-zero value, negative ones included, returns true.
     */
    public static boolean checkAmountNotZero(final String money, BaseActivity act) {
        double dmoney = 0;
        try {
            dmoney = Double.parseDouble(money);
        } catch (NumberFormatException e) {
        }
        if (dmoney == 0) {
            act.showToast(R.string.ERROR_AMOUNT_0);
            return false;
        }
        return true;
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        // Both strings are lowercased with the default locale before they are compared.
        return a.toLowerCase().equals(b.toLowerCase());
    }

    public static boolean and2(boolean b1, boolean b2) {
        return b1 && b2;
    }

    public static boolean and3(boolean b1, boolean b2, boolean b3) {
        return b1 && b2 && b3;
    }

    /**
     * 获取小文字的像素大小
     *
     * @param context Context
     * @return px
     */
    public static int getSmallTextPx(Context context) {
        // Uses scaledDensity, so the 12 sp size follows the user's font scale: with scaledDensity
        // 3.0 it gives 36 + 0.5 = 36.5, which is cast to 36.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        final int sizeDp = 12;
        return (int) (sizeDp * scale + 0.5f);
    }

    // 获取短信验证码
    public static void sendSmsCode(BaseActivity act, final Context context,
            final Dialog dia, String phone, Handler handler) {

        // The dialog is not shown here; it is only passed on to BalanceBaseCallback together with
        // the handler and the activity.
        RequestBuilder.buildCommonHeader(context, phone);
        Map<String, String> prs = new HashMap<String, String>();

        prs.put("MBL_NO", phone);
        JSONObject aor178 = RequestBuilder.buildRequestJson(
                ApiPaths.TxnApp5080018, prs);
        final Handler h = handler;
        final BaseActivity act2 = act;
        HttpClient.getInstance().request(aor178,
                new BalanceBaseCallback(dia, h, act2));
    }

    // 获取短信验证码
    public static void sendSmsCodeForBase(BaseFragment base,
                                           final Context context, final Dialog dia, String phone, Handler handler) {

        // A null or empty phone returns before any header or request is built.
        if (phone == null || phone.isEmpty()) {
            return;
        }

        RequestBuilder.buildCommonHeader(context, phone);
        Map<String, String> prs = new HashMap<String, String>();

        prs.put("MBL_NO", phone);
        JSONObject aor178 = RequestBuilder.buildRequestJson(
                ApiPaths.TxnApp5080018, prs);
        final Handler h = handler;
        final BaseFragment act2 = base;
        // The fragment's host activity is passed on, so the fragment must still be attached;
        // UserInfoCallback calls this method once user data is cached.
        HttpClient.getInstance().request(aor178,
                new BalanceBaseCallback(dia, h, act2.getActivity()));
    }

    // --------------------订单状态处理------------------

    public static boolean isStatusSuccess(String state) {
        // Both 02 and the single-digit 2 count as success; null, empty and every other code do
        // not.
        return (state != null) && !state.isEmpty() && (state.equals("02") || state.equals("2"));
    }
    // --------------------订单状态处理------------------

    public static boolean isMultipleOf(String a, String b) {
        // A parse failure leaves the value at 0. Examples: 100 and 25 give 100 % 25 = 0, so true;
        // 100 and 30 give 10, so false. A 0 or unparsable divisor gives NaN, which never equals 0,
        // so the result is false.
        double left = 0;
        double right = 0;
        try {
            left = Double.parseDouble(a);
            right = Double.parseDouble(b);

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return ((left % right) == 0) ? true : false;
    }

    public static boolean isValidPhone(String phone) {
        // Matches exactly 11 digits: 13 or 18 followed by any digit, or 15 followed by any digit
        // except 4, then eight more digits. The [^4,\D] class excludes 4, the comma and every
        // non-digit.
        Pattern pattern = Pattern
                .compile("^((13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$");
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }

    /**
     * Unparsable text counts as zero, so abc returns true just like 0 or 0.0.
     */
    public static boolean isZeroAmount(String money) {
        double dmoney = 0;
        try {
            dmoney = Double.parseDouble(money);
        } catch (NumberFormatException e) {
        }
        return dmoney == 0;
    }

    // 小额免密
    public static boolean checkSmallAmountExempt(String money) {
        // Returns true when a password is needed. Status N or any status other than Y gives true,
        // and so does a missing user map or a value that fails to parse, through the catch. With
        // status Y and limit 200, amounts 150 and 200 give false and 200.01 gives true.
        try {
            String start_status = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("MIS_PAW_STS");
            String start_money = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("MIS_PAW_TAM");
            if (start_status.equals("N")) {
                /**
                 * @未开通小额免密 或 申请
                 */
				Log.e("小额免密", "未开通");
                return true;
            } else if (start_status.equals("Y")) {
                /**
                 * @开通小额免密,右边限制的输入金额，是否校验
                 */
				Log.e("小额免密", "开通");
                Double startMoney = Double.parseDouble(start_money);
                Double sMoney = Double.parseDouble(money);
                if (sMoney <= startMoney) {
                    Log.e("操作金额", sMoney + "小于小额免密金额");
                    return false; // 不需输入密码
                } else {
                    Log.e("操作金额", sMoney + "大于小额免密金额");
                    return true; // 需要输入密码
                }
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Both fields are written by every checkSafeAmount call before they are read.
     */
    private static String secureAmountEnabled = "";
    private static String secureAmountLimit = "";

    // 安全金额
    public static boolean checkSafeAmount(String money) {
        try {
            // Both fields are assigned on each call, so the Y branch is always taken with a limit
            // of 0.01: 0.005 returns false, 0.01 and above return true, and unparsable money
            // returns false through the catch.
            secureAmountEnabled = "Y";
            secureAmountLimit = "0.01";
            if (secureAmountEnabled.equals("N")) {
                /**
                 * @未开通安全金额
                 */
                Log.e("安全金额", "未开通");
            } else if (secureAmountEnabled.equals("Y")) {
                /**
                 * @如果金额超过安全金额限制
                 */
                Log.e("安全金额", "开通");
                Double startMoney = Double.parseDouble(secureAmountLimit);
                Double sMoney = Double.parseDouble(money);
                if (sMoney < startMoney) {
                    Log.e("操作金额", sMoney + "小于限制金额");
                    return false;
                } else {
                    Log.e("操作金额", sMoney + "大于限制金额");
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // 判断转账金额的大小
    public static boolean checkLimitAmount(String money) {
        // True when money is at least PayLimits.maxAmount, so an amount equal to the limit counts
        // as over it; if either string is not a valid number, false is returned.
        String maxMoney = PayLimits.maxAmount;
        try {
            Double startMoney = Double.parseDouble(maxMoney);
            Double sMoney = Double.parseDouble(money);
            if (sMoney < startMoney) {
                Log.e("操作金额", sMoney + "小于限制金额");
                return false;
            } else {
                Log.e("操作金额", sMoney + "大于限制金额");
                return true;
            }
        } catch (NumberFormatException e) {
        }
        return false;
    }
}
