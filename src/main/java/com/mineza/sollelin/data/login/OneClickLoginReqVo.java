/*
 * Carries a one-click login token, a user id and a new-user flag. Lombok @Data generates the
 * accessors.
 */
package com.mineza.sollelin.data.login;

import lombok.Data;

@Data
public class OneClickLoginReqVo {
    /**
     * 一键登录获取的token
     */
    public String accountToken;

    /**
     * 用户ID
     */
    public int uid;
    /**
     * 是否新用户，是：1
     */
    public int newUser;
}
