/*
 * Wraps a single token string; Lombok supplies accessors and both constructors.
 */
package com.mineza.sollelin.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

// 埋点的token 封装
@Data
@AllArgsConstructor
@NoArgsConstructor
public class Buried19Po {
    public String token;
}
