/*
 * Runs the device-level screens under Robolectric. save writes devices straight into the database
 * before startHome launches the app, and the rows are reached through HomeTest.row. The tests
 * cover the info and status dialogs, the web page URL over HTTP or HTTPS, a page that fails to
 * load or times out, a page opened with no device, and Back on the home screen. App drops the
 * database after each test, so every test saves the devices it needs.
 */
package com.jf.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jf.integration.activity.HomeActivity;
import com.jf.integration.activity.WebClientActivity;
import com.jf.integration.application.MyApplication;
import com.jf.integration.util.DataBaseUtil;
import com.jf.integration.view.WrapContent;
import com.jf.integration.vo.ProjectInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Device info, the status icon, the device's web page, and Back on the home screen.
 */
public class DeviceTest extends App {

    @Test
    public void infoShowsOnlineDeviceAndStatusIconExplainsOfflineOrOtherSubnet() throws Exception {
        onLoopback();
        // Statuses 0, 1 and 2 give the three rows that lead to the info dialog, the offline dialog
        // and the subnet dialog.
        save("a", "Hall", "127.0.0.2", "8080", null, 0);
        save("b", "Lobby", "127.0.0.3", "8080", null, 1);
        save("c", "Far", "10.1.1.5", "8080", null, 2);
        HomeActivity home = startHome();

        HomeTest.row(home, 0).findViewById(R.id.btn_information).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("Hall", ((WrapContent) info.findViewById(R.id.device_name)).getText());
        // save builds the MAC from the id, so id "a" ends in ":a".
        assertEquals("02:00:00:00:00:a", ((WrapContent) info.findViewById(R.id.device_mac)).getText());
        assertEquals("8080", ((WrapContent) info.findViewById(R.id.device_port)).getText());
        assertEquals("1.0", ((WrapContent) info.findViewById(R.id.device_version)).getText());
        info.findViewById(R.id.btn_cancel).performClick();

        HomeTest.row(home, 1).findViewById(R.id.btn_information).performClick();
        // No new dialog opens for the offline row, so the latest dialog is still the info dialog
        // that was just closed.
        assertFalse("no info for an offline device", ShadowDialog.getLatestDialog().isShowing());
        HomeTest.row(home, 1).findViewById(R.id.iv_status).performClick();
        Dialog offline = ShadowDialog.getLatestDialog();
        assertEquals("The device is offline.", ((TextView) offline.findViewById(R.id.message)).getText().toString());
        // The offline notice hides Cancel and leaves only OK.
        assertEquals(View.GONE, offline.findViewById(R.id.cancel).getVisibility());
        offline.findViewById(R.id.ok).performClick();
        assertFalse(offline.isShowing());

        HomeTest.row(home, 2).findViewById(R.id.iv_status).performClick();
        Dialog far = ShadowDialog.getLatestDialog();
        // The dialog sets the device's IP beside the phone's IP and mask from onLoopback.
        assertEquals("10.1.1.5", ((TextView) far.findViewById(R.id.tv_ip1)).getText().toString());
        assertEquals("127.0.0.1", ((TextView) far.findViewById(R.id.tv_ip2)).getText().toString());
        assertEquals("255.0.0.0", ((TextView) far.findViewById(R.id.tv_mask2)).getText().toString());
    }

    @Test
    public void accessOpensTheDevicePageOverHttpOrHttps() throws Exception {
        save("a", "Hall", "127.0.0.2", "8080", null, 0);
        // An empty HTTP port with an HTTPS port makes the URL https. Either way the query carries
        // the app id and lang=en.
        save("b", "Lobby", "127.0.0.3", "", "8443", 0);
        save("c", "Off", "127.0.0.4", "8080", null, 1);
        HomeActivity home = startHome();
        String query = "?uid=" + MyApplication.getAppId() + "&lang=en";
        assertEquals("http://127.0.0.2:8080" + query, url(open(home, 0)));
        assertEquals("https://127.0.0.3:8443" + query, url(open(home, 1)));
        // An offline device's Access starts no activity.
        HomeTest.row(home, 2).findViewById(R.id.btn_access).performClick();
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void pageThatDoesNotLoadClosesAndMarksTheDeviceOffline() throws Exception {
        save("a", "Hall", "127.0.0.2", "8080", null, 0);
        HomeActivity home = startHome();
        WebClientActivity page = open(home, 0);
        WebView webView = page.findViewById(R.id.webview);
        // the progress bar shows on the first load only
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, page.findViewById(R.id.progressBarView).getVisibility());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 30);
        assertEquals(View.GONE, page.findViewById(R.id.progressBarView).getVisibility());
        // Back stays on the page
        page.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(page.isFinishing());

        // A main-page error closes the page and stores status 1, which means offline.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "unreachable", "http://127.0.0.2:8080");
        assertTrue(page.isFinishing());
        assertEquals(1, DataBaseUtil.findAll().get(0).getStatus());

        // The device is set online again and the page reopened with no progress reported. It is
        // still open at 9.9 s and closed by 10.1 s.
        DataBaseUtil.update(status(DataBaseUtil.findAll().get(0), 0));
        home = startHome();
        page = open(home, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9900));
        assertFalse(page.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue("no 100 % within 10 s", page.isFinishing());
        assertEquals(1, DataBaseUtil.findAll().get(0).getStatus());
        assertTrue(screen(startHome()).contains("(offline) [Hall]"));
    }

    @Test
    public void pageWithoutDeviceRelaunchesTheApp() {
        // With no current device, the page relaunches the app through ACTION_MAIN and shows a
        // toast.
        MyApplication.projectInfo = null;
        WebClientActivity page = Robolectric.buildActivity(WebClientActivity.class).setup().get();
        assertEquals(Intent.ACTION_MAIN, shadowOf(page).getNextStartedActivity().getAction());
        assertEquals("The device data is missing.", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    @Test
    public void secondBackWithinTwoSecondsMovesTheAppBehindTheLauncher() throws Exception {
        HomeActivity home = startHome();
        home.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("Press Back again to exit.", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        // A second Back within two seconds starts a HOME-category intent but does not finish the
        // activity.
        home.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertFalse(home.isFinishing());
    }

    /**
     * Selects the row and taps Access: the device page it starts.
     */
    private static WebClientActivity open(HomeActivity home, int position) {
        // The first click selects the row, and the Access button is then clicked on that selected
        // row.
        HomeTest.row(home, position).performClick();
        HomeTest.row(home, position).findViewById(R.id.btn_access).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(WebClientActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WebClientActivity.class, intent).setup().get();
    }

    private static String url(WebClientActivity page) {
        return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /**
     * DataBaseUtil.update inserts new devices too. Web version "1.0" is what the info dialog is
     * expected to show.
     */
    private static void save(String id, String name, String ip, String httpPort, String httpsPort, int status) {
        ProjectInfo info = new ProjectInfo();
        info.setId(id);
        info.setName(name);
        info.setIp(ip);
        info.setMac("02:00:00:00:00:" + id);
        info.setHttpPort(httpPort);
        info.setHttpsPort(httpsPort);
        info.setWebVersion("1.0");
        DataBaseUtil.update(status(info, status));
    }

    private static ProjectInfo status(ProjectInfo info, int status) {
        info.setStatus(status);
        return info;
    }
}
