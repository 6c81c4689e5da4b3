/*
 * Holds the recommended banner images as a list of game id and resource URL pairs.
 */
package com.mineza.sollelin.data.game;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class RecommendBannerBean {

    public List<GameImageResRespVo> list;

}
