/*
 * Three String fields, with accessors, equals, hashCode and toString generated by Lombok.
 */
package com.mineza.sollelin.bean;

import lombok.Data;

@Data
public class AppUpadteBean {

    public String status;

    public String versionName;

    public String updateVersionName;


}
