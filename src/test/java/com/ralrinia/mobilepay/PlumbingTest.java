package com.ralrinia.mobilepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.widget.ImageView;

import com.ralrinia.mobilepay.dialog.LoadingDialog;
import com.ralrinia.mobilepay.util.RequestBuilder;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlumbingTest {

    @Test
    public void requestCarriesNameHeaderAndBody() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RequestBuilder.buildCommonHeader(app, "13800000000");
        Map<String, String> body = RequestBuilder.createEmptyMap();
        body.put("CARD_TYPE", "0");

        JSONObject wrapper = RequestBuilder.buildRequestJson("app4080250In", body).getJSONObject("app4080250In");

        JSONObject header = wrapper.getJSONObject("requestHeader");
        assertEquals("13800000000", header.getString("LOGIN_NAME"));
        assertEquals("13800000000", header.getString("USER_NO"));
        assertEquals("android", header.getString("DEVICE_OS"));
        assertEquals("1.0", header.getString("VERSION"));
        assertEquals("0", wrapper.getJSONObject("body").getString("CARD_TYPE"));
    }

    @Test
    public void loadingDialogShowsItsSpinner() {
        Dialog dialog = LoadingDialog.create(RuntimeEnvironment.getApplication());
        dialog.show();

        assertTrue(dialog.isShowing());
        ImageView spinner = (ImageView) dialog.findViewById(R.id.img);
        assertNotNull(spinner.getAnimation());
    }
}
