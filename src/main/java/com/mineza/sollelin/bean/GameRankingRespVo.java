/*
 * Holds a list of integers, with Lombok-generated accessors, equality, toString, and empty and
 * all-field constructors.
 */
package com.mineza.sollelin.bean;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class GameRankingRespVo {
    public List<Integer> list;
}
