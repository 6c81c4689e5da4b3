/*
 * Holds integral records as a list of ListBean entries, each carrying a type, message, balance,
 * task count, creation time and task number. Both the list and each entry are read and changed
 * through hand-written getters and setters. The list stays null until it is set.
 */
package com.mineza.sollelin.data.action;

import java.util.List;

/**
 * 积分记录
 */
public class IntegralMessageBean {

    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Each entry is plain mutable state; numeric fields default to zero and string fields to null
     * when not set.
     */
    public static class ListBean {

        public int integralType;
        public String integralMessage;
        public int integralBalance;
        public int integralTaskNum;
        /**
         * The creation time is kept as text and is never parsed here.
         */
        public String createTime;
        /**
         * taskNum is text while integralTaskNum is an int; they are separate fields with their own
         * accessors.
         */
        public String taskNum;

        public int getIntegralType() {
            return integralType;
        }

        public void setIntegralType(int integralType) {
            this.integralType = integralType;
        }

        public String getIntegralMessage() {
            return integralMessage;
        }

        public void setIntegralMessage(String integralMessage) {
            this.integralMessage = integralMessage;
        }

        public int getIntegralBalance() {
            return integralBalance;
        }

        public void setIntegralBalance(int integralBalance) {
            this.integralBalance = integralBalance;
        }

        public int getIntegralTaskNum() {
            return integralTaskNum;
        }

        public void setIntegralTaskNum(int integralTaskNum) {
            this.integralTaskNum = integralTaskNum;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getTaskNum() {
            return taskNum;
        }

        public void setTaskNum(String taskNum) {
            this.taskNum = taskNum;
        }
    }
}
