/*
 * Describes one auxiliary file for a game, with its game id, type code, name and extra config
 * string, all fixed at construction.
 */
package com.mineza.sollelin.data.game;

import androidx.annotation.Keep;

import lombok.ToString;

@Keep
@ToString
public class GameAuxItem {

    // 游戏标识
    public final int gameId;

    // 辅助文件类型
    public final int type;

    // 辅助文件名称
    public final String name;

    // 附加配置
    public final String config;

    public GameAuxItem(int gameId, int type, String name, String config) {
        this.gameId = gameId;
        this.type = type;
        this.name = name;
        this.config = config;
    }

}
