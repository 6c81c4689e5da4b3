/*
 * Records a click on a game item: its type, game id, name, state, package name and sign. Besides
 * the Lombok accessors, equals and hashCode, it offers copy, which returns a separate instance
 * holding the same field values.
 */
package com.mineza.sollelin.data.BuriedPoint;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class ClickGameItemBean {
    public String type;
    public int gameId;
    public String gameName;
    public String state;
    public String gamePackageName;
    public String sign;

    public ClickGameItemBean(String type, int gameId, String gameName, String state, String gamePackageName, String sign) {
        this.type = type;
        this.gameId = gameId;
        this.gameName = gameName;
        this.state = state;
        this.gamePackageName = gamePackageName;
        this.sign = sign;
    }

    public boolean canEqual(Object o) {
        return o instanceof ClickGameItemBean;
    }

    /**
     * Builds the result through the no-arg constructor and the setters, so all six fields match
     * and equals on the pair returns true. The strings are shared references, not duplicated.
     */
    public ClickGameItemBean copy() {
        ClickGameItemBean clickGameItemBean = new ClickGameItemBean();
        clickGameItemBean.setGameId(this.gameId);
        clickGameItemBean.setGameName(this.gameName);
        clickGameItemBean.setGamePackageName(this.gamePackageName);
        clickGameItemBean.setType(this.type);
        clickGameItemBean.setState(this.state);
        clickGameItemBean.setSign(this.sign);
        return clickGameItemBean;
    }
}
