/*
 * Holds a list of per-game update entries, each giving a game id, package name, version code and
 * int forceUpdate value.
 */
package com.mineza.sollelin.data;

import java.util.List;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

@Data
public class SupportDownloadBean {
    public List<UpdateBean> list;

    @Getter
    @Setter
    public static class UpdateBean {
        public int forceUpdate;
        public int gameId;
        public String packageName;
        public int versionCode;
    }

}
