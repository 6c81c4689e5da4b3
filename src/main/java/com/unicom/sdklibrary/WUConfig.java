/*
 * Holds the security type setting, defaulting to the common type, with equality, hashing and text
 * form all derived from that one field.
 */
package com.unicom.sdklibrary;

public class WUConfig {
    public enum SecurityType {
        ENCRYPT_TYPE_SM,
        ENCRYPT_TYPE_COMMON
    }

    public SecurityType securityType = SecurityType.ENCRYPT_TYPE_COMMON;

    public WUConfig() {
    }

    /**
     * Lets equals reject a subclass that overrides this to narrow equality, keeping comparison
     * symmetric.
     */
    public boolean canEqual(Object other) {
        return other instanceof WUConfig;
    }

    public SecurityType getSecurityType() {
        return this.securityType;
    }

    /**
     * Returns this so setter calls can be chained onto construction.
     */
    public WUConfig setSecurityType(SecurityType securityType){
        this.securityType = securityType;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof WUConfig)) {
            return false;
        } else {
            WUConfig other = (WUConfig)o;
            if (!other.canEqual(this)) {
                return false;
            } else {
                Object thisSecurityType = this.getSecurityType();
                Object otherSubSecurityType = other.getSecurityType();
                // Two null types count as equal; a null against a set type does not.
                if (thisSecurityType == null) {
                    if (otherSubSecurityType != null) {
                        return false;
                    }
                } else if (!thisSecurityType.equals(otherSubSecurityType)) {
                    return false;
                }

                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        Object thisSecurityType = this.getSecurityType();
        int result = 1;
        // A null type hashes to 59 * 1 + 43 = 102; otherwise the enum's hash is added to 59.
        result = 59 * result + (thisSecurityType == null ? 43 : thisSecurityType.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints, for example, WUConfig(securityType=ENCRYPT_TYPE_COMMON) for a default instance.
        return "WUConfig(securityType=" + this.getSecurityType() + ")";
    }
}
