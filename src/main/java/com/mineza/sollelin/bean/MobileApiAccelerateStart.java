/*
 * Carries connection parameters (token, key and iv strings, a first IP and port, a concurrency
 * limit and a line id) both at the top level and per entry in the nested ListBean class. Entries
 * come as a flat list and as linePo, a list of lists of ListBean, and each entry also carries a
 * lineType. A client IP, network type, connect type, TCP and UDP delay limits and a test token are
 * kept alongside. The class only stores and returns values and defines no equals or hashCode, so
 * instances compare by identity.
 */
package com.mineza.sollelin.bean;

import java.util.List;

public class MobileApiAccelerateStart {


    public String clientIp;
    /**
     * Boxed so that "not set" stays distinct from any numeric value; it starts null, and unboxing
     * it to int before a value is assigned throws NullPointerException.
     */
    public Integer connectType = null;
    public String firstIp;
    public int firstPort;
    public String iv;
    public String key;
    public int lineId;
    public String ipNetworkType;
    /**
     * Each inner list is a group of ListBean entries; neither this nor list is initialized, so
     * both stay null until set.
     */
    public List<List<ListBean>> linePo;
    public List<ListBean> list;
    public int maxConcurrent;
    public String token;
    /**
     * Boxed like connectType, so both delay limits stay null until assigned and callers must check
     * before unboxing.
     */
    public Integer tcpLimitDelay;
    public Integer udpLimitDelay;

    public String getTestToken() {
        return testToken;
    }

    public void setTestToken(String testToken) {
        this.testToken = testToken;
    }

    /**
     * Declared after its accessors, which Java allows; the field still defaults to null until
     * setTestToken runs.
     */
    public String testToken;
    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public String getIpNetworkType() {
        return ipNetworkType;
    }

    public void setIpNetworkType(String ipNetworkType) {
        this.ipNetworkType = ipNetworkType;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    public void setFirstIp(String firstIp) {
        this.firstIp = firstIp;
    }

    public void setFirstPort(int firstPort) {
        this.firstPort = firstPort;
    }

    public void setMaxConcurrent(int maxConcurrent) {
        this.maxConcurrent = maxConcurrent;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public Integer getConnectType() {
        return connectType;
    }

    public void setConnectType(Integer connectType) {
        this.connectType = connectType;
    }

    public Integer getTcpLimitDelay() {
        return tcpLimitDelay;
    }

    public void setTcpLimitDelay(Integer tcpLimitDelay) {
        this.tcpLimitDelay = tcpLimitDelay;
    }

    public Integer getUdpLimitDelay() {
        return udpLimitDelay;
    }


    public void setUdpLimitDelay(Integer udpLimitDelay) {
        this.udpLimitDelay = udpLimitDelay;
    }

    /**
     * Static nested, so entries can be created without an enclosing MobileApiAccelerateStart; it
     * repeats the per-line connection fields and adds lineType.
     */
    public static class ListBean {

        public int lineId;
        public String token;
        public String key;
        public String iv;
        public String firstIp;
        public int firstPort;
        public int maxConcurrent;
        public int lineType;

        public int getLineId() {
            return lineId;
        }

        public void setLineId(int lineId) {
            this.lineId = lineId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getIv() {
            return iv;
        }

        public void setIv(String iv) {
            this.iv = iv;
        }

        public String getFirstIp() {
            return firstIp;
        }

        public void setFirstIp(String firstIp) {
            this.firstIp = firstIp;
        }

        public int getFirstPort() {
            return firstPort;
        }

        public void setFirstPort(int firstPort) {
            this.firstPort = firstPort;
        }

        public int getMaxConcurrent() {
            return maxConcurrent;
        }

        public void setMaxConcurrent(int maxConcurrent) {
            this.maxConcurrent = maxConcurrent;
        }

        public int getLineType() {
            return lineType;
        }

        public void setLineType(int lineType) {
            this.lineType = lineType;
        }

        /**
         * Wraps string fields in single quotes, so a null token prints as 'null' and stays
         * distinguishable from the surrounding field separators.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "lineId=" + lineId +
                    ", token='" + token + '\'' +
                    ", key='" + key + '\'' +
                    ", iv='" + iv + '\'' +
                    ", firstIp='" + firstIp + '\'' +
                    ", firstPort=" + firstPort +
                    ", maxConcurrent=" + maxConcurrent +
                    ", lineType=" + lineType +
                    '}';
        }
    }

    public String getToken() {
        return token;
    }

    public String getKey() {
        return key;
    }

    public String getIv() {
        return iv;
    }

    public String getFirstIp() {
        return firstIp;
    }

    public int getFirstPort() {
        return firstPort;
    }

    public int getMaxConcurrent() {
        return maxConcurrent;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getLineId() {
        return lineId;
    }

    public void setLineId(int lineId) {
        this.lineId = lineId;
    }

    public List<List<ListBean>> getLinePo() {
        return linePo;
    }

    public void setLinePo(List<List<ListBean>> linePo) {
        this.linePo = linePo;
    }

    /**
     * Prints only token, key, iv, firstIp, firstPort and maxConcurrent; lineId, both lists, client
     * IP, network type, connect type, delay limits and testToken do not appear in the output.
     */
    @Override
    public String toString() {
        return "MobileApiAccelerateStart{" +
                "token='" + token + '\'' +
                ", key='" + key + '\'' +
                ", iv='" + iv + '\'' +
                ", firstIp='" + firstIp + '\'' +
                ", firstPort=" + firstPort +
                ", maxConcurrent=" + maxConcurrent +

                '}';
    }


}
