/*
 * Holds the result of an ad request: status code, error message, sdk type, ad type, ad space and a
 * full value. Lombok's @Data keeps the hand-written getters and setters and adds equals, hashCode
 * and toString.
 */
package com.mineza.sollelin.bean;

import lombok.Data;

/**
 * 获取广告返回数据
 */
@Data
public class AdBean {

    /**
     * 状态码
     */
    public int status;
    /**
     * Null unless set, while the int fields beside it default to 0.
     */
    public String errorMsg;
    public int sdkType;
    public int adType;
    public String adSpace;

    public int full;

    public String getAdSpace() {
        return adSpace;
    }

    public int getAdType() {
        return adType;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getFull() {
        return full;
    }

    public int getSdkType() {
        return sdkType;
    }

    public int getStatus() {
        return status;
    }

    public void setAdSpace(String adSpace) {
        this.adSpace = adSpace;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setFull(int full) {
        this.full = full;
    }

    public void setSdkType(int sdkType) {
        this.sdkType = sdkType;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
