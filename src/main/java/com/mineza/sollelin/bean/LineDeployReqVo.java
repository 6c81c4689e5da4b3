/*
 * Carries one request's line id, TCP and UDP endpoint readings, client network details, a token
 * and an accelerate type, with Lombok generating accessors and both constructors.
 */
package com.mineza.sollelin.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class LineDeployReqVo {
   public Integer lineId;
   public String tcpIp;
   /**
    * Ports default to 0 as primitives, while the delay and loss rate readings stay Strings and are
    * never parsed here.
    */
   public int tcpPort;
   public String tcpDelay;
   public String tcpPacketLossRate;
   public String udpIp;
   public int udpPort;
   public String udpDelay;
   public String udpPacketLossRate;
   public String clientIp;
   public String ipNetworkType;
   public String networkType;
   public String testToken;
   public Integer accelerateType;
}
