/*
 * Wraps a single desc string with accessors, a text form and value equality; no constructor is
 * declared, so desc starts null.
 */
package com.mineza.sollelin.bean;

public class RedeemBean {
 
    public String desc;
 
 
    public String getDesc() {
        return this.desc;
    }
 
 
    public void setDesc(String desc) {
        this.desc = desc;
    }
 
 
    public String toString() {
        return "RedeemBean(desc=" + this.getDesc() + ")";
    }
 
 
    /**
     * The result is 59 plus the desc hash, so a null desc gives 59 + 43 = 102 and desc "a" (hash
     * 97) gives 156.
     */
    public int hashCode() {
        int result = 1;
        result = result * 59;
        String desc = this.getDesc();
        return result + (desc == null ? 43 : desc.hashCode());
    }
 

    public boolean canEqual(Object other) {
        return other instanceof RedeemBean;
    }
 

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof RedeemBean)) {
            return false;
        } else {
            RedeemBean other = (RedeemBean)o;
            if (!other.canEqual(this)) {
                return false;
            } else {
                String this$desc = this.getDesc();
                String other$desc = other.getDesc();
                // String.equals compares contents, so desc values with the same characters match
                // even as separate instances; null matches only null.
                if (this$desc == null) {
                    if (other$desc != null) {
                        return false;
                    }
 
                } else if (!this$desc.equals(other$desc)) {
                    return false;
                }
 
                return true;
            }
        }
    }
}
