package com.mineza.sollelin.data;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * One IP-flow report: the game, the remote host, and the megabytes sent and received through it.
 */
@Data
@AllArgsConstructor
public class GameIpFlowReq {
    private Integer gameId;
    private String ip;
    private Integer upFlow;
    private Integer downFlow;
}
