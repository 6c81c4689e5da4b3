// Stand-in for the JShare SDK: no registry serves it and its share service can't be had here, so every share reports an error.
package cn.jiguang.share.wechat;

public final class Wechat {
    public static final String Name = "Wechat";

    private Wechat() {
    }
}
