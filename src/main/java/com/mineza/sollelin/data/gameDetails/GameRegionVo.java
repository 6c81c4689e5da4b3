package com.mineza.sollelin.data.gameDetails;

import lombok.Data;

/**
 * One region a game can be accelerated in.
 */
@Data
public class GameRegionVo {
    public int regionId;
    public String regionName;
}
