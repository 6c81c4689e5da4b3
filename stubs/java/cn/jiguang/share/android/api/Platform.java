// Stand-in for the JShare SDK: no registry serves it and its share service can't be had here, so every share reports an error.
package cn.jiguang.share.android.api;

public class Platform {
}
