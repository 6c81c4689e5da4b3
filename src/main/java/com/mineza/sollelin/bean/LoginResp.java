/*
 * Holds a login result as three public fields (a token string and two int values) with accessors,
 * a text form and value-based equality. equals and hashCode both read the same three fields
 * through the getters, so two instances that agree on uid, newUser and accountToken compare equal
 * and hash alike. The fields are public, so code that assigns them directly bypasses the setters
 * but still affects equality.
 */
package com.mineza.sollelin.bean;

public class LoginResp {
 
    public String accountToken;
 
    public int uid;
 
    public int newUser;
 
    public LoginResp() {
    }
 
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
        return "LoginResp(accountToken=" + this.getAccountToken() + ", uid=" + this.getUid() + ", newUser=" + this.getNewUser() + ")";
    }
 

    /**
     * Folds the fields in the order uid, newUser, accountToken, multiplying by 59 at each step,
     * and a null token contributes 43. Example: uid 5, newUser 0 and a null token give
     * ((1*59+5)*59+0)*59+43 = 222827.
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
        return other instanceof LoginResp;
    }
 

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof LoginResp)) {
            return false;
        } else {
            LoginResp other = (LoginResp)o;
            // Asks the other object whether it accepts this one, so a subclass that overrides
            // canEqual can decline equality in both directions.
            if (!other.canEqual(this)) {
                return false;
            } else if (this.getUid() != other.getUid()) {
                return false;
            } else if (this.getNewUser() != other.getNewUser()) {
                return false;
            } else {
                String this$accountToken = this.getAccountToken();
                String other$accountToken = other.getAccountToken();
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
