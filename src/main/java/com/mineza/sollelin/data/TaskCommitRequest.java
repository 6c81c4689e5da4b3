/*
 * Builds the request for completing a named task by pairing the caller's task name with the user
 * id read from AppPref's stored self info. The id is read once in the constructor and kept in a
 * final field, so a request built before login keeps a null id even if the user logs in
 * afterwards.
 */
package com.mineza.sollelin.data;

import com.mineza.sollelin.data.my.SelfInfo;

import app.data.AppPref;

/**
 * 提交任务的请求参数，用于完成任务
 */
public class TaskCommitRequest {

    /**
     * 好评打赏
     */
    public static final String TASK_NAME_GOOD_APPRAISE = "good_appraise";
    /**
     * 点击列表banner广告任务
     */
    public static final String TASK_NAME_LIST_BANNER_CLICK = "click_acc_banner_ad";
    /**
     * 点击加速中广告任务
     */
    public static final String TASK_NAME_ACC_BANNER_CLICK = "click_acc_ing_banner_ad";

    /**
     * 用户 ID，未登录时为 null
     */
    public final Integer userId;
    /**
     * 要完成的任务标记
     */
    public final String taskName;

    public TaskCommitRequest(String taskName) {
        this.taskName = taskName;
        SelfInfo info = AppPref.selfInfo.get();
        // A missing self info leaves userId null instead of throwing.
        if (info != null) {
            userId = info.getId();
        } else {
            userId = null;
        }
    }

    public String getTaskName() {
        return taskName;
    }

    public Integer getUserId() {
        return this.userId;
    }

}
