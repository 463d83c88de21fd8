/*
 * Builds request signatures and encrypts or decrypts strings with AES. getEncryptSign sorts the
 * parameter entries with ParamSortComparator, joins their values in that order through
 * generatePlainText, and returns the MD5 of that text as a hex string. The AES helpers exchange
 * ciphertext as Base64, and they return null instead of throwing when input is null or any step
 * fails.
 */
package com.mobile.app.util;

import android.util.Base64;

import decoder.StringDecoder;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 签名工具
 */
public class SignUtils {
    /**
     * AES密钥
     */
    private static final String AES_KEY = "REPLACE_WITH_KEY";

    /**
     * 参数间隔符
     */
    private static final String TAB = "|";

    /**
     * 功能描述（获得加密后的签名）
     *
     * @param params
     * @return String
     */
    @SuppressWarnings("unchecked")
    public static String getEncryptSign(Map<String, String> params) {
        // 生成有序的明文字符串
        String plainText = generatePlainText(params);
        return md5Encrypt(plainText);
    }


    /**
     * Encrypts content using the bytes of aeskey as the AES key and returns the ciphertext as
     * single-line Base64, since NO_WRAP adds no line breaks. It returns null if either argument is
     * null or encryption fails, for example when the key is not 16, 24 or 32 bytes long.
     */
    public static String aesEncrypt(String content, String aeskey) {
        String charsetName = StringDecoder.decode("");
        if (content == null || aeskey == null)
            return null;
        try {
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aeskey.getBytes(charsetName), "AES"));
            byte[] dataBytes = cipher.doFinal(content.getBytes(charsetName));
            return new String(Base64.encode(dataBytes, Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * AES解密
     *
     * @param content
     * @param aeskey
     * @return String
     */
    public static String aesDecrypt(String content, String aeskey) {
        String charsetName = StringDecoder.decode("");
        if (content == null || aeskey == null)
            return null;

        try {
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aeskey.getBytes(charsetName), "AES"));
            // The input must be Base64 text such as aesEncrypt produces. Malformed Base64 or a
            // wrong key ends in the catch below with a null result.
            byte encryptedBytes[] = Base64.decode(content, Base64.NO_WRAP);
            byte decryptedBytes[] = cipher.doFinal(encryptedBytes);
            return new String(decryptedBytes, charsetName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 功能描述（生成有序的明文字符串）
     *
     * @param params
     * @return String
     */
    @SuppressWarnings("unchecked")
    public static String generatePlainText(Map<String, String> params) {
        // Only the values are appended, with no keys or separators. A null or empty map gives an
        // empty string.
        StringBuilder paraStr = new StringBuilder();
        if (params != null && params.size() > 0) {
            // 对参数进行排序
            List<Map.Entry<String, String>> paraList = new ArrayList<Map.Entry<String, String>>(params.entrySet());
            Collections.sort(paraList, new ParamSortComparator());
            // 构建字符串
            for (Map.Entry<String, String> e : paraList) {
                paraStr.append(e.getValue());
            }
        }
        return paraStr.toString();
    }

    /**
     * 功能描述（MD5加密）
     *
     * @param plainText
     * @return String
     */
    public static String md5Encrypt(String plainText) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("");
            md5.update(plainText.getBytes(""));

            // 生成16进制的字符串
            StringBuffer hex = new StringBuffer();
            // b & 0xff turns the signed byte into the range 0 to 255 before formatting, so a byte
            // of -1 becomes 255 rather than a negative number.
            for (byte b : md5.digest()) {
                hex.append(String.format(StringDecoder.decode(""),
                        b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
