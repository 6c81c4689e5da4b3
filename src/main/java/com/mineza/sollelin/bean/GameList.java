/*
 * Wraps a list of maps from string keys to GameListObject, each holding an id and an array of
 * games.
 */
package com.mineza.sollelin.bean;

import java.util.ArrayList;
import java.util.Map;

public class GameList {
    public ArrayList<Map<String, GameListObject>> list;

    public ArrayList<Map<String, GameListObject>> getList() {
        return list;
    }

    public void setList(ArrayList<Map<String, GameListObject>> list) {
        this.list = list;
    }
}
