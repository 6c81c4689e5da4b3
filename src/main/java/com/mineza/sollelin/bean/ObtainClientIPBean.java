/*
 * Holds a client IP string and a network type string with accessors, value equality and a text
 * form. Both fields start as empty strings in either constructor, so a default-built instance
 * returns "" rather than null until a setter changes it.
 */
package com.mineza.sollelin.bean;

public class ObtainClientIPBean {
 
    public String clientIp;
    public String ipNetworkType;
 
    public ObtainClientIPBean(String clientIp, String ipNetworkType) {
        // These empty defaults are overwritten just below, so passing null to this constructor
        // still leaves the field null.
        this.clientIp = "";
        this.ipNetworkType = "";
        this.clientIp = clientIp;
        this.ipNetworkType = ipNetworkType;
    }
 
    public ObtainClientIPBean() {
        this.clientIp = "";
        this.ipNetworkType = "";
    }
 
    public String getClientIp() {
        return this.clientIp;
    }
 
    public String getIpNetworkType() {
        return this.ipNetworkType;
    }
 
    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }
 
    public void setIpNetworkType(String ipNetworkType) {
        this.ipNetworkType = ipNetworkType;
    }
 
    public String toString() {
        return "ObtainClientIPBean(clientIp=" + this.getClientIp() + ", ipNetworkType=" + this.getIpNetworkType() + ")";
    }
 
    public int hashCode() {
        // Starts at 59, adds the clientIp hash, then multiplies by 59 and adds the network type
        // hash, with 43 standing in for null. Two nulls give (59 + 43) * 59 + 43 = 6061; clientIp
        // "a" (hash 97) with a null network type gives (59 + 97) * 59 + 43 = 9247.
        int result = 1;
        result = result * 59;
        String value = this.getClientIp();
        result += value == null ? 43 : value.hashCode();
        value = this.getIpNetworkType();
        result = result * 59 + (value == null ? 43 : value.hashCode());
        return result;
    }
 
    public boolean canEqual(Object other) {
        return other instanceof ObtainClientIPBean;
    }
 
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ObtainClientIPBean)) {
            return false;
        } else {
            ObtainClientIPBean other = (ObtainClientIPBean)o;
            // other.canEqual(this) lets a subclass that overrides canEqual refuse equality with a
            // plain instance, keeping the check symmetric.
            if (!other.canEqual(this)) {
                return false;
            } else {
                String this$clientIp = this.getClientIp();
                String other$clientIp = other.getClientIp();
                if (this$clientIp == null) {
                    if (other$clientIp != null) {
                        return false;
                    }
 
                } else if (!this$clientIp.equals(other$clientIp)) {
                    return false;
                }
 
                String this$ipNetworkType = this.getIpNetworkType();
                String other$ipNetworkType = other.getIpNetworkType();
                if (this$ipNetworkType == null) {
                    if (other$ipNetworkType != null) {
                        return false;
                    }
 
                } else if (!this$ipNetworkType.equals(other$ipNetworkType)) {
                    return false;
                }
 
                return true;
            }
        }
    }

}
