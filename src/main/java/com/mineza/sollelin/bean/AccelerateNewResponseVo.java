package com.mineza.sollelin.bean;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Both fields are boxed types, so either may be null.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class AccelerateNewResponseVo {
    public List<AccelerateResponseVo> accelerateLines;
    public Integer connectType;

    /** The fixed line a user keeps for a game: its id and code, and its TCP and UDP hosts. */
    @AllArgsConstructor
    public static class ServerFixedLine {
        public int lineId;
        public String lineCode;
        public String tcpHost;
        public String tcpIp;
        public String udpHost;
        public String udpIp;
    }
}
