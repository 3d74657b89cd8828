package com.jf.integration;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jf.integration.activity.HomeActivity;
import com.jf.integration.util.DataBaseUtil;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

import java.time.Duration;

/**
 * Runs the app under Robolectric as a user starts it, from its launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class App {

    /**
     * xUtils keeps the first test's application for good, and with it the database: each test starts empty.
     */
    @After
    public void dropDb() throws Exception {
        x.getDb(DataBaseUtil.DAO_CONFIG).dropDb();
        x.getDb(DataBaseUtil.DAO_CONFIG).close();
    }

    /**
     * The phone's Wi-Fi as it is in the loopback-only namespace: 127.0.0.1/255.0.0.0, gateway 127.0.0.1.
     */
    public static void onLoopback() {
        DhcpInfo dhcpInfo = new DhcpInfo();
        dhcpInfo.ipAddress = 0x0100007F;
        dhcpInfo.gateway = 0x0100007F;
        dhcpInfo.netmask = 0x000000FF;
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcpInfo);
    }

    /**
     * Launches the app's launcher activity and, once it has started the next screen, that screen.
     */
    public static HomeActivity startHome() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity boot = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(boot).getNextStartedActivity();
        return Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    }

    /**
     * Lets real time pass with the main looper running, for the scan's threads and sockets.
     */
    public static void run(long millis) throws InterruptedException {
        for (long passed = 0; passed < millis; passed += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * What the screen shows: each visible text, a row of the list on a line, status icons as online/offline.
     */
    public static String screen(Activity activity) {
        return screen(activity.getWindow().getDecorView());
    }

    public static String screen(View view) {
        StringBuilder out = new StringBuilder();
        print(view, out);
        return out.toString().replaceAll("\n\\s*\n", "\n").trim();
    }

    private static void print(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            int resId = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            out.append(resId == R.drawable.online ? "(online) " : resId == R.drawable.offline ? "(offline) " : "");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
            if (view.getId() == R.id.page) {
                out.append('\n');
            }
        }
        if (view.getId() == R.id.btn_manual_add) {
            out.append('\n');
        }
    }
}
