/*
 * Stand-in for a controller device, for tries and tests on loopback only (see README): it listens on UDP 5959
 * to the two search groups and to its subnet's broadcast address, and answers an "ip device search" whose cid
 * it serves with a JSON reply about itself, sent from its own address to the asker. Everything in the reply
 * comes from its arguments:
 *   name=Hall mac=02:00:00:00:00:02 ip=127.0.0.2 mask=255.0.0.0 gateway=127.0.0.1 cid=ES0012
 *   http=8080 https= tcp=5000 web=1.0 system=2.0
 */
package device;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jf.integration.util.BinaryUtils;

import java.io.Closeable;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ControllerDevice implements Closeable {

    public static final int PORT = 5959;
    private static final String[] GROUPS = {"224.1.0.253", "224.2.0.253"};

    private final Map<String, String> settings;
    private final DatagramSocket sender;
    private final List<DatagramSocket> listeners = new ArrayList<>();

    public ControllerDevice(Map<String, String> settings) throws IOException {
        this.settings = settings;
        sender = new DatagramSocket(new InetSocketAddress(settings.get("ip"), 0));
        // bound to the group and broadcast addresses, not to the port alone, so that replies sent to an asker
        // on this machine go to the asker and not to a device
        for (String group : GROUPS) {
            MulticastSocket socket = new MulticastSocket(null);
            listen(socket, group);
            socket.joinGroup(InetAddress.getByName(group));
        }
        listen(new DatagramSocket(null), BinaryUtils.calculateBroadcastAddress(settings.get("ip"), settings.get("mask")));
    }

    private void listen(DatagramSocket socket, String address) throws IOException {
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(address, PORT));
        listeners.add(socket);
        Thread thread = new Thread(() -> {
            byte[] buffer = new byte[1024];
            while (!socket.isClosed()) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(packet);
                    answer(new String(packet.getData(), 0, packet.getLength()), packet);
                } catch (IOException e) {
                    // closed
                }
            }
        }, "device " + settings.get("name"));
        thread.setDaemon(true);
        thread.start();
    }

    private void answer(String request, DatagramPacket from) throws IOException {
        int end = request.lastIndexOf('}');
        if (end < 0) {
            return;
        }
        JSONObject search = JSON.parseObject(request.substring(0, end + 1));
        if (!"ip device search".equals(search.getString("comhead")) || !settings.get("cid").equals(search.getString("cid"))) {
            return;
        }
        JSONObject reply = new JSONObject(true);
        reply.put("name", settings.get("name"));
        reply.put("cid", settings.get("cid"));
        reply.put("clan_ip", settings.get("ip"));
        reply.put("clan_mac", settings.get("mac"));
        reply.put("clan_netmask", settings.get("mask"));
        reply.put("clan_gateway", settings.get("gateway"));
        reply.put("http port", settings.get("http"));
        reply.put("https port", settings.get("https"));
        reply.put("tcp port", settings.get("tcp"));
        reply.put("web version", settings.get("web"));
        reply.put("system version", settings.get("system"));
        byte[] data = reply.toJSONString().getBytes();
        sender.send(new DatagramPacket(data, data.length, from.getSocketAddress()));
    }

    @Override
    public void close() {
        listeners.forEach(DatagramSocket::close);
        sender.close();
    }

    public static void main(String[] args) throws Exception {
        Map<String, String> settings = new HashMap<>();
        for (String arg : args) {
            String[] pair = arg.split("=", 2);
            settings.put(pair[0], pair.length > 1 ? pair[1] : "");
        }
        new ControllerDevice(settings);
        System.out.println("device " + settings.get("name") + " at " + settings.get("ip") + " listening on UDP " + PORT);
        Thread.currentThread().join();
    }
}
