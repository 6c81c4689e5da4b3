/*
 * Holds the results of one network test as public mutable fields, with Lombok-generated getters,
 * setters and toString; callers fill it field by field after the no-arg constructor.
 */
package com.mineza.sollelin.data.BuriedPoint;

import org.json.JSONObject;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class GameTestBean {

    public String data;
    public String dataIP;
    public JSONObject tcpData;
    public String tcpIP;
    public JSONObject udpData;
    public String udpIP;
    public String gamename;
    public String region;
    public String accelerateFront;
    public String accelerateBack;
    public String packetLoss;
    public String token;
    public String packageName;
    /**
     * The byte counters are primitive longs, so unset counters read as 0, while the boxed port
     * fields below stay null until set.
     */
    public long sendTcpByteNum;
    public long receiveTcpByteNum;
    public long sendUdpByteNum;
    public long receiveUdpByteNum;
    public String acceleratePromote;
    public String netType;
    public Integer tcpPort;
    public Integer udpPort;



    public GameTestBean(){

    }

}
