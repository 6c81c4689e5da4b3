/*
 * Holds a signPopup boolean and a signIntegral int with accessors, a text form and equality over
 * both.
 */
package com.mineza.sollelin.bean;

public class SignBean {

    public boolean signPopup;
    public int signIntegral;

    /**
     * The boolean getter uses the is prefix, unlike MoreGameManager's getSelected.
     */
    public boolean isSignPopup() {
        return this.signPopup;
    }

    public int getSignIntegral() {
        return this.signIntegral;
    }

    public void setSignPopup(boolean signPopup) {
        this.signPopup = signPopup;
    }

    public void setSignIntegral(int signIntegral) {
        this.signIntegral = signIntegral;
    }

    public String toString() {
        return "SignBean(signPopup=" + this.isSignPopup() + ", signIntegral=" + this.getSignIntegral() + ")";
    }

    public int hashCode() {
        int result = 1;
        // true and false fold in as 79 and 97; for example, signPopup true and signIntegral 5 give
        // (59 + 79) * 59 + 5 = 8147.
        result = result * 59 + (this.isSignPopup() ? 79 : 97);
        result = result * 59 + this.getSignIntegral();
        return result;
    }

    public boolean canEqual(Object other) {
        return other instanceof SignBean;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof SignBean)) {
            return false;
        } else {
            SignBean other = (SignBean)o;
            if (!other.canEqual(this)) {
                return false;
            } else if (this.isSignPopup() != other.isSignPopup()) {
                return false;
            } else {
                return this.getSignIntegral() == other.getSignIntegral();
            }
        }
    }
}
