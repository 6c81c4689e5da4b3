/*
 * Carries one pushed activity: its id, image, action type, target url and a login flag.
 */
package com.mineza.sollelin.data.pay;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class ActionPushBean {

    public int activityId;
    public String imageUrl;

    public int actionType;
    public String url;
    public int isLogin;
}
