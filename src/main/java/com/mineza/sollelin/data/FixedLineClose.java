/*
 * Value type naming a game and region pair by id.
 */
package com.mineza.sollelin.data;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Lombok supplies the constructor taking (gameId, regionId) plus value equality.
 */
@Data
@AllArgsConstructor
public class FixedLineClose {
    public final int gameId;
    public final int regionId;
}
