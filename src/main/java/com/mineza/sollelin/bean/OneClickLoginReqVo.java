/*
 * Carries an account token, uid and newUser int with accessors and value-based equality; it has
 * the same fields, text form and hash recipe as LoginResp but is a separate type. Because equals
 * requires an instance of this class, a LoginResp holding identical values is never equal to it.
 * No constructor is declared, so the implicit one leaves the token null and both ints at 0.
 */
package com.mineza.sollelin.bean;

public class OneClickLoginReqVo {
 
    public String accountToken;
 
    public int uid;
 
    public int newUser;
 
    public String getAccountToken() {
        return this.accountToken;
    }
 
    public int getUid() {
        return this.uid;
    }
 
    public int getNewUser() {
        return this.newUser;
    }
 
    public void setAccountToken(String accountToken) {
        this.accountToken = accountToken;
    }
 
    public void setUid(int uid) {
        this.uid = uid;
    }
 
    public void setNewUser(int newUser) {
        this.newUser = newUser;
    }
 
    public String toString() {
        return "OneClickLoginReqVo(accountToken=" + this.getAccountToken() + ", uid=" + this.getUid() + ", newUser=" + this.getNewUser() + ")";
    }
 
    /**
     * Example: uid 1, newUser 1 and a null token give ((1*59+1)*59+1)*59+43 = 208962; for large
     * uids the int arithmetic wraps on overflow without any error.
     */
    public int hashCode() {
        int result = 1;
        result = result * 59 + this.getUid();
        result = result * 59 + this.getNewUser();
        String accountToken = this.getAccountToken();
        result = result * 59 + (accountToken == null ? 43 : accountToken.hashCode());
        return result;
    }
 
    public boolean canEqual(Object other) {
        return other instanceof OneClickLoginReqVo;
    }
 
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof OneClickLoginReqVo)) {
            return false;
        } else {
            OneClickLoginReqVo other = (OneClickLoginReqVo)o;
            if (!other.canEqual(this)) {
                return false;
            } else if (this.getUid() != other.getUid()) {
                return false;
            } else if (this.getNewUser() != other.getNewUser()) {
                return false;
            } else {
                String this$accountToken = this.getAccountToken();
                String other$accountToken = other.getAccountToken();
                // A null token equals only a null token; otherwise String.equals compares
                // contents, so separate String instances with the same characters match.
                if (this$accountToken == null) {
                    if (other$accountToken != null) {
                        return false;
                    }
 
                } else if (!this$accountToken.equals(other$accountToken)) {
                    return false;
                }
 
                return true;
            }
        }
    }
}
