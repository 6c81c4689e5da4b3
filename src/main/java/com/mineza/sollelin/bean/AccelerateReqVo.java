/*
 * Request body for an acceleration call. Lombok generates the accessors, an all-arguments
 * constructor and a no-arguments constructor. Boxed Integer fields stay null when unset, while the
 * int and boolean fields default to 0 and false.
 */
package com.mineza.sollelin.bean;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class AccelerateReqVo {
    /**
     * 预览线路ID
     */
    public Integer optimalLineId;
    /**
     * Has no initializer, so it is null unless set.
     */
    public List<LineDeployReqVo> lineTest;
    /**
     * 传递测试时securty的校验值
     */
    public String testToken;

    public Integer userId;
    public String marketChannel;

    public Integer gameId;
    public Integer regionId;
    /**
     * 是否是准备启动
     */
    public boolean wait ;

    /**
     * 这是第几次重试
     */
    public int accNumber;
    /**
     * 加速token
     */
    public String accToken;


    /**
     * 失败时的线路id
     */
    public int reAccLineId;
    /**
     * Same field name and type as in AccelerateErrorBean.
     */
    public int accState;
    public boolean adWait;


}
