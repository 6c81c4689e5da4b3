/*
 * Pairs a version number with the home page's selected game entries; either field can be null when
 * absent.
 */
package com.mineza.sollelin.data.game;

import com.mineza.sollelin.data.recommend.GameHomeSelectedPo;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class GameHomeRespVo {
    public Integer version;
    public List<GameHomeSelectedPo> gameHomeSelectedPos;
}
