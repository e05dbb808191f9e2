package com.ralrinia.mobilepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.fragment.MainActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppHost;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private final AppHost host;

    public LoginTest() throws Exception {
        host = new AppHost();
    }

    @After
    public void stopServer() {
        host.server.stop();
    }

    @Test
    public void loginWithTheRightPasswordOpensTheMainScreen() throws Exception {
        Activity main = host.login("13800000001", "abc12345");

        assertTrue(main instanceof MainActivity);
        Map<?, ?> user = (Map<?, ?>) AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED");
        assertEquals("13800000001", user.get("LOGIN_NAME"));
    }
}
