/*
 * Holds device details and a download flag; they are set through the only constructor and can be
 * changed later with Lombok setters.
 */
package com.mineza.sollelin.data.BuriedPoint;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UserPoBean {
    /**
     * This is a boxed Integer, so it is null if the caller passes null.
     */
    public Integer isDownload;
    public String systemVersion;
    public String phoneBrand;
    public String phoneModel;
    public UserPoBean(Integer isDownload, String systemVersion, String phoneBrand, String phoneModel) {
        this.isDownload = isDownload;
        this.systemVersion = systemVersion;
        this.phoneBrand = phoneBrand;
        this.phoneModel = phoneModel;
    }


}
