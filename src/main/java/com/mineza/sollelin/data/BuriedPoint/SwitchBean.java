/*
 * Holds one string; Lombok adds no-arg and one-argument constructors plus the @Data members.
 */
package com.mineza.sollelin.data.BuriedPoint;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class SwitchBean {
    public String switchType;

}
