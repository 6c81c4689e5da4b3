/*
 * Holds share detail and share type strings with accessors, a text form and value equality; no
 * constructor is declared, so both start null.
 */
package com.mineza.sollelin.bean;

public class ShareBean {

    public String shareDetail;
    public String shareType;

    public void setShareDetail(String shareDetail) {
        this.shareDetail = shareDetail;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public String getShareDetail() {
        return shareDetail;
    }

    public String getShareType() {
        return shareType;
    }

    public String toString() {
        return "ShareBean(shareDetail=" + this.getShareDetail() + ", shareType=" + this.getShareType() + ")";
    }


    /**
     * Starts at 59, adds the shareDetail hash, then multiplies by 59 and adds the shareType hash,
     * with 43 for null. A fresh instance with both fields null gives (59 + 43) * 59 + 43 = 6061;
     * setting shareType to "a" (hash 97) instead gives 6115.
     */
    public int hashCode() {
        int result = 1;
        result = result * 59;
        String value = this.getShareDetail();
        result += value == null ? 43 : value.hashCode();
        value = this.getShareType();
        result = result * 59 + (value == null ? 43 : value.hashCode());
        return result;
    }


    public boolean canEqual(Object other) {
        return other instanceof ShareBean;
    }


    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ShareBean)) {
            return false;
        } else {
            ShareBean other = (ShareBean)o;
            // other.canEqual(this) lets a subclass that overrides canEqual refuse equality,
            // keeping the check symmetric.
            if (!other.canEqual(this)) {
                return false;
            } else {
                String this$shareDetail = this.getShareDetail();
                String other$shareDetail = other.getShareDetail();
                if (this$shareDetail == null) {
                    if (other$shareDetail != null) {
                        return false;
                    }

                } else if (!this$shareDetail.equals(other$shareDetail)) {
                    return false;
                }

                // Reached only when shareDetail matched; shareType follows the same rule, with
                // null equal only to null.
                String this$shareType = this.getShareType();
                String other$shareType = other.getShareType();
                if (this$shareType == null) {
                    if (other$shareType != null) {
                        return false;
                    }

                } else if (!this$shareType.equals(other$shareType)) {
                    return false;
                }

                return true;
            }
        }
    }
}
