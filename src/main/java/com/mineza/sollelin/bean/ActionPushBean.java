/*
 * Mutable holder for one pushed entry: activity id, entry image, action type, a login flag and a
 * resource url, each reachable both as a public field and through a plain getter and setter.
 */
package com.mineza.sollelin.bean;

public class ActionPushBean {

    /**
     * 活动id
     */
    public int activityId;
    /**
     * 入口图片
     */
    public String imageUrl;
    /**
     * 入口类型
     */
    public int actionType;
    /**
     * Stored as an int rather than a boolean, so its unset default is 0.
     */
    public int isLogin;
    /**
     * 资源加载地址
     */
    public String url;

    public int getActionType() {
        return actionType;
    }

    public int getActivityId() {
        return activityId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsLogin() {
        return isLogin;
    }

    public String getUrl() {
        return url;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsLogin(int isLogin) {
        this.isLogin = isLogin;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
