/*
 * Runs a step-by-step ID image screen for certification. It shows the logged-in user's name,
 * masked ID number and verification status, then gathers images into imagePaths, either from the
 * camera or from the gallery. Each step is one startActivityForResult round trip. onActivityResult
 * checks what came back, appends the path, and opens a popup or hint whose listeners offer the
 * next action. Camera results arrive as request codes 1, 2 and 3, and gallery results as 7, 8 and
 * 9. The static helpers take the activity as a parameter and share its fields tempPath, imagePaths
 * and storageRoot. On any failed step the confirm button is re-enabled and the gathered list is
 * emptied so the user can start again.
 */
package com.ralrinia.mobilepay.activity.email;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.util.StringUtils;
import com.ralrinia.mobilepay.view.dialog.DialogManager;
import com.ralrinia.mobilepay.view.dialog.PhotoChoosePopup;
import com.ralrinia.mobilepay.view.dialog.ToastManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Its package-private fields are read and written both by the static helpers below and by the
 * listener objects that are handed this activity.
 */
public class TransferImageActivity extends BaseActivity {
    /**
     * Photo-source popup, created lazily by showPhotoPopup and then reused for later calls.
     */
    PhotoChoosePopup imagePicker;
    /**
     * Paths gathered so far, in step order. addImagePath keeps entries unique, and clearImagePaths
     * empties the list and deletes the files.
     */
    List<String> imagePaths;
    // 拍照保存在本地的地址
    String tempPath = null;
    private TextView nameText;
    private TextView personIdText;
    private TextView statusText;
    private TextView personIdMsgText;
    private Button confirmButton;
    private LinearLayout verifyTipLayout;
    private String userNo;
    /**
     * Root of external storage, set in onCreate. It is static so the static takePhoto can build
     * the RALRINIA path, which means onCreate must have run before takePhoto.
     */
    static String storageRoot;
    /**
     * Set to 1 in onCreate, and again whenever clearImagePaths empties a non-empty list.
     */
    int uploadStep = 1;
    /**
     * The activity itself, assigned in onCreate and used as the context for popups, hints and
     * string lookups.
     */
    Context activityContext;

