// Stand-in for the ZK ad SDK: the banner part of an ad.
package com.obvadex.zkad.bean;

public class ZKBannerBean {
    public String image_url;

    public String getImage_url() {
        return image_url;
    }
}
