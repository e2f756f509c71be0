// Stand-in for the ZK ad SDK: one served ad with its tracking urls.
package com.obvadex.zkad.bean;

import java.util.ArrayList;
import java.util.List;

public class ZKAdBean {
    public ZKBannerBean zkBannerBean;
    public ArrayList<String> click_trackers = new ArrayList<>();
    public ArrayList<String> imp_trackers = new ArrayList<>();

    public ZKBannerBean getZkBannerBean() {
        return zkBannerBean;
    }

    public List<String> getClick_trackers() {
        return click_trackers;
    }

    public List<String> getImp_trackers() {
        return imp_trackers;
    }
}
