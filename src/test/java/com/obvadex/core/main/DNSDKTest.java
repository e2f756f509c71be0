/*
 * Checks that DNSDK's static setters write into the process-wide singletons: the extend user id
 * into DnGlobal, and the OAID into both DnGlobal and ZkGlobal. It also checks that getSDKVersion
 * returns the build constant.
 */
package com.obvadex.core.main;

import static org.junit.Assert.assertEquals;

import com.obvadex.ad.config.SdkBuildInfo;
import com.obvadex.b.global.DnGlobal;
import com.obvadex.zkad.global.ZkGlobal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DNSDKTest {

    @Test
    public void settersReachTheSdkGlobals() {
        DNSDK.setExtendUserId("user-7");
        DNSDK.setGlobalOAID("oaid-7");

        assertEquals("user-7", DnGlobal.getInstance().extendUserId);
        assertEquals("oaid-7", DnGlobal.getInstance().oaid);
        assertEquals("oaid-7", ZkGlobal.getInstance().oaid);
        assertEquals(SdkBuildInfo.VERSION_NAME, DNSDK.getSDKVersion());
    }
}
