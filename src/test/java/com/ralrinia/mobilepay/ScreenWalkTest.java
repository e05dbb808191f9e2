package com.ralrinia.mobilepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralrinia.mobilepay.activity.details.InOutDetailActivity;
import com.ralrinia.mobilepay.activity.draw.LuckDrawActivity;
import com.ralrinia.mobilepay.activity.draw.LuckDrawDetailActivity;
import com.ralrinia.mobilepay.activity.login.LoginActivity;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Accounts;
import standin.AppHost;

/**
 * The ways in from the start on a 360x740dp phone, by touch: every shown text, picture and
 * control of each screen passed has a size and lies on the screen (or in a scrolling parent), and
 * each touch lands on the control it is aimed at.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest {

    private final AppHost host;

    public ScreenWalkTest() throws Exception {
        host = new AppHost();
    }

    @After
    public void stopServer() {
        host.server.stop();
    }

    @Test
    public void screensWithinThreeTouchesOfTheStartCanBeSeenAndTouched() throws Exception {
        Accounts.User user = host.server.accounts.register("13912345670", "pass7788", "123456");
        user.balance = new BigDecimal("500");
        Accounts.Card card = new Accounts.Card();
        card.cardNo = "6222000011112222"; card.bankNo = "ICBC"; card.bankName = "中国工商银行";
        card.protocolNo = "P2222"; card.phone = "13912345670";
        user.cards.add(card);
        host.server.accounts.addOrder(user, Accounts.RECHARGE, new BigDecimal("20"), Accounts.SUCCESS, "Shop");
        host.launch();
        Activity main = look(host.runUntilSettled(30));

        touch(main.findViewById(R.id.set_linearlayout));
        View prompt = look(shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().getRootView());
        touch(withText(prompt, main.getString(R.string.tv_is)));
        Activity login = look(host.runUntilSettled(30));
        assertTrue(login instanceof LoginActivity);
        host.type(R.id.login_tel, "13912345670");
        host.type(R.id.login_password, "pass7788");
        touch(login.findViewById(R.id.login_button));
        host.runUntilSettled(30);
        assertTrue(login.isFinishing());
        host.show(main);

        touch(main.findViewById(R.id.house_linearlayout));
        touch(look(main).findViewById(R.id.btn_guarantee));
        touch(look(main).findViewById(R.id.set_linearlayout));
        look(main);
        touch(main.findViewById(R.id.fl_acc_b));
        Activity inOut = look(host.runUntilSettled(30));
        assertTrue(inOut instanceof InOutDetailActivity);
        touch(inOut.findViewById(R.id.common_title_content_rigth_iv));
        PopupWindow filter = shadowOf(main.getApplication()).getLatestPopupWindow();
        touch(look(filter.getContentView()).findViewById(R.id.inoutdetail_in));
        assertFalse(filter.isShowing());

        host.show(main);
        touch(main.findViewById(R.id.tfpay_linearlayout));
        look(main);
        touch(main.findViewById(R.id.more_wisdom_praise));
        Activity draw = look(host.runUntilSettled(30));
        assertTrue(draw instanceof LuckDrawActivity);
        touch(draw.findViewById(R.id.ll_draw1));
        assertTrue(host.runUntilSettled(30) instanceof LuckDrawDetailActivity);
    }

    /** Lets the app run, then checks the screen: each shown thing has a size and lies on it. */
    private static <T> T look(T screen) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : (View) screen;
        check(root, 0, 0, false, root.getRootView());
        return screen;
    }

    private static void check(View v, int left, int top, boolean scrolls, View root) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        left += v.getLeft();
        top += v.getTop();
        boolean shows = v instanceof TextView && ((TextView) v).getText().length() > 0
                || v instanceof ImageView && ((ImageView) v).getDrawable() != null
                || v.hasOnClickListeners();
        if (shows && (v.getWidth() == 0 || v.getHeight() == 0)) {
            fail(name(v) + " is 0 px");
        }
        if (shows && !scrolls && (left < 0 || top < 0 || left + v.getWidth() > root.getWidth()
                || top + v.getHeight() > root.getHeight())) {
            fail(name(v) + " lies off the screen at " + left + "," + top);
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            boolean scrolling = scrolls || v instanceof ScrollView || v instanceof AbsListView;
            for (int i = 0; i < group.getChildCount(); i++) {
                check(group.getChildAt(i), left - v.getScrollX(), top - v.getScrollY(), scrolling, root);
            }
        }
    }

    /** A finger on the middle of the view: it must be the view that takes the touch. */
    private static void touch(View v) {
        assertTrue(name(v) + " is 0 px", v.getWidth() > 0 && v.getHeight() > 0);
        View root = v.getRootView();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        assertTrue(name(v) + " lies off the screen", x < root.getWidth() && y < root.getHeight());
        View taker = taker(root, x, y);
        assertEquals(name(v) + " is covered by " + (taker == null ? "nothing" : name(taker)), v, taker);
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view that a touch at x,y takes: the topmost clickable one, as Android hands it on. */
    private static View taker(View v, float x, float y) {
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View c = group.getChildAt(i);
                float cx = x + v.getScrollX() - c.getLeft();
                float cy = y + v.getScrollY() - c.getTop();
                if (c.getVisibility() == View.VISIBLE && cx >= 0 && cy >= 0 && cx < c.getWidth() && cy < c.getHeight()) {
                    View taker = taker(c, cx, cy);
                    if (taker != null) {
                        return taker;
                    }
                }
            }
        }
        return v.isClickable() || v.isLongClickable() ? v : null;
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String name(View v) {
        return v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : v.getClass().getSimpleName();
    }
}
