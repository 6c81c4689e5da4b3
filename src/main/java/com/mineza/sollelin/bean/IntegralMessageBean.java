/*
 * Wraps a list of ListBean records, each holding a creation time, a balance, a message text, two
 * task numbers and a type code. Both classes only hold data: every field is public and paired with
 * a getter and setter, and no value is checked or converted.
 */
package com.mineza.sollelin.bean;

import java.util.List;

public class IntegralMessageBean {
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One record in the list, whose createTime is kept as a String, so sorting or comparing by
     * time needs parsing first.
     */
    public static class ListBean {
        public String createTime;
        public int integralBalance;
        public String integralMessage;

        public int integralTaskNum;
        public int integralType;
        /**
         * Held as a String while integralTaskNum is an int, and neither field is derived from or
         * kept in step with the other.
         */
        public String  taskNum;

        public String getCreateTime() {
            return createTime;
        }

        public int getIntegralBalance() {
            return integralBalance;
        }

        public String getIntegralMessage() {
            return integralMessage;
        }

        public int getIntegralTaskNum() {
            return integralTaskNum;
        }

        public int getIntegralType() {
            return integralType;
        }

        public String getTaskNum() {
            return taskNum;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setIntegralBalance(int integralBalance) {
            this.integralBalance = integralBalance;
        }

        public void setIntegralMessage(String integralMessage) {
            this.integralMessage = integralMessage;
        }

        public void setIntegralTaskNum(int integralTaskNum) {
            this.integralTaskNum = integralTaskNum;
        }

        public void setIntegralType(int integralType) {
            this.integralType = integralType;
        }

        public void setTaskNum(String taskNum) {
            this.taskNum = taskNum;
        }
    }
}
