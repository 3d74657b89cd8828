/*
 * Runs the home screen's UDP device search on loopback against ControllerDevice instances that
 * answer only a search carrying their cid. It then checks the rows DataBaseUtil holds and what the
 * screen shows. Each test seeds rows with save, starts the home activity, creates devices with
 * device, taps the scan button and lets time pass with run before asserting. The @After method
 * stops the search if the home activity was started, then closes every device so port 5959 is free
 * for the next test. The last test checks BinaryUtils alone, without the UI.
 */
package com.jf.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import com.jf.integration.activity.HomeActivity;
import com.jf.integration.util.BinaryUtils;
import com.jf.integration.util.DataBaseUtil;
import com.jf.integration.vo.ProjectInfo;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import device.ControllerDevice;

/**
 * The UDP search against device stand-ins; run only inside scripts/loopback-netns.sh.
 */
public class ScanTest extends App {

    /**
     * Every device made by device() is added here, so teardown closes it even when an assertion
     * fails part way.
     */
    private final List<ControllerDevice> devices = new ArrayList<>();
    /**
     * Stays null in the test that never starts the activity, which tells teardown there is no
     * search to stop.
     */
    private HomeActivity home;

    @After
    public void stopScanAndDevices() throws Exception {
        if (home != null) {
            stopScan();
        }
        devices.forEach(ControllerDevice::close);
    }

