/*
 * Holds startup settings: a ConfigBean of three integer ad settings and a list of InitConfigBean
 * entries, each pairing an sdkType with an sdkSwitch value. The outer class gets Lombok @Data plus
 * empty and all-field constructors, while the nested classes get only getters and setters.
 */
package com.mineza.sollelin.bean;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class InitSdkBean {
    public ConfigBean config;
    public List<InitConfigBean> initConfig;

    @Getter
    @Setter
    public static class ConfigBean {
        //视频广告
        public int videoAd;
        //下载广告
        public int downloadAd;
        //开屏广告
        public int openScreenAd;
    }

    @Getter
    @Setter
    public static class InitConfigBean {
        /**
         * Both values are primitive ints, so an entry missing either value reads as 0.
         */
        public int sdkType;
        public int sdkSwitch;
    }
}
