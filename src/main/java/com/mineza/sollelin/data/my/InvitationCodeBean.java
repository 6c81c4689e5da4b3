/*
 * Holds an invitation code with its invite count, cap and reward days. Lombok @Data generates the
 * accessors.
 */
package com.mineza.sollelin.data.my;

import lombok.Data;

/**
 * 邀请码
 */
@Data
public class InvitationCodeBean {
    /**
     * 邀请码
     */
    public String invitationCode;
    /**
     * 已邀请的人数
     */
    public int ofInviteesNumber;
    /**
     * 邀请上限
     */
    public int limitNumber;
    /**
     * 邀请人数达到limitNumber后可得到的会员天数
     */
    public int vipDay = 3;

    /**
     * This constructor overwrites vipDay, so the default of 3 survives only when the no-arg
     * constructor below is used.
     */
    public InvitationCodeBean(String invitationCode, int ofInviteesNumber, int limitNumber, int vipDay) {
        this.invitationCode = invitationCode;
        this.ofInviteesNumber = ofInviteesNumber;
        this.limitNumber = limitNumber;
        this.vipDay = vipDay;
    }

    public InvitationCodeBean() {
    }
}
