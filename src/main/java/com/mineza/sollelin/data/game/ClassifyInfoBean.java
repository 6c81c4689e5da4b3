package com.mineza.sollelin.data.game;

import java.util.List;

import lombok.Data;

/**
 * The ids of the games in one style.
 */
@Data
public class ClassifyInfoBean {
    public List<Integer> list;
}
