/*
 * Wraps one int payType with accessors, a text form and equality that compares only that value.
 */
package com.mineza.sollelin.bean;

public class PrePayReqItem {
  
    public int payType;
 
 
    public int getPayType() {
        return this.payType;
    }
 
 
    public void setPayType(int payType) {
        this.payType = payType;
    }
 
 
    public String toString() {
        return "PrePayReqItem(payType=" + this.getPayType() + ")";
    }
 
 
    /**
     * With one int field the hash reduces to 59 + payType, so payType 2 gives 61 and the default 0
     * gives 59.
     */
    public int hashCode() {
        int result = 1;
        result = result * 59 + this.getPayType();
        return result;
    }
 

    public boolean canEqual(Object other) {
        return other instanceof PrePayReqItem;
    }
 

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof PrePayReqItem)) {
            return false;
        } else {
            PrePayReqItem other = (PrePayReqItem)o;
            if (!other.canEqual(this)) {
                return false;
            } else {
                // The instance and canEqual checks have passed, so equality rests solely on
                // payType.
                return this.getPayType() == other.getPayType();
            }
        }
    }
}
