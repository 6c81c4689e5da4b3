/*
 * Serializable value type for a template tied to a game id, carrying an info URL and a config
 * string.
 */
package com.mineza.sollelin.data;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Lombok generates the getters, equals, hashCode and toString, and the constructor takes all five
 * fields in declaration order: id, name, gameId, infoUrl, config.
 */
@Data
@AllArgsConstructor
public class ClicksTemplate  implements Serializable {
    public final int id;
    public final String name;
    public final int gameId;
    public final String infoUrl;
    public final String config;
}
