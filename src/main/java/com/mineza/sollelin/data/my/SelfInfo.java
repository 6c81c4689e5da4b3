/*
 * Holds the user's profile, with VIP, verification and payer status stored as 0/1 ints. Lombok
 * names the int getters getIsVip and so on, so they do not clash with the boolean methods below.
 */
package com.mineza.sollelin.data.my;

import lombok.Data;

/**
 * 用户信息实体
 */
@Data
public class SelfInfo {
    /**
     * 用户ID
     */
    public int id;
    /**
     * 用户昵称
     */
    public String nickname;
    /**
     * 用户手机号
     */
    public String mobile;
    /**
     * 用户性别
     */
    public int gender;
    /**
     * 用户生日
     */
    public String birthday;
    /**
     * 会员等级
     */
    public int vipLevel;
    /**
     * 会员积分
     */
    public int vipScore;
    /**
     * 用户头像
     */
    public String avatarImageUrl;
    /**
     * 会员到期时间
     */
    public String vipEndDate;
    /**
     * 0=否,1=是
     */
    public int isVip;
    /**
     * 0=否,1=是
     */
    public int isVerify;
    /**
     * 0=否,1=是
     */
    public int isPayer;

    /**
     * Any nonzero value counts as true, so 2 or -1 also reads as VIP. The next two methods follow
     * the same rule.
     */
    public boolean isVip() {
        return isVip != 0;
    }

    public boolean isVerify() {
        return isVerify != 0;
    }

    /**
     * Reads isPayer, not isVip.
     */
    public boolean isPaidVip() {
        return isPayer != 0;
    }
}
