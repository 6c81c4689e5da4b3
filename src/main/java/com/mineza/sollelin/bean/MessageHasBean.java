/*
 * Wraps a single nullable Integer and gives it value-based equality and hashing; the field is
 * public, so it can be read or set directly as well as through the accessors.
 */
package com.mineza.sollelin.bean;

public class MessageHasBean {
 
    public Integer data;
 
    public MessageHasBean() {
    }
 
    public Integer getData() {
        return this.data;
    }
 
    public void setData(Integer data) {
        this.data = data;
    }
 
    public String toString() {
        return "MessageHasBean(data=" + this.getData() + ")";
    }
 
    public int hashCode() {
        int result = 1;
        result = result * 59;
        Integer data = this.getData();
        // Integer.hashCode is the int value itself, so data 7 hashes to 59 + 7 = 66 and a null
        // value hashes to 59 + 43 = 102.
        return result + (data == null ? 43 : data.hashCode());
    }
 
    public boolean canEqual(Object other) {
        return other instanceof MessageHasBean;
    }
 
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof MessageHasBean)) {
            return false;
        } else {
            MessageHasBean other = (MessageHasBean)o;
            if (!other.canEqual(this)) {
                return false;
            } else {
                Integer this$data = this.getData();
                Integer other$data = other.getData();
                // Compares with Integer.equals rather than ==, so two separately boxed equal
                // values match; null matches only null.
                if (this$data == null) {
                    if (other$data != null) {
                        return false;
                    }
                } else if (!this$data.equals(other$data)) {
                    return false;
                }

                return true;
            }
        }
    }
}
