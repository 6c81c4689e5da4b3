/*
 * Wraps a single token string, built either empty or with the token supplied.
 */
package com.mineza.sollelin.data.BuriedPoint;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class Buried19Po {
    public String token;

    public boolean canEqual(Object o) {
        return o instanceof Buried19Po;
    }
}
