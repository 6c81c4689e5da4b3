/*
 * Links a game id to the URL of one of its image resources, with Lombok accessors.
 */
package com.mineza.sollelin.data.game;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class GameImageResRespVo {

    /**
     * 游戏id
     */
    public int gameId;

    /**
     * 资源url
     */
    public String resUrl;

}
