/*
 * Holds a user profile (id, nickname, mobile, gender, birthday, VIP level, score, end date and
 * flag, avatar URL and a verify flag) with accessors, a text form and value-based equality.
 * Gender, isVip and isVerify are plain ints, and birthday and vipEndDate are plain strings, so
 * nothing here validates or parses them. equals and hashCode cover all eleven fields, so a
 * difference in any one makes two profiles unequal.
 */
package com.mineza.sollelin.bean;

public class SelfInfo {

    public int id;
 
    public String nickname;
 
    public String mobile;
 
    public int gender;
 
    public String birthday;
 
    public int vipLevel;
 
    public int vipScore;
 
    public String avatarImageUrl;
 
    /**
     * Kept as text, so equality is textual: the same date written in two formats compares unequal.
     */
    public String vipEndDate;
 
    /**
     * An int rather than a boolean, so any value, not only 0 and 1, can be stored and is compared
     * as a raw number.
     */
    public int isVip;
 

    public int getId() {
        return this.id;
    }
 

    public String getNickname() {
        return this.nickname;
    }
 

    public String getMobile() {
        return this.mobile;
    }
 

    public int getGender() {
        return this.gender;
    }
 

    public String getBirthday() {
        return this.birthday;
    }
 

    public int getVipLevel() {
        return this.vipLevel;
    }
 

    public int getVipScore() {
        return this.vipScore;
    }
 

    public String getAvatarImageUrl() {
        return this.avatarImageUrl;
    }
 

    public String getVipEndDate() {
        return this.vipEndDate;
    }
 

    public int getIsVip() {
        return this.isVip;
    }
 

    public void setId(int id) {
        this.id = id;
    }
 

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
 

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
 

    public void setGender(int gender) {
        this.gender = gender;
    }
 

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
 

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }
 

    public void setVipScore(int vipScore) {
        this.vipScore = vipScore;
    }
 

    public void setAvatarImageUrl(String avatarImageUrl) {
        this.avatarImageUrl = avatarImageUrl;
    }
 

    public void setVipEndDate(String vipEndDate) {
        this.vipEndDate = vipEndDate;
    }
 

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }
 

    /**
     * Includes isVerify even though that field is declared at the end of the class; every field,
     * including mobile and birthday, appears in the output.
     */
    public String toString() {
        return "SelfInfo(id=" + this.getId() + ", nickname=" + this.getNickname() + ", mobile=" + this.getMobile() + ", gender=" + this.getGender() + ", birthday=" + this.getBirthday() + ", vipLevel=" + this.getVipLevel() + ", vipScore=" + this.getVipScore() + ", avatarImageUrl=" + this.getAvatarImageUrl() + ", vipEndDate=" + this.getVipEndDate() + ", isVip=" + this.getIsVip() + ", isVerify=" + this.getIsVerify() + ")";
    }

    /**
     * Folds the six int fields first (id, gender, vipLevel, vipScore, isVip, isVerify), then the
     * five strings, multiplying by 59 at each step, and a null string adds 43. With every int at
     * 0, the first six steps alone reach 59^6 = 42180533641, which exceeds the int range, so the
     * value wraps silently; int overflow never throws here.
     */
    public int hashCode() {
        int result = 1;
        result = result * 59 + this.getId();
        result = result * 59 + this.getGender();
        result = result * 59 + this.getVipLevel();
        result = result * 59 + this.getVipScore();
        result = result * 59 + this.getIsVip();
        result = result * 59 + this.getIsVerify();
        String value = this.getNickname();
        result = result * 59 + (value == null ? 43 : value.hashCode());
        value = this.getMobile();
        result = result * 59 + (value == null ? 43 : value.hashCode());
        value = this.getBirthday();
        result = result * 59 + (value == null ? 43 : value.hashCode());
        value = this.getAvatarImageUrl();
        result = result * 59 + (value == null ? 43 : value.hashCode());
        value = this.getVipEndDate();
        result = result * 59 + (value == null ? 43 : value.hashCode());
        return result;
    }
 

    public boolean canEqual(Object other) {
        return other instanceof SelfInfo;
    }
 

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof SelfInfo)) {
            return false;
        } else {
            SelfInfo other = (SelfInfo)o;
            // The int fields are checked before any string, so a differing id returns false
            // without touching the strings.
            if (!other.canEqual(this)) {
                return false;
            } else if (this.getId() != other.getId()) {
                return false;
            } else if (this.getGender() != other.getGender()) {
                return false;
            } else if (this.getVipLevel() != other.getVipLevel()) {
                return false;
            } else if (this.getVipScore() != other.getVipScore()) {
                return false;
            } else if (this.getIsVip() != other.getIsVip()) {
                return false;
            } else if (this.getIsVerify() != other.getIsVerify()) {
                return false;
            } else {
                // Each string pair follows the same rule: null equals only null, otherwise
                // String.equals compares contents.
                String this$nickname = this.getNickname();
                String other$nickname = other.getNickname();
                if (this$nickname == null) {
                    if (other$nickname != null) {
                        return false;
                    }
 
                } else if (!this$nickname.equals(other$nickname)) {
                    return false;
                }
 
                String this$mobile = this.getMobile();
                String other$mobile = other.getMobile();
                if (this$mobile == null) {
                    if (other$mobile != null) {
                        return false;
                    }
 
                } else if (!this$mobile.equals(other$mobile)) {
                    return false;
                }
 
                String this$birthday = this.getBirthday();
                String other$birthday = other.getBirthday();
                if (this$birthday == null) {
                    if (other$birthday != null) {
                        return false;
                    }
 
                } else if (!this$birthday.equals(other$birthday)) {
                    return false;
                }
 
                String this$avatarImageUrl = this.getAvatarImageUrl();
                String other$avatarImageUrl = other.getAvatarImageUrl();
                if (this$avatarImageUrl == null) {
                    if (other$avatarImageUrl != null) {
                        return false;
                    }
 
                } else if (!this$avatarImageUrl.equals(other$avatarImageUrl)) {
                    return false;
                }
 
                String this$vipEndDate = this.getVipEndDate();
                String other$vipEndDate = other.getVipEndDate();
                if (this$vipEndDate == null) {
                    if (other$vipEndDate != null) {
                        return false;
                    }
 
                } else if (!this$vipEndDate.equals(other$vipEndDate)) {
                    return false;
                }
 
                return true;
            }
        }
    }

    /**
     * Declared after equals but still read by toString, hashCode and equals through getIsVerify; a
     * new field added here needs the same three updates to take part in equality.
     */
    public int isVerify;

    public int getIsVerify() {
        return this.isVerify;
    }

    /**
     * Like every setter here, changing isVerify while the object is a HashSet member or a HashMap
     * key changes its hash, so the collection will no longer find it.
     */
    public void setIsVerify(int isVerify) {
        this.isVerify = isVerify;
    }

}
