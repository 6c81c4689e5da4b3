/*
 * Wraps auxiliary game file items in a final field; @Keep keeps the class through code shrinking.
 */
package com.mineza.sollelin.data.game;

import androidx.annotation.Keep;

import java.util.List;

import lombok.ToString;

@Keep
@ToString
public class GameAuxDetail {

    public final List<GameAuxItem> list;

    public GameAuxDetail(List<GameAuxItem> list) {
        this.list = list;
    }

}
