/*
 * Holds a server id, a GameHomeBo and a GameLayoutRespVo. Lombok generates accessors for the first
 * two, while AccessLevel.NONE suppresses them for the layout, which is reached only through
 * getHomeBean and setHomeBean.
 */
package com.mineza.sollelin.bean;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class HomeDataBean {
    public String serverId;
    public GameHomeBo gameHomeBo;
    @Getter(AccessLevel.NONE)
    @Setter(AccessLevel.NONE)
    public GameLayoutRespVo gameLayoutRespVo;

    public GameLayoutRespVo getHomeBean() {
        return gameLayoutRespVo;
    }

    public void setHomeBean(GameLayoutRespVo gameLayoutRespVo) {
        this.gameLayoutRespVo = gameLayoutRespVo;
    }
}
