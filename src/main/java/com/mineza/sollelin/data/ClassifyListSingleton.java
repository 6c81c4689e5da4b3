package com.mineza.sollelin.data;

import com.mineza.sollelin.data.game.ClassifyBean;

import lombok.Getter;
import lombok.Setter;

/**
 * Keeps the style with id 26 from the last style-list load.
 */
public class ClassifyListSingleton {
    private static final ClassifyListSingleton instance = new ClassifyListSingleton();

    @Getter
    @Setter
    private ClassifyBean.ClassifyList classifyList;

    public static ClassifyListSingleton getInstance() {
        return instance;
    }
}
