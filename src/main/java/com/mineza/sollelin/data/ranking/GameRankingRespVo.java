/*
 * Wraps a list of integers for a ranking response; the no-argument constructor leaves it null.
 */
package com.mineza.sollelin.data.ranking;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class GameRankingRespVo {

    public List<Integer> list;

}
