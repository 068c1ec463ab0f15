// Stand-in for com.mob.tools.utils.Data (MobSDK): the hashes and the AES-128 coding that
// com.mob.tools.bridge.DeviceInfo uses, on javax.crypto and java.security.
package com.mob.tools.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Data {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * AES-128 (ECB, PKCS5 padding) of the UTF-8 text; the key is the key text's UTF-8 bytes cut or
     * zero-padded to 16.
     */
    public static byte[] AES128Encode(String key, String content) throws Throwable {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, aesKey(key));
        return cipher.doFinal(content.getBytes(UTF_8));
    }

    public static String AES128Decode(String key, byte[] data) throws Throwable {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, aesKey(key));
        return new String(cipher.doFinal(data), UTF_8);
    }

    /**
     * The MD5 of the bytes as lower-case hex; null if it cannot be made.
     */
    public static String MD5(byte[] data) {
        try {
            return byteToHex(MessageDigest.getInstance("MD5").digest(data));
        } catch (Throwable t) {
            return null;
        }
    }

    public static String MD5(String text) {
        return text == null ? null : MD5(text.getBytes(UTF_8));
    }

    public static byte[] SHA1(String text) throws Throwable {
        return MessageDigest.getInstance("SHA-1").digest(text.getBytes(UTF_8));
    }

    public static String byteToHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static SecretKeySpec aesKey(String key) {
        byte[] keyBytes = new byte[16];
        byte[] src = key == null ? new byte[0] : key.getBytes(UTF_8);
        System.arraycopy(src, 0, keyBytes, 0, Math.min(src.length, keyBytes.length));
        return new SecretKeySpec(keyBytes, "AES");
    }
}
