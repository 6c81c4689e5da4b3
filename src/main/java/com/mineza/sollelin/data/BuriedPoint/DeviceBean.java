/*
 * Groups the phone's brand, model and system version with a string of nearby platforms. Lombok
 * generates only getters and setters here, so equals and hashCode keep Object's identity
 * behaviour.
 */
package com.mineza.sollelin.data.BuriedPoint;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DeviceBean {
    public String deviceBrand;         //手机品牌
    public String deviceModel;         //手机型号
    public String deviceSystemVersion; //手机系统版本号
    public String aroundPlatforms;     //周边出海平台

    public DeviceBean(String deviceBrand, String deviceModel, String deviceSystemVersion, String aroundPlatforms) {
        this.deviceBrand = deviceBrand;
        this.deviceModel = deviceModel;
        this.deviceSystemVersion = deviceSystemVersion;
        this.aroundPlatforms = aroundPlatforms;
    }
}
