/*
 * Groups four parts of one configuration payload: a list of header strings, a list of
 * EventContentBean entries, one IntegralSignBean and a list of PointsTasksBean entries. None of
 * the classes has any logic, and every field is public as well as reachable through accessors. The
 * top-level class has a getter and a setter for each of its four fields, and the three nested
 * static classes pair a getter with a setter for every field. Nothing is initialised, so each list
 * and object reference stays null, and each int stays 0, until something sets it.
 */
package com.mineza.sollelin.bean;

import java.util.List;

public class IntegralConfigBean {
    /**
     * Plain strings with no link to eventContent, so the two lists need not have the same length.
     */
    public List<String> eventHeadList;
    public List<EventContentBean> eventContent;
    public IntegralSignBean integralSign;
    public List<PointsTasksBean> pointsTasks;

    public List<EventContentBean> getEventContent() {
        return eventContent;
    }

    public List<String> getEventHeadList() {
        return eventHeadList;
    }

    public void setEventHeadList(List<String> eventHeadList) {
        this.eventHeadList = eventHeadList;
    }

    public IntegralSignBean getIntegralSign() {
        return integralSign;
    }

    public List<PointsTasksBean> getPointsTasks() {
        return pointsTasks;
    }


    /**
     * One entry of eventContent, holding a name, two URL strings and an integer id exactly as set,
     * with no checks on format or range.
     */
    public static class EventContentBean {
        public String integralName;
        public String integralUrl;
        public String integralImageUrl;
        public int integralId;

        public void setIntegralImageUrl(String integralImageUrl) {
            this.integralImageUrl = integralImageUrl;
        }

        public void setIntegralName(String integralName) {
            this.integralName = integralName;
        }

        public void setIntegralUrl(String integralUrl) {
            this.integralUrl = integralUrl;
        }


        public void setIntegralId(int integralId) {
            this.integralId = integralId;
        }

        public String getIntegralImageUrl() {
            return integralImageUrl;
        }

        public String getIntegralName() {
            return integralName;
        }

        public String getIntegralUrl() {
            return integralUrl;
        }


        public int getIntegralId() {
            return integralId;
        }
    }

    public void setEventContent(List<EventContentBean> eventContent) {
        this.eventContent = eventContent;
    }

    public void setIntegralSign(IntegralSignBean integralSign) {
        this.integralSign = integralSign;
    }

    public void setPointsTasks(List<PointsTasksBean> pointsTasks) {
        this.pointsTasks = pointsTasks;
    }

    /**
     * Sign-in state held as a day count and a boolean flag, with the flag's getter using the
     * is-prefix form isSignButtonState.
     */
    public static class IntegralSignBean {
        public int signInDays;
        public boolean signButtonState;

        public int getSignInDays() {
            return signInDays;
        }

        public void setSignInDays(int signInDays) {
            this.signInDays = signInDays;
        }

        public void setSignButtonState(boolean signButtonState) {
            this.signButtonState = signButtonState;
        }

        public boolean isSignButtonState() {
            return signButtonState;
        }
    }

    /**
     * One entry of pointsTasks, where integralTaskProgress is a String rather than a number, so
     * any arithmetic on progress needs parsing first.
     */
    public static class PointsTasksBean {
        public String integralTaskName;
        public String integralTaskButtonName;
        public boolean integralTaskButtonState;
        public int integralTaskId;
        /**
         * Stored as a bare int with no defined set of values here, so any meaning given to each
         * number lives in the code that reads it.
         */
        public int integralTaskType;
        public String integralTaskProgress;

        public int getIntegralTaskType() {
            return integralTaskType;
        }

        public String getIntegralTaskButtonName() {
            return integralTaskButtonName;
        }

        public int getIntegralTaskId() {
            return integralTaskId;
        }

        public String getIntegralTaskName() {
            return integralTaskName;
        }

        public String getIntegralTaskProgress() {
            return integralTaskProgress;
        }


        public boolean isIntegralTaskButtonState() {
            return integralTaskButtonState;
        }

        public void setIntegralTaskButtonName(String integralTaskButtonName) {
            this.integralTaskButtonName = integralTaskButtonName;
        }

        public void setIntegralTaskButtonState(boolean integralTaskButtonState) {
            this.integralTaskButtonState = integralTaskButtonState;
        }

        public void setIntegralTaskId(int integralTaskId) {
            this.integralTaskId = integralTaskId;
        }

        public void setIntegralTaskName(String integralTaskName) {
            this.integralTaskName = integralTaskName;
        }

        public void setIntegralTaskProgress(String integralTaskProgress) {
            this.integralTaskProgress = integralTaskProgress;
        }

        public void setIntegralTaskType(int integralTaskType) {
            this.integralTaskType = integralTaskType;
        }
    }
}
