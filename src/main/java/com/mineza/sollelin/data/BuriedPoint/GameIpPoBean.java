/*
 * Describes a game's server endpoint by ip, host name, port and ip type. The number fields are
 * boxed Integers, so they may be null, and unboxing a null into an int throws
 * NullPointerException.
 */
package com.mineza.sollelin.data.BuriedPoint;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class GameIpPoBean {
    public Integer gameId;//游戏id
    public String ip;//ip
    public String hostName;//主机地址
    public Integer port;//端口
    public Integer ipType;

    public GameIpPoBean(Integer gameId, String ip, String hostName, Integer port, Integer ipType) {
        this.gameId = gameId;
        this.ip = ip;
        this.hostName = hostName;
        this.port = port;
        this.ipType = ipType;
    }
}
