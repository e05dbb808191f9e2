/*
 * Shows the logged-in user's account page: nickname, masked account, phone, email, real-name state
 * and avatar, all read from the login map in the application's string cache. onCreate binds the
 * views, fills them through refreshAccountInfo, loads the avatar, and wires the phone, avatar,
 * account-switch and logout listeners. Tapping the avatar starts a chain of activity results. The
 * picked image (request 1) goes to a crop activity (request 0), and the returned bitmap is masked
 * into a circle, shown and saved. Every activity result, whatever its code, also requests the
 * account info again.
 */
package com.ralrinia.mobilepay.activity.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.constant.PayLimits;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.HeadImageUtil;
import com.ralrinia.mobilepay.util.ImageLoader;
import com.ralrinia.mobilepay.util.PayUiUtils;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.util.StringUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 账户管理
 */
public class AccountManageActivity extends BaseActivity {

    private TextView emailText;
	private ImageView headPortrait;
	private RelativeLayout nameLayout;
	private TextView userNameText;
	private TextView userIdText;
	private TextView realNameStateText;
	private RelativeLayout authStateLayout;
	private Button exitButton;
	/**
	 * Real-name state code, read once in onCreate. refreshAccountInfo branches on "00", "01" and
	 * "02", and leaves the label as it is for any other value.
	 */
	String authState;
	/**
	 * 手机号
	 */
	private TextView phoneText;
	private RelativeLayout phoneLayout;
	/** 用户昵称 */
	String userName;
	/** 邮箱 */
	String email;
	/** 绑定电话号码 */
	String bindPhone;
	/**
	 * 用户编号
	 */
	private String userNo2;
	/**
	 * Divider that is hidden together with nameLayout when the state is "00".
	 */
	private View accountManagerLine;
	private TextView toLoginText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_manage);
		ActivityStack.activities.add(this);
		setHeaderTitle(R.string.TV_ACCOUNT_MANAGE);
		// The login map is looked up three times. userId feeds the masked account text and the
		// request header, while USER_NO keys the cached avatar and builds its URL.
		userId = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("LOGIN_NAME");
		authState = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("AUTH_STATE");
		userNo2 = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("USER_NO");
		nameLayout = (RelativeLayout) findViewById(R.id.ly_name);
		userNameText = (TextView) findViewById(R.id.text_user_name);
		userIdText = (TextView) findViewById(R.id.text_user_id);
		realNameStateText = (TextView) findViewById(R.id.text_real_name_state);
		phoneLayout = (RelativeLayout) findViewById(R.id.rl_account_telphone);
		authStateLayout = (RelativeLayout) findViewById(R.id.rl_auth_state);
		exitButton = (Button) findViewById(R.id.btn_exit);
		toLoginText = (TextView) findViewById(R.id.btn_to_login);
		headPortrait = (ImageView) findViewById(R.id.iv_headPortrait);
		phoneText = (TextView) findViewById(R.id.tv_account_manager_tel);
		emailText = (TextView) findViewById(R.id.tv_account_manager_email);
		accountManagerLine = findViewById(R.id.activity_account_manager_line);
		// The views must be bound before this call, because it writes into them directly.
		refreshAccountInfo();
		/* 用户头像 */
		Bitmap bitmap = ImageLoader.getInstance().loadBitmap(userNo2);
		// A locally cached bitmap is used first; otherwise the image is loaded from the URL built
		// from the user number, with the default icon passed as the fallback drawable.
		if (bitmap != null) {
			headPortrait.setImageBitmap(bitmap);
		} else {
			ImageLoader.getInstance().displayImage(headPortrait, PayUiUtils.getImageUrl(userNo2), R.drawable.hz_default_user_icon, false);
		}
		/* 手机号 */
		phoneLayout.setOnClickListener(new ChooseUpdatePhoneClickListener(this));
		/* 头像: picks an image (request 1), which onActivityResult crops */
		headPortrait.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 1);
			}
		});
		/* 注册 */
		toLoginText.setOnClickListener(new ChangeAccountClickListener(this));
		/* 退出登录 */
		exitButton.setOnClickListener(new LogoutClickListener(this));
	}

	/**
	 * 显示昵称、账号、手机号、邮箱和实名状态，未实名或弱实名时可点击进行认证
	 */
	final void refreshAccountInfo() {
		// Creates the extras bundle only if it does not exist yet, so later calls keep the same
		// one.
		if (extras == null) {
			extras = new Bundle();
		}
		/* 昵称 */
		userName = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("USER_NAME");
		userNameText.setText(userName);
		/* 手机号 */
		bindPhone = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("BIND_PHONE");
		/*邮箱 */
		email = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("EMAIL");
		/* 账号 */
		userIdText.setText(StringUtils.maskAccount(userId));
		// Name, phone and email are read from the cache again on every call, but authState keeps
		// the value read in onCreate.
		phoneText.setText(StringUtils.maskMobile(bindPhone));
        // A null or whitespace-only email clears the field instead of being masked.
        if (email == null || email.trim().length() == 0) {
            emailText.setText("");
        }else{
            emailText.setText(StringUtils.maskEmail(email));
        }
		// "00" hides the name row and its divider and links the state row to weak verification.
		// "01" links the row to full verification. "02" only sets the label and adds no listener.
		if ("00".equals(authState)) {
            nameLayout.setVisibility(View.GONE);
            accountManagerLine.setVisibility(View.GONE);
			realNameStateText.setText(getString(R.string.TV_NOREAL_NM));
			authStateLayout.setClickable(true);
			authStateLayout.setOnClickListener(new WeakRealNameClickListener(this));
		} else if ("01".equals(authState)) {
			realNameStateText.setText(getString(R.string.TV_WEAK_REAL_NM));
			authStateLayout.setClickable(true);
			authStateLayout.setOnClickListener(new RealNameClickListener(this));
		} else if ("02".equals(authState)) {
			realNameStateText.setText(getString(R.string.TV_REAL_NM));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 更换头像裁剪返回后处理
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// For every request code, including a cancelled pick or crop, the loading dialog is shown
		// and account info is requested before the switch runs.
		if (loadingDialog.isShowing() == false) {
			loadingDialog.show();
		}
		RequestBuilder.buildCommonHeader(this, userId);
		HashMap<String, String> params = new HashMap<String, String>();
		JSONObject requestJSONObject = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080630, params);
		HttpClient.getInstance().request(requestJSONObject, new AccountInfoCallback(this));
		switch (requestCode) {
		// Request 12 closes this screen only when it returns data.
		case 12:
			if (data != null) {
				finish();
			}
			break;

		case 0:
			if (data != null) {
				// 拿到裁剪后的图片数据
				Bundle extras = data.getExtras();
				if (extras != null) {
					Bitmap photo = (Bitmap) extras.getParcelable("data");
					if (photo == null) {
						break;
					}
					// 获取长宽
					int width = photo.getWidth();
					int height = photo.getHeight();
					int newWidth = 0;
					int newHeight = 0;
					float roundPx;
					float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;

					// Landscape images keep a centred square. For 200x150, left = (200-150)/2 = 25
					// and right = 175, so the source spans x 25..175 and the output is 150x150
					// with a corner radius of 75. Integer division drops the half pixel when the
					// difference is odd.
					if (width > height) {
						left = (width - height) / 2;
						top = 0;
						right = width - left;
						bottom = height;
						roundPx = height / 2;
						dst_left = 0;
						dst_top = 0;
						dst_right = height;
						dst_bottom = height;
						newWidth = height;
						newHeight = height;
					} else {
						// Portrait or square images keep the top square. For 150x200 the source is
						// 0..150 on both axes, so it is not centred vertically.
						left = 0;
						top = 0;
						right = width;
						bottom = width;
						roundPx = width / 2;
						dst_left = 0;
						dst_top = 0;
						dst_right = width;
						dst_bottom = width;
						newWidth = width;
						newHeight = width;
					}
					Bitmap output = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
					Canvas canvas = new Canvas(output);
					Paint paint = new Paint();
					Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
					Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
					RectF rectF = new RectF(dst);
					paint.setAntiAlias(true);
					// Clears to transparent so that pixels outside the circle stay empty.
					canvas.drawARGB(0, 0, 0, 0);
					paint.setColor(0xff424242);
					// A round rect whose radius is half its side is a circle. Its opaque colour
					// only serves as the mask.
					canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
					// SRC_IN keeps the photo's pixels only where the circle was drawn.
					paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
					canvas.drawBitmap(photo, src, dst, paint);
					headPortrait.setImageBitmap(output);
					// 保存头像图片的
					HeadImageUtil.saveHeadImage(output);
					PayLimits.enabled = true;
				}
			}
			break;

		case 1:
			if (data != null) {
				Uri uri = data.getData();
				// 调用图片剪辑程序
				Intent intent = new Intent("com.android.camera.action.CROP");
				intent.setDataAndType(uri, "image/*");
				intent.putExtra("crop", "true");// crop=true是设置在开启的intent中设置显示的view可以剪裁
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
				intent.putExtra("outputX", 150);
				intent.putExtra("outputY", 150);
				// return-data makes the crop result carry the 1:1, 150x150 bitmap in the "data"
				// extra that case 0 reads.
				intent.putExtra("return-data", true);
				// Request code 0 routes the cropped result back into case 0.
				startActivityForResult(intent, 0);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onBack(android.view.View v) {
		finish();
	}

}