    /**
     * Routes each returned request. Codes 1 to 3 check the photo the camera wrote to tempPath, 7
     * to 9 resolve a picked image from the returned Uri, and 100 closes the screen. resultCode is
     * not read, so a cancelled capture is detected only through the file. Each step body is
     * wrapped, so an exception is printed and that step simply stops.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                try {
                    Log.e("temppath", tempPath); //如果拍照取消了图片为0
                    File tempFile = new File(tempPath);
                    // Only an existing, non-empty file counts as a captured photo. Otherwise the
                    // step fails, and clearImagePaths also deletes photos taken in earlier steps.
                    if (tempFile.exists() && tempFile.length() > 0) {
                        addImagePath(tempPath);
                        // Shows the MSG34 prompt for the next capture. What each popup button does
                        // is decided by the slot-two listener and ImageActionClickListener.
                        DialogManager.getInstance().showOffsetPopup(activityContext, activityContext.getString(R.string.CERTIFICATE_NEXT_LEVEL_MSG34), TransferImageActivity.this, new ImageSlotTwoClickListener(this), new ImageActionClickListener(this), getResources().getColor(R.color.read_pro),
                                getResources().getColor(R.color.h_zh_666666));
                    } else {
                        showToast("拍照失败");
                        // The button is re-enabled before the list is cleared, so the user can
                        // restart the capture from the first step.
                        enableConfirmButton();
                        clearImagePaths();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    Log.e("temppath", tempPath); //如果拍照取消了图片为0
                    File tempFile = new File(tempPath);
                    if (tempFile.exists() && tempFile.length() > 0) {
                        addImagePath(tempPath);
                        // Same as case 1, but with the MSG35 prompt and the slot-three listeners.
                        DialogManager.getInstance().showOffsetPopup(activityContext, activityContext.getString(R.string.CERTIFICATE_NEXT_LEVEL_MSG35), TransferImageActivity.this, new ImageSlotThreeClickListener(this), new ImageActionSecondClickListener(this), getResources().getColor(R.color.read_pro),
                                getResources().getColor(R.color.h_zh_666666));
                    } else {
                        showToast("拍照失败");
                        enableConfirmButton();
                        clearImagePaths();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                //这个是拍照保存后返回的数据
                try {
                    Log.e("temppath", tempPath); //如果拍照取消了图片为0
                    File tempFile = new File(tempPath);
                    if (tempFile.exists() && tempFile.length() > 0) {
                        addImagePath(tempPath);
                        // After the third photo there is no further popup; a hint is shown and
                        // ImagesCompleteListener is passed to it.
                        ToastManager.getInstance().showHint(activityContext, "拍摄完毕", new ImagesCompleteListener(this));
                    } else {
                        showToast("拍照失败");
                        enableConfirmButton();
                        clearImagePaths();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 7:
                try {
                    if (data != null) {
                        Uri uri = data.getData();//得到uri，后面就是将uri转化成file的过程。
                        String url;
                        if (uri.getAuthority() != null && !uri.getAuthority().isEmpty()) {
                            ContentResolver cr = this.getContentResolver();
                            String[] pojo = {MediaStore.Images.ImageColumns.DATA};
                            Cursor cursor = cr.query(uri, pojo, null, null, null);
                            // A null cursor means the provider returned nothing for this Uri, so
                            // the step fails.
                            if (cursor == null) {
                                showToast("图片没找到");
                                enableConfirmButton();
                                imagePaths.clear();
                            } else {
                                // Only the first row is read. The cursor is closed in finally even
                                // if reading throws, so it is released before the path is checked.
                                try {
                                    cursor.moveToFirst();
                                    url = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                                    Log.e("url", String.valueOf(url));
                                } finally {
                                    cursor.close();
                                }
                                if (url != null && !url.isEmpty()) {
                                    // Only the file name's extension is tested. For example,
                                    // /x/scan.PNG passes and /x/doc.pdf fails.
                                    if (isImageFile(url)) {
                                        addImagePath(url);
                                        // Asks to confirm the next pick. The 8 handed over is the
                                        // request code of the next gallery case.
                                        showConfirm(8, R.string.CERTIFICATE_NEXT_LEVEL_MSG8);
                                    } else {
                                        showToast("文件格式不支持");
                                        enableConfirmButton();
                                        // Gallery failures only empty the list and delete no
                                        // files, so the user's own images stay on disk; uploadStep
                                        // is left unchanged here.
                                        imagePaths.clear();
                                    }
                                } else {
                                    showToast("文件路径错误");
                                    enableConfirmButton();
                                    imagePaths.clear();
                                }
                            }

                        } else {
                            url = uri.getPath();
                            Log.e("url", String.valueOf(url));
                            if (url != null && !url.isEmpty()) {
                                if (isImageFile(url)) {
                                    addImagePath(url);
                                    showConfirm(8, R.string.CERTIFICATE_NEXT_LEVEL_MSG8);
                                } else {
                                    showToast("文件格式不支持");
                                    enableConfirmButton();
                                    imagePaths.clear();
                                }
                            } else {
                                showToast("文件路径错误");
                                enableConfirmButton();
                                imagePaths.clear();
                            }
                        }
                    } else {
                        showToast("图片没找到");
                        enableConfirmButton();
                        imagePaths.clear();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Second gallery pick. Resolution is the same as case 7, but success continues with 9
            // and the MSG9 prompt.
            case 8:
                try {
                    if (data != null) {
                        Uri uri = data.getData();//得到uri，后面就是将uri转化成file的过程。
                        String url;
                        if (uri.getAuthority() != null && !uri.getAuthority().isEmpty()) {
                            ContentResolver cr = this.getContentResolver();
                            String[] pojo = {MediaStore.Images.ImageColumns.DATA};
                            Cursor cursor = cr.query(uri, pojo, null, null, null);
                            if (cursor == null) {
                                showToast("图片没找到");
                                imagePaths.clear();
                                enableConfirmButton();
                            } else {
                                try {
                                    cursor.moveToFirst();
                                    url = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                                    Log.e("url", String.valueOf(url));
                                } finally {
                                    cursor.close();
                                }
                                if (url != null && !url.isEmpty()) {
                                    if (isImageFile(url)) {
                                        addImagePath(url);
                                        showConfirm(9, R.string.CERTIFICATE_NEXT_LEVEL_MSG9);
                                    } else {
                                        showToast("文件格式不支持");
                                        imagePaths.clear();
                                        enableConfirmButton();
                                    }
                                } else {
                                    showToast("文件路径错误");
                                    imagePaths.clear();
                                    enableConfirmButton();
                                }
                            }

                        } else {
                            url = uri.getPath();
                            Log.e("url", String.valueOf(url));
                            if (url != null && !url.isEmpty()) {
                                if (isImageFile(url)) {
                                    addImagePath(url);
                                    showConfirm(9, R.string.CERTIFICATE_NEXT_LEVEL_MSG9);
                                } else {
                                    showToast("文件格式不支持");
                                    imagePaths.clear();
                                    enableConfirmButton();
                                }
                            } else {
                                showToast("文件路径错误");
                                imagePaths.clear();
                                enableConfirmButton();
                            }
                        }
                    } else {
                        showToast("图片没找到");
                        imagePaths.clear();
                        enableConfirmButton();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Third gallery pick. If one image was chosen twice, addImagePath keeps a single
            // entry, so the list can hold fewer paths than steps.
            case 9:
                try {
                    if (data != null) {
                        Uri uri = data.getData();//得到uri，后面就是将uri转化成file的过程。
                        String url;
                        if (uri.getAuthority() != null && !uri.getAuthority().isEmpty()) {
                            ContentResolver cr = this.getContentResolver();
                            String[] pojo = {MediaStore.Images.ImageColumns.DATA};
                            Cursor cursor = cr.query(uri, pojo, null, null, null);
                            if (cursor == null) {
                                showToast("图片没找到");
                                imagePaths.clear();
                                enableConfirmButton();
                            } else {
                                try {
                                    cursor.moveToFirst();
                                    url = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                                    Log.e("url", String.valueOf(url));
                                } finally {
                                    cursor.close();
                                }
                                if (url != null && !url.isEmpty()) {
                                    if (isImageFile(url)) {
                                        addImagePath(url);
                                        Bundle b = new Bundle();
                                        Log.e("Images", imagePaths.toString());
                                        // The hint receives ImagesConfirmCallback, which is given
                                        // this activity and its gathered imagePaths.
                                        ToastManager.getInstance().showHint(activityContext, "选择完毕", new ImagesConfirmCallback(this));
                                    } else {
                                        showToast("文件格式不支持");
                                        imagePaths.clear();
                                        enableConfirmButton();
                                    }
                                } else {
                                    showToast("文件路径错误");
                                    imagePaths.clear();
                                    enableConfirmButton();
                                }
                            }

                        } else {
                            url = uri.getPath();
                            Log.e("url", String.valueOf(url));
                            if (url != null && !url.isEmpty()) {
                                if (isImageFile(url)) {
                                    addImagePath(url);
                                    Bundle b = new Bundle();
                                    Log.e("Images", imagePaths.toString());
                                    ToastManager.getInstance().showHint(activityContext, "选择完毕", new ImagesConfirmCallback(this));
                                } else {
                                    showToast("文件格式不支持");
                                    imagePaths.clear();
                                    enableConfirmButton();
                                }
                            } else {
                                showToast("文件路径错误");
                                imagePaths.clear();
                                enableConfirmButton();
                            }
                        }
                    } else {
                        showToast("图片没找到");
                        imagePaths.clear();
                        enableConfirmButton();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Request 100 only closes this screen, whatever the result code.
            case 100:
                try {
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // The superclass is called for every request code, including codes not handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 判断文件是否是图片
     */
    private static boolean isImageFile(String fileName) {
        // The result stays false for any name without one of the five extensions, and also if
        // building the name throws.
        boolean res = false;
        try {
            File file = new File(fileName);
            // Locale.ROOT keeps lowercasing independent of the device language, so IMG.JPG becomes
            // img.jpg. Only the last path segment is tested, and the file need not exist.
            String facilName = file.getName().toLowerCase(Locale.ROOT);
            if ((facilName.endsWith(".jpg")) || (facilName.endsWith(".png")) || (facilName.endsWith(".bmp")) || (facilName.endsWith(".jpeg"))
                    || (facilName.endsWith(".gif"))) {
                res = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Opens the two-button popup with the given prompt. PickImageClickListener receives
     * itemViewType; every caller shown passes the request code of the next gallery case (7, 8 or
     * 9).
     */
    private void showConfirm(int itemViewType, int text) {
        DialogManager.getInstance().showOffsetPopup(activityContext, activityContext.getString(text), TransferImageActivity.this, new PickImageClickListener(this, itemViewType), new ResetImagesClickListener(this), getResources().getColor(R.color.read_pro),
                getResources().getColor(R.color.h_zh_666666));
    }

    /**
     * 拍照，照片保存到存储根目录下的 RALRINIA 文件夹
     */
    static void takePhoto(TransferImageActivity activity, int requestCode, String suffix) {
        // mkdir creates only the last level, so storageRoot itself must already exist. A failure
        // is printed and capture goes ahead anyway.
        String dirPath = storageRoot + "/RALRINIA";
        Log.e("MK", dirPath);
        try {
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdir();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The millisecond timestamp keeps names distinct. For example, 12345 with suffix a gives
        // IMG_12345_a.jpg under storageRoot/RALRINIA.
        String timeStamp = Long.toString(System.currentTimeMillis());
        String fileName = "IMG" + "_" + timeStamp + "_" + suffix + ".jpg";
        Log.e("name", fileName);
        String path = storageRoot + "/" + "RALRINIA" + "/" + fileName;
        Log.e("Uri", path);
        // This must be set before the camera starts, because cases 1 to 3 of onActivityResult read
        // it. onSaveInstanceState keeps it across recreation.
        activity.tempPath = path;
        // EXTRA_OUTPUT makes the camera write the full image to this file instead of returning a
        // thumbnail in the result Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(activity.tempPath)));
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // The caller's requestCode decides which case of onActivityResult checks the photo.
        activity.startActivityForResult(intent, requestCode);
    }

    static void showPhotoPopup(TransferImageActivity activity) {
        // The picker is built once, so its three listeners are attached only on first use. Later
        // calls just show it again over the window's decor view.
        if (activity.imagePicker == null) {
            activity.imagePicker = new PhotoChoosePopup(activity);
            activity.imagePicker.setListeners(new PopupOkClickListener(activity), new PopupCancelClickListener(activity), new PopupDismissClickListener(activity));
        }
        activity.imagePicker.show(activity.getWindow().getDecorView());
    }

    /**
     * 检查设备是否有相机，有则弹出拍照提示
     */
    static void checkCameraAndConfirm(TransferImageActivity activity) {
        PackageManager packageManager = activity.context.getPackageManager();
        boolean hasCamera;
        // Either a back or a front camera is enough. With neither, only a toast is shown and no
        // popup opens.
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)
                && !packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
            activity.showToast("未找到相机");
            hasCamera = false;
        } else {
            hasCamera = true;
        }
        if (hasCamera) {
            // Shows the MSG3 prompt, with buttons wired to RefreshClickListener and
            // ReloadClickListener.
            DialogManager.getInstance().showOffsetPopup(activity.activityContext, activity.activityContext.getString(R.string.CERTIFICATE_NEXT_LEVEL_MSG3), activity, new RefreshClickListener(activity), new ReloadClickListener(activity), activity.getResources().getColor(R.color.read_pro),
                    activity.getResources().getColor(R.color.h_zh_666666));
        }
    }

    static void confirmFirstImagePick(TransferImageActivity activity) {
        // Starts the gallery chain. The first confirmation carries 7, the request code of the
        // first gallery case.
        activity.showConfirm(7, R.string.CERTIFICATE_NEXT_LEVEL_MSG7);
    }

    /**
     * 添加图片地址
     */
    private void addImagePath(String tempPath) {
        // 不存在拍照的那个图片的时候才添加
        if (!imagePaths.contains(tempPath)) {
            // The parameter shadows the tempPath field. A repeated path, such as the same gallery
            // image picked twice, is kept only once.
            imagePaths.add(tempPath);
        }
    }

    /**
     * 清除图片地址
     */
    final void clearImagePaths() {
        // Does nothing on a null or empty list, and in that case uploadStep is also left as it is.
        if (imagePaths != null && imagePaths.size() > 0) {
            while (imagePaths.size() > 0) {
                // Removes entries from the front until the list is empty, deleting each file that
                // still exists, whichever branch added it.
                String path = imagePaths.remove(0);
                File mF = new File(path);
                if (mF.exists()) mF.delete();
            }
            uploadStep = 1;
        }
    }

    /**
     * Called after every failed step, so the user can press confirm again to retry.
     */
    final void enableConfirmButton() {
        confirmButton.setEnabled(true);
        confirmButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
    }


    /**
     * Restores tempPath before anything else, so a photo finished while the activity was recreated
     * can still be found. It then binds views, resets the image state and fills in user data from
     * the login cache.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            tempPath = savedInstanceState.getString("tempPath");
        }
        setContentView(R.layout.act_transfer_image);
        // Registering in ActivityStack lets code that finishes every stacked activity close this
        // screen too.
        ActivityStack.activities.add(this);
        activityContext = this;
        ImageView backImgView = (ImageView) findViewById(R.id.header_btn_back);
        backImgView.setVisibility(View.VISIBLE);
        backImgView.setOnClickListener(new FinishClickListener(this));
        TextView title = (TextView) findViewById(R.id.header_title_content);
        title.setText(R.string.Certification);
        nameText = (TextView) findViewById(R.id.id_name);
        personIdText = (TextView) findViewById(R.id.id_personid);
        statusText = (TextView) findViewById(R.id.is_update);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        personIdMsgText = (TextView) findViewById(R.id.person_id_msg);
        verifyTipLayout = (LinearLayout) findViewById(R.id.ly);
        String name = "";
        String cardId = "";
        // Sets the static root that takePhoto relies on.
        storageRoot = Environment.getExternalStorageDirectory().toString();
        imagePaths = new ArrayList<>();
        uploadStep = 1;
        try {
            // Any failure reading the cache is swallowed. name and cardId then stay empty and the
            // status text keeps its layout value.
            name = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("USER_NAME");
            cardId = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("ID_NO");
            userId = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("LOGIN_NAME");
            String o = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("VERIFY_STS");
            // Status mapping: 0 shows VERIFY_ING and 1 shows HAS_TRANSFER, both with the tip
            // hidden. 2 shows NOT_TRANSFER and 3 shows HAS_TRANSFER, both with the tip visible.
            // Other values change nothing.
            if (o.equals("0")) {
                statusText.setText(R.string.VERIFY_ING);
                verifyTipLayout.setVisibility(View.GONE);
            } else if (o.equals("1")) {
                statusText.setText(R.string.HAS_TRANSFER);
                verifyTipLayout.setVisibility(View.GONE);
            } else if (o.equals("2")) {
                statusText.setText(R.string.NOT_TRANSFER);
                verifyTipLayout.setVisibility(View.VISIBLE);
            } else if (o.equals("3")) {
                statusText.setText(R.string.HAS_TRANSFER);
                verifyTipLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
        nameText.setText(name);
        // 加上判断连续*
        cardId = StringUtils.maskIdCard(cardId);
        personIdText.setText(cardId);
        userNo = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("USER_NO");
        // The confirm button starts the flow through ClearImagesClickListener, which is given this
        // activity.
        confirmButton.setOnClickListener(new ClearImagesClickListener(this));
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera's target path if the activity is destroyed while the camera app is in
        // front; onCreate reads it back.
        outState.putString("tempPath", tempPath);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
