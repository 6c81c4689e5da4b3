/*
 * Mutable configuration bean built from nested beans for SDK settings, per-point timing switches
 * and per-server game limits. The outer class and the two SDK beans get Lombok getters, setters
 * and equals/hashCode. `BuriedPointVoBean` and `ConfigBean` write their accessors by hand.
 * Equality of a whole `ConfigsBean` therefore walks its lists and nested beans. Elements without
 * their own equals compare by identity.
 */
package com.mineza.sollelin.data;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@EqualsAndHashCode
public class ConfigsBean {
    /**
     * Primitive default 0, so an unset value is indistinguishable from an explicit 0.
     */
    public int testLink=0;
    /**
     * Defaults to true, so a bean whose value was never set reads as enabled, but a setter can
     * still store null.
     */
    public Boolean vpnKeepAlive = true;
    /**
     * No default, so this stays null until it is set, unlike `vpnKeepAlive`.
     */
    public Boolean appraiseTips;
    public InitSdkRespVoBean initSdkRespVo;
    public List<BuriedPointVoBean> buriedPointVo;
    public List<BuriedPointGameLimit> buriedPointGameLimit;
    public List<Integer> gameVpn;
    /**
     * Default URL returned until a setter replaces it. Nothing in this class edits its query
     * string.
     */
    public String agencyUrl = "https://m.accelerator.example/preview?inviteCode=INVITE_CODE";

    /**
     * For a `Boolean` wrapper, Lombok names its getter `getVpnKeepAlive`, so this is-style
     * accessor exists alongside it. It returns the wrapper itself, which is null if null was set,
     * so unboxing the result can throw.
     */
    public Boolean isVpnKeepAlive() {
        return vpnKeepAlive;
    }

    @Data
    public static class BuriedPointGameLimit {
        public int serverId;
        public List<Integer> gameIds;
    }

    /**
     * Declares no equals or hashCode, so two instances with equal fields still differ. A
     * `buriedPointVo` list only compares equal to another list holding the same instances.
     */
    public static class BuriedPointVoBean {

        public int id;
        public int time;
        public boolean valve;

        public int getId() {
            return id;
        }

        public int getTime() {
            return time;
        }

        /**
         * Uses the get prefix for a primitive boolean, so tools expecting `isValve` will not find
         * this accessor.
         */
        public boolean getValve() {
            return valve;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public void setValve(boolean valve) {
            this.valve = valve;
        }

        @Override
        public String toString() {
            // Output names the nested class path, for example `ConfigsBean.BuriedPointVoBean(id=3,
            // time=10, valve=true)`.
            return "ConfigsBean.BuriedPointVoBean(id=" + this.getId() + ", time=" + this.getTime() + ", valve=" + this.getValve() + ")";
        }
    }

    @Getter
    @Setter
    @EqualsAndHashCode
    public static class InitSdkRespVoBean {
        public List<InitConfigBean> initConfig;
        public ConfigBean config;

        /**
         * Equality and hashing are hand-written over the three ad ints. Any field added later must
         * also be added to `equals` and `hashCode`, or equal-looking beans will hash apart.
         */
        public static class ConfigBean {
            public int getDownloadAd() {
                return downloadAd;
            }

            public void setDownloadAd(int downloadAd) {
                this.downloadAd = downloadAd;
            }

            /**
             * 开屏广告
             */
            public int openScreenAd;
            /**
             * 激励广告
             */
            public int videoAd;
            /**
             * 下载应用
             */
            public int downloadAd;
            public int getOpenScreenAd() {
                return openScreenAd;
            }
            public void setOpenScreenAd(int openScreenAd) {
                this.openScreenAd = openScreenAd;
            }
            public int getVideoAd() {
                return videoAd;
            }
            public void setVideoAd(int videoAd) {
                this.videoAd = videoAd;
            }


            /**
             * Lets a subclass that overrides this refuse equality. `equals` asks the other object,
             * so both sides must agree and the comparison stays symmetric.
             */
            public boolean canEqual(final Object other) {
                return other instanceof ConfigBean;
            }

            @Override
            public boolean equals(final Object o) {
                if (o == this) return true;
                if (!(o instanceof ConfigBean)) return false;
                final ConfigBean other = (ConfigBean) o;
                // Without this check, a base instance could equal a subclass instance that would
                // not equal it back.
                if (!other.canEqual((Object) this)) return false;
                if (this.getOpenScreenAd() != other.getOpenScreenAd()) return false;
                if (this.getVideoAd() != other.getVideoAd()) return false;
                if (this.getDownloadAd() != other.getDownloadAd()) return false;
                return true;
            }

            @Override
            public int hashCode() {
                // Each field is folded in turn: result times 59, plus the field. For 1, 0, 2 the
                // steps are 60, then 3540, then 208862. Larger values wrap on int overflow without
                // error.
                final int PRIME = 59;
                int result = 1;
                result = result * PRIME + this.getOpenScreenAd();
                result = result * PRIME + this.getVideoAd();
                result = result * PRIME + this.getDownloadAd();
                return result;
            }
        }

        /**
         * Lombok supplies the accessors and equals/hashCode, so two entries with the same
         * `sdkType` and `sdkSwitch` compare equal inside the `initConfig` list.
         */
        @Getter
        @Setter
        @EqualsAndHashCode
        public static class InitConfigBean {
            public int sdkType;
            public int sdkSwitch;
        }
    }
}
