/*
 * Lombok data holder for one curated home-page section: an id, a display name, a type code and a
 * list of integers.
 */
package com.mineza.sollelin.data.recommend;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 游戏推荐页精选实体
 */
@NoArgsConstructor
@AllArgsConstructor
@Data
public class GameHomeSelectedPo {

    public Integer id;

    public String homeName;

    public Integer homeType;

    public List<Integer> gameList;

}
