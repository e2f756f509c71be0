// Stand-in for the ObvaDex ad SDK: the ad request parameters and their builder.
package com.obvadex.b.main.info;

import android.view.ViewGroup;

public class ObvaDexAD {
    public String positionid;
    public float expressViewWidth;
    public float expressViewHeight;
    public int adCount = 1;
    public int rewardAmount;
    public String rewardName;
    /** 插屏广告的容器 */
    public ViewGroup view;

    public static class Builder {
        private final ObvaDexAD ad = new ObvaDexAD();

        public Builder setPositionid(String positionid) {
            ad.positionid = positionid;
            return this;
        }

        public Builder setExpressViewWidth(float width) {
            ad.expressViewWidth = width;
            return this;
        }

        public Builder setExpressViewHeight(float height) {
            ad.expressViewHeight = height;
            return this;
        }

        public Builder setAdCount(int adCount) {
            ad.adCount = adCount;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            ad.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            ad.rewardName = rewardName;
            return this;
        }

        public Builder setView(ViewGroup view) {
            ad.view = view;
            return this;
        }

        public ObvaDexAD build() {
            return ad;
        }
    }
}
