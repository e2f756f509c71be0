/*
 * Checks that each Allinpay signing helper returns the uppercase MD5 hex of its parameters, joined
 * as key=value pairs in ascending key order with the key field sorted among them. Each expected
 * string is built by hand and hashed with the local md5 helper.
 */
package com.alnedex.cfdr.utils.pay;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
public class AllinpayUtilTest {

    /**
     * Holds the pairs shared by both payment signatures, up to and including "paytype=", so each
     * expected string appends its own paytype value and then the remaining pairs in key order.
     */
    private static final String FIXED = "appid=YOUR_APP_ID&body=coins&cusid=YOUR_CUSTOMER_ID&key=YOUR_API_KEY"
            + "&notify_url=https://pay.example/allin/notify&paytype=";

    private static String md5(String s) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        // A positive BigInteger formatted with "%032X" keeps leading zero digits, so the hex is
        // always 32 uppercase characters long.
        return String.format("%032X", new BigInteger(1, digest));
    }

    @Test
    public void signsItsFieldsInKeyOrder() throws Exception {
        assertEquals(md5(FIXED + "A01&randomstr=r1&remark=note&reqsn=o1&trxamt=100&version=11"),
                AllinpayUtil.getAlipaySignStr("100", "o1", "coins", "r1", "note"));
        // sub_appid and sub_mchid appear with empty values, so empty fields take part in the
        // signature rather than being dropped.
        assertEquals(md5(FIXED + "2&randomstr=r1&reqsn=o1&sub_appid=&sub_mchid=&trxamt=100&version=11"),
                AllinpayUtil.getWechatpaySignStr("100", "o1", "coins", "r1"));
        assertEquals(md5("appid=YOUR_APP_ID&cusid=YOUR_CUSTOMER_ID&key=YOUR_API_KEY&reqsn=o1&trxid=t1&version=11"),
                AllinpayUtil.getAlipayPayResultSignStr("o1", "t1"));
    }
}
