/*
 * Holds integral transfer records as a list of ListBean entries, each with type, user id, amount
 * and time.
 */
package com.mineza.sollelin.data.action;

import java.util.List;

import lombok.Data;

/**
 * 积分转增记录
 */
public class IntegralGiveBean {

    public List<ListBean> list;



    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    @Data
    public static class ListBean {

        public int transferType;
        public int transferUserId;
        public int transferNumber;
        public String transferTime;

        /**
         * Only a transferType of 1 counts as giving to another user; any other value returns
         * false.
         */
        public boolean isGiveToOther(){
            return transferType == 1;
        }

    }
}
