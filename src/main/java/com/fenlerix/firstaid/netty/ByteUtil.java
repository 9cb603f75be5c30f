/*
 * Stateless static helpers that convert between hex text, byte arrays and big-endian ints, and
 * fold a byte array into one XOR byte.
 */
package com.fenlerix.firstaid.netty;

/**
 * 字节工具：帧 "ASXC" + 长度(4字节,高位在前) + 标志 + FirstAidCmd + 异或校验
 */
public class ByteUtil {

    /**
     * 十六进制字符串转字节数组，两个字符一个字节
     */
    public static byte[] hexStringToBytes(String hex) {
        // With odd-length input the last character is dropped, and a non-hex pair makes parseInt
        // throw; for example "ff" parses to 255 and the cast stores -1.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /**
     * 字节数组转十六进制字符串，每字节两位小写，无分隔
     */
    public static String byteToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking after the shift undoes sign extension: byte 0xAB is -85, -85 >> 4 is -6, and
            // -6 & 0xF is 10, which gives 'a'.
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }

    /**
     * 4个字节转int，高位在前
     */
    public static int getIntFromBytes(byte b0, byte b1, byte b2, byte b3) {
        // Each & 0xFF keeps a negative byte from filling the upper bits; bytes 00 00 01 0F give
        // 256 + 15 = 271.
        return (b0 & 0xFF) << 24 | (b1 & 0xFF) << 16 | (b2 & 0xFF) << 8 | (b3 & 0xFF);
    }

    /**
     * int转4个字节，高位在前（与心跳帧 415358430000000f... 的长度一致）
     */
    public static byte[] toHH(int n) {
        // Each cast keeps the low eight bits of its shift, so 271 becomes 00 00 01 0F, the inverse
        // of getIntFromBytes.
        return new byte[]{(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n};
    }

    /**
     * 所有字节的异或
     */
    public static byte getXor(byte[] datas) {
        byte xor = 0;
        for (byte b : datas) {
            xor ^= b;
        }
        return xor;
    }
}