    /**
     * Taps Stop while the search runs; true when the search thread has ended within 6 s.
     */
    private boolean stopScan() throws Exception {
        Button scan = home.findViewById(R.id.btn_scan);
        // The button toggles between Scan and Stop, so it is tapped only while it reads Stop;
        // otherwise the tap would start a new search.
        if (scan.getText().toString().equals("Stop")) {
            scan.performClick();
        }
        boolean ended = true;
        // Threads are found by the name "scanThread"; when none is alive, ended stays true.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("scanThread")) {
                // Waits at most 6 s per thread, and any thread still alive after that makes the
                // result false.
                thread.join(6000);
                ended &= !thread.isAlive();
            }
        }
        // the last pass saves once more a second after it ends
        run(1500);
        return ended;
    }

    @Test
    public void scanListsAnsweringDevicesUpdatesKnownOnesAndMarksOtherSubnets() throws Exception {
        onLoopback();
        // The saved MAC matches Hall's, so Hall's reply updates this row: it keeps id "known" and
        // the name "Old Hall" but takes the IP 127.0.0.2.
        save("known", "Old Hall", "127.0.0.20", "02:00:00:00:00:02");
        save("far", "Far", "10.1.1.5", null);
        home = startHome();
        device("Hall", "02:00:00:00:00:02", "127.0.0.2");
        device("Lobby", "02:00:00:00:00:03", "127.0.0.3");
        home.findViewById(R.id.btn_scan).performClick();
        run(1000);
        // This reply carries the cid XX0001 instead of the app's own, and the count of three rows
        // below shows it is never stored.
        try (DatagramSocket other = new DatagramSocket(new InetSocketAddress("127.0.0.4", 0))) {
            byte[] reply = "{\"name\":\"Other\",\"cid\":\"XX0001\",\"clan_ip\":\"127.0.0.4\",\"clan_mac\":\"02:00:00:00:00:04\",\"http port\":\"80\"}".getBytes();
            other.send(new DatagramPacket(reply, reply.length, new InetSocketAddress("127.0.0.1", ControllerDevice.PORT)));
        }
        run(1500);

        Map<String, ProjectInfo> saved = new HashMap<>();
        DataBaseUtil.findAll().forEach(info -> saved.put(info.getName(), info));
        // The message lists the stored names, so a wrong count shows which rows were added or
        // dropped.
        assertEquals(saved.keySet().toString(), 3, saved.size());
        assertEquals("known", saved.get("Old Hall").getId());
        assertEquals("127.0.0.2", saved.get("Old Hall").getIp());
        assertEquals(0, saved.get("Old Hall").getStatus());
        assertEquals("127.0.0.3", saved.get("Lobby").getIp());
        assertEquals("8080", saved.get("Lobby").getHttpPort());
        assertEquals("02:00:00:00:00:03", saved.get("Lobby").getMac());
        assertEquals(0, saved.get("Lobby").getStatus());
        assertEquals(2, saved.get("Far").getStatus());
        assertTrue(screen(home), screen(home).contains("(online) [Lobby] [127.0.0.3] [8080]"));
    }

    @Test
    public void deviceThatStopsAnsweringTurnsOfflineOnALaterPassAndStopEndsTheSearch() throws Exception {
        onLoopback();
        home = startHome();
        device("Hall", "02:00:00:00:00:02", "127.0.0.2");
        ControllerDevice lobby = device("Lobby", "02:00:00:00:00:03", "127.0.0.3");
        home.findViewById(R.id.btn_scan).performClick();
        run(1500);
        assertEquals(2, DataBaseUtil.findAll().size());
        lobby.close();
        // Leaves time for later passes, so Lobby's missing answer can mark it offline (status 1)
        // while Hall stays at 0.
        run(6000);
        for (ProjectInfo info : DataBaseUtil.findAll()) {
            assertEquals(info.getName(), info.getName().equals("Lobby") ? 1 : 0, info.getStatus());
        }
        assertTrue(screen(home), screen(home).contains("(offline) [Lobby]"));

        // The devices are closed before stopping, so the final bind on the port depends only on
        // the search's own sockets.
        devices.forEach(ControllerDevice::close);
        assertTrue(stopScan());
        assertEquals("Scan", ((Button) home.findViewById(R.id.btn_scan)).getText().toString());
        // no pass leaves its socket open: with the devices gone, the port binds again
        new DatagramSocket(ControllerDevice.PORT).close();
    }

    @Test
    public void deviceDeletedWhileTheSearchFindsNothingStaysDeleted() throws Exception {
        onLoopback();
        save("known", "Hall", "127.0.0.20", "02:00:00:00:00:02");
        home = startHome();
        home.findViewById(R.id.btn_scan).performClick();
        run(500);
        // Deletes the saved row through the list item's popup and the confirm dialog while the
        // search is running.
        HomeTest.popupItem(home, 0, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // With no device answering, later passes must not bring the deleted row back, and the list
        // shows its empty view.
        run(5500);
        assertEquals(0, DataBaseUtil.findAll().size());
        assertEquals(View.VISIBLE, home.findViewById(R.id.lv_empty).getVisibility());
    }

    @Test
    public void binaryUtilsGivesNetworkAndBroadcastAndZeroForBadInput() {
        assertEquals(BinaryUtils.toBinary("192.168.1.7", "255.255.255.0"), BinaryUtils.toBinary("192.168.1.200", "255.255.255.0"));
        assertEquals(0xC0A80100, BinaryUtils.toBinary("192.168.1.7", "255.255.255.0"));
        assertEquals("192.168.1.255", BinaryUtils.calculateBroadcastAddress("192.168.1.7", "255.255.255.0"));
        assertEquals("127.255.255.255", BinaryUtils.calculateBroadcastAddress("127.0.0.1", "255.0.0.0"));
        // A null address, an empty mask, an octet above 255 and an address with only three parts
        // all give 0.
        assertEquals(0, BinaryUtils.toBinary(null, "255.255.255.0"));
        assertEquals(0, BinaryUtils.toBinary("192.168.1.7", ""));
        assertEquals(0, BinaryUtils.toBinary("192.168.1.300", "255.255.255.0"));
        assertEquals(0, BinaryUtils.toBinary("192.168.1", "255.255.255.0"));
    }

    private ControllerDevice device(String name, String mac, String ip) throws Exception {
        // Map.of takes at most ten pairs, so "system" is added with put on the HashMap copy. The
        // cid is BuildConfig.CID so that the device answers the app's search.
        Map<String, String> settings = new HashMap<>(Map.of("name", name, "mac", mac, "ip", ip, "mask", "255.0.0.0",
                "gateway", "127.0.0.1", "cid", BuildConfig.CID, "http", "8080", "https", "", "tcp", "5000", "web", "1.0"));
        settings.put("system", "2.0");
        ControllerDevice device = new ControllerDevice(settings);
        devices.add(device);
        return device;
    }

    private static void save(String id, String name, String ip, String mac) {
        ProjectInfo info = new ProjectInfo();
        info.setId(id);
        info.setName(name);
        info.setIp(ip);
        info.setMac(mac);
        info.setHttpPort("80");
        DataBaseUtil.update(info);
    }
}
