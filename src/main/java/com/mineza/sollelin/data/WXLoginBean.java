/*
 * Holds the fields of a login result, an int error code plus code, state, language and country
 * strings, with hand-written getters and setters rather than Lombok.
 */
package com.mineza.sollelin.data;

public class WXLoginBean {

    /**
     * errCode : 0
     * code : <code>
     * state : <state>
     * lang : zh_CN
     * country : CN
     */

    public int errCode;
    public String code;
    public String state;
    public String lang;
    public String country;

    /**
     * Leaves every string null and errCode at 0, the same errCode as the documented sample, so a
     * bare instance looks like a zero error code until fields are set.
     */
    public WXLoginBean() {
    }

    /**
     * Sets all five fields at once, in the same order as they are declared.
     */
    public WXLoginBean(int errCode, String code, String state, String lang, String country) {
        this.errCode = errCode;
        this.code = code;
        this.state = state;
        this.lang = lang;
        this.country = country;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
