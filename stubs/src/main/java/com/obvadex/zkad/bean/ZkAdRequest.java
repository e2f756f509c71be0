// Stand-in for the ZK ad SDK: an ad request (expected width in dp, 0 for the default).
package com.obvadex.zkad.bean;

public class ZkAdRequest {
    public float expressViewWidth;

    public float getExpressViewWidth() {
        return expressViewWidth;
    }
}
