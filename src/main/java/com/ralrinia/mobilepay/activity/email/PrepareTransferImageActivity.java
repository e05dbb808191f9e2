/*
 * Shows the three images whose paths arrive in the IMAGES extra, lets the user pick an ID validity
 * date and sends that date to the server. onCreate reads the cached LOGIN_NAME and USER_NO and
 * loads small previews. It attaches CancelTransferListener, FirstImageUploadListener and
 * DatePickerClickListener to the back icon, the disabled confirm button and the date text.
 * submitIdDate posts ID_DATE through TxnApp5080032, with TransferResultCallback receiving the
 * reply. A result for request code 100 ends this screen with result 100.
 */
package com.ralrinia.mobilepay.activity.email;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.RequestBuilder;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PrepareTransferImageActivity extends BaseActivity {
    Button confirmButton;
    private ImageView imageView1;
    private ImageView imageView2;
    private ImageView imageView3;
    TextView idDateText;
    String idDateValue;
    String imagePath1;
    String imagePath2;
    String imagePath3;

    /**
     * This list is replaced by the IMAGES list when the intent carries extras; the three paths are
     * taken from it only when it holds exactly three entries.
     */
    private List<String> images = new ArrayList<String>();

    // month is zero-based; without units the result is yyyyMMdd
    static String formatDate(PrepareTransferImageActivity activity, int year, int month, int day, boolean withUnits) {
        String s;
        if (withUnits) {
            // With units, month and day are not padded: month 2 and day 9 give the year, the YEAR
            // text, 3, the MONTH text, 9 and the DAY text.
            s = year + activity.getString(R.string.YEAR) + (month + 1)
                    + activity.getString(R.string.MONTH) + day
                    + activity.getString(R.string.DAY);
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(year);
            // Month and day are padded to two digits: month 2 and day 9 give "0309" after the
            // year, and month 10 and day 15 give "1115".
            if (month + 1 < 10) {
                builder.append("0");
            }
            builder.append(month + 1);
            if (day < 10) {
                builder.append("0");
            }
            builder.append(day);
            Log.e("PeronIDdate", builder.toString());
            s = builder.toString();
        }
        return s;
    }

    /**
     * Joins the three parts with no separator and logs the result; a null part is appended as the
     * text "null".
     */
    static String buildName(String first, String second, String third) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        Log.e("name", builder.toString());
        return builder.toString();
    }

    /**
     * Decodes the file at path into image with inSampleSize 20, so the bitmap is a small preview
     * rather than full size. A missing file only prints a stack trace. A null path makes the
     * stream constructor and then the close in finally throw, and that exception reaches the
     * caller.
     */
    private static void loadImage(ImageView image, String path) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(path);
            // 设置缩放
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 20;
            Bitmap bitmap = BitmapFactory.decodeStream(fis, null, options);
            image.setImageBitmap(bitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Refreshes userId from the cached login map, shows the loading dialog and sends date as
     * ID_DATE; this method does not hide the dialog itself.
     */
    public final void submitIdDate(String date) {
        userId = AndroidApplication.getInstance().getStringCache()
                .get("MAP_USER_LOGINED").get("LOGIN_NAME");
        loadingDialog.show();
        RequestBuilder.buildCommonHeader(PrepareTransferImageActivity.this,userId);
        Map<String, String> body = new HashMap<>();
        body.put("ID_DATE", date);
        JSONObject jsonObject = RequestBuilder.buildRequestJson(ApiPaths.TxnApp5080032,
                body);
        HttpClient.getInstance().request(jsonObject,
                new TransferResultCallback(this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for request 100, whatever its resultCode, closes this screen and reports 100
        // to the caller.
        if (requestCode == 100) {
            setResult(100);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_prepare_transfer_image);
        ActivityStack.activities.add(this);
        // The dialog is shown only while views and previews load, and is dismissed at the end of
        // onCreate.
        loadingDialog.show();
        //标题栏|设置返回按钮
        ImageView back = (ImageView) findViewById(R.id.header_btn_back);
        back.setVisibility(ImageView.VISIBLE);
        back.setOnClickListener(new CancelTransferListener(this));
        //标题栏|设置标题
        TextView title = (TextView) findViewById(R.id.header_title_content);
        title.setText(R.string.update_pictures);

        imageView1 = (ImageView) findViewById(R.id.image1);
        imageView2 = (ImageView) findViewById(R.id.image2);
        imageView3 = (ImageView) findViewById(R.id.image3);

        idDateText = (TextView) findViewById(R.id.id_date);//身份证有效期

        //提交按钮
        confirmButton = (Button) findViewById(R.id.btn_confirm);

        // The confirm button starts disabled with the hz_btn_state2 background; this class never
        // enables it.
        confirmButton.setEnabled(false);
        confirmButton
                .setBackgroundResource(R.drawable.hz_btn_state2);

        confirmButton.setOnClickListener(new FirstImageUploadListener(this));

        //显示日期的文本框
        idDateText.setOnClickListener(new DatePickerClickListener(PrepareTransferImageActivity.this));

        Bundle bundle = getIntent().getExtras();

        pendingText2 = AndroidApplication.getInstance().getStringCache()
                .get("MAP_USER_LOGINED").get("USER_NO");
        userId = AndroidApplication.getInstance().getStringCache()
                .get("MAP_USER_LOGINED").get("LOGIN_NAME");


        // A missing IMAGES list leaves images null, so the size check throws, and this catch
        // leaves all three paths null.
        try {
            if (bundle != null) {
                images = bundle.getStringArrayList("IMAGES");
            }
            if (images.size() == 3) {
                imagePath1 = images.get(0);
                Log.e("PATH", imagePath1);
                imagePath2 = images.get(1);
                Log.e("PATH", imagePath2);
                imagePath3 = images.get(2);
                Log.e("PATH", imagePath3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {

            // If any path is null, loadImage throws and this catch shows a toast. Previews loaded
            // before the failing one stay shown, and later ones are skipped.
            loadImage(imageView1, imagePath1);
            loadImage(imageView2, imagePath2);
            loadImage(imageView3, imagePath3);

        } catch (Exception e) {
            showToast("图片有问题");
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


}
