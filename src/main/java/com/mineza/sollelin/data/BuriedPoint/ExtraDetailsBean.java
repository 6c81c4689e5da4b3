/*
 * Ties a button name to a game id and name. No equals is generated, so comparisons use object
 * identity.
 */
package com.mineza.sollelin.data.BuriedPoint;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ExtraDetailsBean {
    public int gameId;
    public String gameName;
    public String buttonName;

    public ExtraDetailsBean(int gameId, String gameName, String buttonName) {
        this.gameId = gameId;
        this.gameName = gameName;
        this.buttonName = buttonName;
    }
}
