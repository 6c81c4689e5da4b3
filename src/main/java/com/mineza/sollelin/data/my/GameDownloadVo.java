/*
 * Links a game id to its download path, which is stored in the message field.
 */
package com.mineza.sollelin.data.my;

import lombok.Data;

@Data
public class GameDownloadVo {
    /**
     * 游戏ID
     */
    public int gameId;


    /**
     * 游戏下载路径
     */
    public String message;

}
