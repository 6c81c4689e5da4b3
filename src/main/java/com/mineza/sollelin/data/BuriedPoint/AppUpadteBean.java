/*
 * Carries an update status together with the version names from before and after the update.
 * Because the class declares its own constructor, Lombok adds no no-arg constructor, so every
 * instance needs all three values.
 */
package com.mineza.sollelin.data.BuriedPoint;

import lombok.Data;

@Data
public class AppUpadteBean {
    public String status;           //状态
    public String versionName;      //更新之前的名称
    public String updateVersionName;    //更新之后的名称

    public AppUpadteBean(String status, String versionName, String updateVersionName) {
        this.status = status;
        this.versionName = versionName;
        this.updateVersionName = updateVersionName;
    }

    public boolean canEqual(Object o) {
        return o instanceof AppUpadteBean;
    }
}
