// Stand-in for the ad SDK (com.vivo.mobilead.unified), which is not served by any registry; see README.
package com.vivo.mobilead.unified.base;

/** Request parameters of an ad; the stand-in reads the position id and the floor price. */
public class AdParams {
    private final String positionId;
    private final int floorPrice;

    private AdParams(Builder builder) {
        positionId = builder.positionId;
        floorPrice = builder.floorPrice;
    }

    public String getPositionId() {
        return positionId;
    }

    /** 底价, in fen; -1 when none is set. */
    public int getFloorPrice() {
        return floorPrice;
    }

    public static class Builder {
        private final String positionId;
        private int floorPrice = -1;
        private String wxAppid;
        private int refreshIntervalSeconds;
        private int videoPolicy;
        private int nativeExpressWidth;
        private int nativeExpressHeight;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public Builder setFloorPrice(int floorPrice) {
            this.floorPrice = floorPrice;
            return this;
        }

        public Builder setWxAppid(String wxAppid) {
            this.wxAppid = wxAppid;
            return this;
        }

        public Builder setRefreshIntervalSeconds(int refreshIntervalSeconds) {
            this.refreshIntervalSeconds = refreshIntervalSeconds;
            return this;
        }

        public Builder setVideoPolicy(int videoPolicy) {
            this.videoPolicy = videoPolicy;
            return this;
        }

        public Builder setNativeExpressWidth(int nativeExpressWidth) {
            this.nativeExpressWidth = nativeExpressWidth;
            return this;
        }

        public Builder setNativeExpressHegiht(int nativeExpressHeight) {
            this.nativeExpressHeight = nativeExpressHeight;
            return this;
        }

        public AdParams build() {
            return new AdParams(this);
        }
    }
}
