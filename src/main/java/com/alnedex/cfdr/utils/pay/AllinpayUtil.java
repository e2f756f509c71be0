/*
 * Builds MD5 signature strings and helper values for QR-code payment requests. Each sign method
 * joins fixed merchant constants and per-order arguments into one key=value&... string, hashes it
 * through tl_md5 and logs the result. tl_md5 uses the two hexString overloads to turn the digest
 * into uppercase hex. getRandomstr makes a hex value that fits the random argument, and
 * alipayScanToApp wraps a payment URL in an Alipay launch link.
 */
package com.alnedex.cfdr.utils.pay;

import com.alnedex.lib_utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class AllinpayUtil {

    /**
     * These merchant settings go into every signature; QRCODE_KEY is hashed only as the key= pair,
     * so it never shows in the returned signature.
     */
    private static final String QRCODE_VERSION = "11";
    private static final String QRCODE_APPID = "YOUR_APP_ID";
    private static final String QRCODE_CUSID = "YOUR_CUSTOMER_ID";
    private static final String QRCODE_KEY = "YOUR_API_KEY";
    private static final String QRCODE_NOTIFY_URL = "https://pay.example/allin/notify";

    /**
     * Parameter names used as keys in the signed strings; they are mutable statics, so reassigning
     * one changes every signature built afterwards.
     */
    public static String TL_PAYTYPE = "paytype";
    public static String TL_VERSION = "version";
    public static String TL_APPID = "appid";
    public static String TL_CUSID = "cusid";
    public static String TL_TRXID = "trxid";
    public static String TL_TRXAMT = "trxamt";
    public static String TL_REQSN = "reqsn";
    public static String TL_VALIDTIME = "validtime";
    public static String TL_REMARK = "remark";
    public static String TL_NOTIFY_URL = "notify_url";
    public static String TL_RANDOMSTR = "randomstr";
    public static String TL_KEY = "key";
    public static String TL_BODY = "body";
    public static String SUB_APPID = "sub_appid";
    public static String SUB_MCHID = "sub_mchid";

    // Parameters are joined in ascending key order before hashing.
    public static String getAlipaySignStr(String fee, String orderId, String body, String random, String remark) {
        // paytype is fixed to A01, and remark sits between randomstr and reqsn to keep
        // alphabetical order; a null argument is appended as the text null.
        StringBuilder sbSign = new StringBuilder();
        sbSign.append(TL_APPID + "=" + QRCODE_APPID + "&");
        sbSign.append(TL_BODY + "=" + body + "&");
        sbSign.append(TL_CUSID + "=" + QRCODE_CUSID + "&");
        sbSign.append(TL_KEY + "=" + QRCODE_KEY + "&");
        sbSign.append(TL_NOTIFY_URL + "=" + QRCODE_NOTIFY_URL + "&");
        sbSign.append(TL_PAYTYPE + "=A01" + "&");
        sbSign.append(TL_RANDOMSTR + "=" + random + "&");
        sbSign.append(TL_REMARK + "=" + remark + "&");
        sbSign.append(TL_REQSN + "=" + orderId + "&");
        sbSign.append(TL_TRXAMT + "=" + fee + "&");
        sbSign.append(TL_VERSION + "=" + QRCODE_VERSION);
        String sign = tl_md5(sbSign.toString()).toUpperCase();
        LogUtils.e("AllinpayUtil-ali-getSignStr", sign);
        return sign;
    }

    /**
     * paytype is 2 and there is no remark; sub_appid and sub_mchid are signed as empty values,
     * with sub_appid sorting after reqsn and before trxamt.
     */
    public static String getWechatpaySignStr(String fee, String orderId, String body, String random) {
        StringBuilder sbSign = new StringBuilder();
        sbSign.append(TL_APPID + "=" + QRCODE_APPID + "&");
        sbSign.append(TL_BODY + "=" + body + "&");
        sbSign.append(TL_CUSID + "=" + QRCODE_CUSID + "&");
        sbSign.append(TL_KEY + "=" + QRCODE_KEY + "&");
        sbSign.append(TL_NOTIFY_URL + "=" + QRCODE_NOTIFY_URL + "&");
        sbSign.append(TL_PAYTYPE + "=2&");
        sbSign.append(TL_RANDOMSTR + "=" + random + "&");
        sbSign.append(TL_REQSN + "=" + orderId + "&");
        sbSign.append(SUB_APPID + "=&");
        sbSign.append(SUB_MCHID + "=&");
        sbSign.append(TL_TRXAMT + "=" + fee + "&");
        sbSign.append(TL_VERSION + "=" + QRCODE_VERSION);
        String sign = tl_md5(sbSign.toString()).toUpperCase();
        LogUtils.e("AllinpayUtil-wechat-getSignStr", sign);
        return sign;
    }

    /**
     * Signs only the six pairs appid, cusid, key, reqsn, trxid and version, and returns the same
     * 32-character uppercase form as the order signatures.
     */
    public static String getAlipayPayResultSignStr(String orderId, String trxId) {
        StringBuilder sbSign = new StringBuilder();
        sbSign.append(TL_APPID + "=" + QRCODE_APPID + "&");
        sbSign.append(TL_CUSID + "=" + QRCODE_CUSID + "&");
        sbSign.append(TL_KEY + "=" + QRCODE_KEY + "&");
        sbSign.append(TL_REQSN + "=" + orderId + "&");
        sbSign.append(TL_TRXID + "=" + trxId + "&");
        sbSign.append(TL_VERSION + "=" + QRCODE_VERSION);
        String sign = tl_md5(sbSign.toString()).toUpperCase();
        LogUtils.e("AllinpayUtil-PayResult-getSignStr", sign);
        return sign;
    }

    /**
     * nextInt(10) yields 0 to 9, so the result is the MD5 hex of one decimal digit, such as the
     * digest of "3".
     */
    public static String getRandomstr() {
        String random = AllinpayUtil.tl_md5(String.valueOf(new Random().nextInt(10)));
        LogUtils.e("AllinpayUtil-getRandomstr", random);
        return random;
    }

    /**
     * url gets ?_s=web-other appended and is encoded into the qrcode parameter; that whole scheme
     * URL is encoded again into the https link, so a ? in url ends up as %253F.
     */
    public static final String alipayScanToApp(String url) {
        String scheme = "alipays://platformapi/startapp?saId=10000007&clientVersion=3.7.0.0718&qrcode=";
        String qrcode = scheme + URLEncoder.encode(url + "?_s=web-other");
        return "https://ds.alipay.com/?from=mobilecodec&scheme=" + URLEncoder.encode(qrcode);
    }

    /**
     * Hashes the UTF-8 bytes of s, so equal text always gives the same result, and a null s throws
     * NullPointerException; both checked exceptions are wrapped because every Java platform must
     * provide MD5 and UTF-8.
     */
    public static String tl_md5(String s) {
        byte[] bytes = null;
        try {
            bytes = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }
        return hexString(bytes);
    }

    /**
     * Emits two characters per byte in array order, so a 16-byte digest becomes 32 characters.
     */
    public final static String hexString(byte[] bytes) {
        StringBuffer buf = new StringBuffer();

        for (int i = 0; i < bytes.length; i++) {
            buf.append(hexString(bytes[i]));
        }

        return buf.toString();
    }

    /**
     * Example: (byte)0xA7 is -89; b >>> 4 first widens it to int 0xFFFFFFA7 and gives 0x0FFFFFFA,
     * so the & 0xf is needed to reach index 10 ('A'), and b & 0xf gives 7, returning "A7".
     */
    public final static String hexString(byte b) {
        char[] digit = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char[] tempArr = new char[2];// 每个字节用16进制表示的话，使用两个字符，所以创建一个长度为2的字符数组
        // >>>: 无符号右移;(b >>> 4) & 0xf:将b无符号右移4位后,与1111(0xf)进行与运算,后保留前4位
        tempArr[0] = digit[(b >>> 4) & 0xf];// 获取字节的高4位，然后与0xF与运算，再对应到digit中获取字符
        tempArr[1] = digit[b & 0xf];// 获取底4位，与0xF与运算，即低4位，再对应到digit中获取字符
        return new String(tempArr);
    }

}
