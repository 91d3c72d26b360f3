/*
 * Hashes the string's bytes, in the platform default charset, with MD5 and returns lowercase hex,
 * two characters per byte and 32 in all. Null or empty input, or a missing MD5 provider, gives "".
 */
package com.cyteren.employ.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    public static String md5(String data) {
        if(TextUtils.isEmpty(data)) {
            return "";
        }
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            byte[] digest = instance.digest(data.getBytes());
            String result = "";
            for(byte b : digest) {
                int value = b & 0xff; //通过与运算，b扩大成一个高位补0的值
                String str = Integer.toHexString(value); //值域范围在0x00 到 0xFF内
                if (str.length() == 1) {
                    // 不足两位时补0
                    str = "0" + str;
                }
                // For example, byte 0x0A gives "a", which is padded to "0a" before it is appended.
                result += str;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
}
