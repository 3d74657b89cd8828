/*
 * Converts between byte arrays and hexadecimal text. Encoding writes two uppercase digits per
 * byte, while three separate decoders turn hex back into bytes and differ in how they treat
 * spaces, bad characters and odd lengths.
 */
package com.jf.hcontrol.universal.common.util;

import java.math.BigInteger;

public class HexUtils {

    public static String bytes2HexString(byte[] b) {
       // A null array throws NullPointerException here, while the two-argument form returns an
       // empty string for null.
       return bytes2HexString(b, b.length);
    }

    public static String bytes2HexString(byte[] b, int len) {
        StringBuilder ret = new StringBuilder();
        if (b != null) {
            for (int i = 0; i < len; i++) {
                // Masking with 0xFF keeps negative bytes in 0..255, so (byte)-1 gives ff rather
                // than ffffffff; a single digit, such as a for 0x0A, gets a leading 0.
                String hex = Integer.toHexString(b[i] & 0xFF);
                if (hex.length() < 2) {
                    ret.append(0);
                }
                ret.append(hex);
            }
        }
        return ret.toString().toUpperCase();
    }

    public static byte[] hexStringToByte(String hex) {
        int len = (hex.length() / 2);
        byte[] result = new byte[len];
        char[] achar = hex.toCharArray();
        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            // A trailing odd character is ignored, and a non-hex character makes toByte return -1,
            // which is folded into the byte without error; for '4','F' the result is 4<<4 | 15 =
            // 0x4F.
            result[i] = (byte) (toByte(achar[pos]) << 4 | toByte(achar[pos + 1]));
        }
        return result;
    }

    private static byte toByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(Character.toUpperCase(c));
    }

    /**
     * 16进制字符串转换为byte数组
     **/
    public static byte[] hexString2Bytes(String hex) {
        hex = hex.trim().replace(" ", "");
        int len = (hex.length() / 2);
        byte[] result = new byte[len];
        byte[] bytes = hex.getBytes();
        for (int i = 0; i < len; i++) {
            // Byte.decode throws NumberFormatException on a non-hex character; '4','F' gives 0x40
            // xor 0x0F = 0x4F.
            result[i] = uniteBytes(bytes[i * 2], bytes[i * 2 + 1]);
        }
        return result;
    }

    /**
     * 16进制的字符合并
     **/
    public static byte uniteBytes(byte src0, byte src1) {
        Byte a = Byte.decode("0x" + new String(new byte[]{src0}));
        a = (byte) (a.byteValue() << 4);
        Byte b = Byte.decode("0x" + new String(new byte[]{src1}));
        return (byte) (a ^ b);
    }

    public static String str2HexStr(String str) {
        byte[] bytes = str.getBytes();
        // Signum 1 reads the bytes as an unsigned magnitude; the output is lowercase with no
        // leading zeros, and an empty string yields "0".
        BigInteger bigInteger = new BigInteger(1, bytes);
        return  bigInteger.toString(16);
    }

     public static byte[] hexStrToBinaryStr(String hexString) {
        hexString = hexString.replaceAll(" ", "");
        int len = hexString.length();
        int index = 0;
        byte[] bytes = new byte[len / 2];
        while (index < len) {
            // With an odd length, the last substring runs past the end and throws
            // StringIndexOutOfBoundsException.
            String sub = hexString.substring(index, index + 2);
            bytes[index/2] = (byte) Integer.parseInt(sub, 16);
            index += 2;
        }
        return bytes;
    }

    public static void main(String[] args) throws InterruptedException {
        // A one-character string gives len 0, so aa is empty and an empty line prints before mm.
        byte[] aa = hexStringToByte("\r");
        System.out.println(new String(aa));
        System.out.println("mm");
    }
}
