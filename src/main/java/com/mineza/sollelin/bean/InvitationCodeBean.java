/*
 * Holds an invitation code with two counts and a day value, with Lombok supplying accessors and a
 * no-argument constructor.
 */
package com.mineza.sollelin.bean;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class InvitationCodeBean {
    public String invitationCode;
    public int ofInviteesNumber;
    public int limitNumber;
    /**
     * Keeps 3 only when the no-argument constructor is used, since the four-argument constructor
     * overwrites it with its argument.
     */
    public int vipDay=3;

    public InvitationCodeBean (String invitationCode, int ofInviteesNumber, int limitNumber,int vipDay ){
        this.invitationCode=invitationCode;
        this.ofInviteesNumber=ofInviteesNumber;
        this.limitNumber=limitNumber;
        this.vipDay=vipDay;
}


}
