/*
 * Converts between byte arrays and lowercase hex strings, and between byte arrays and UTF-8 text.
 */
package app.util;

import java.nio.charset.StandardCharsets;

/**
 * 十六进制工具类
 * 用于处理字节和十六进制字符串的转换
 */
public class HexUtil {
    
    /**
     * 将字节数组转换为十六进制字符串
     * @param bytes 字节数组
     * @return 十六进制字符串
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xFF turns a negative byte into 0 to 255, e.g. -1 becomes 255, written
            // as ff.
            String hex = Integer.toHexString(b & 0xFF);
            // Single-digit values get a leading zero, so 10 becomes 0a and every byte takes
            // exactly two characters.
            if (hex.length() == 1) {
                
                builder.append('0');
            }
            builder.append(hex);
        }
        return builder.toString();
    }
    
    /**
     * 将字节数组转换为UTF-8字符串
     * @param bytes 字节数组
     * @return UTF-8字符串
     */
    public static String bytesToString(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
    
    /**
     * 将十六进制字符串转换为字节数组
     * @param hex 十六进制字符串
     * @return 字节数组
     */
    public static byte[] hexToBytes(String hex) {
        char[] chars = hex.toCharArray();
        // Integer division drops the last character of an odd-length string, e.g. abc yields one
        // byte from ab.
        int len = chars.length / 2;
        byte[] bytes = new byte[len];
        
        for (int i = 0; i < len; i++) {
            int firstDigit = Character.digit(chars[i * 2], 16);
            int secondDigit = Character.digit(chars[i * 2 + 1], 16);
            // Joins the high and low nibbles, e.g. 7f gives 7*16+15 = 127.
            int value = (firstDigit << 4) | secondDigit;
            
            
            // Maps 128 to 255 onto the signed range, e.g. ff gives 255 - 256 = -1, which the byte
            // cast then stores.
            if (value > 127) {
                value -= 256;
            }
            
            bytes[i] = (byte) value;
        }
        
        return bytes;
    }
    
    /**
     * 将UTF-8字符串转换为字节数组
     * @param string UTF-8字符串
     * @return 字节数组
     */
    public static byte[] stringToBytes(String string) {
        return string.getBytes(StandardCharsets.UTF_8);
    }
}
