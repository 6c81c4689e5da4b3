/*
 * Pairs an integer id with a GameEntityRespVo array; the accessors store and return that same
 * array as given, without copying it.
 */
package com.mineza.sollelin.bean;

import com.mineza.sollelin.data.GameEntityRespVo;

public class GameListObject {
    public int id;
    public GameEntityRespVo[] list;

    public int getId() {
        return id;
    }

    public GameEntityRespVo[] getList() {
        return list;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setList(GameEntityRespVo[] list) {
        this.list = list;
    }
}
