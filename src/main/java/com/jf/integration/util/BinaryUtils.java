package com.jf.integration.util;

public class BinaryUtils {

    /**
     * The network address of ip under mask as an int, 0 when either is missing or not a dotted IPv4 address.
     */
    public static int toBinary(String ip, String mask) {
        long address = parse(ip);
        long netmask = parse(mask);
        if (address < 0 || netmask < 0) {
            return 0;
        }
        return (int) (address & netmask);
    }

    /**
     * The broadcast address of ip's subnet, e.g. 192.168.1.20 and 255.255.255.0 give 192.168.1.255.
     */
    public static String calculateBroadcastAddress(String ip, String mask) {
        long broadcast = (toBinary(ip, mask) | ~parse(mask)) & 0xFFFFFFFFL;
        return (broadcast >> 24) + "." + ((broadcast >> 16) & 0xFF) + "." + ((broadcast >> 8) & 0xFF) + "." + (broadcast & 0xFF);
    }

    private static long parse(String address) {
        if (address == null || !address.matches("\\d{1,3}(\\.\\d{1,3}){3}")) {
            return -1;
        }
        long value = 0;
        for (String part : address.split("\\.")) {
            int octet = Integer.parseInt(part);
            if (octet > 255) {
                return -1;
            }
            value = (value << 8) | octet;
        }
        return value;
    }
}
