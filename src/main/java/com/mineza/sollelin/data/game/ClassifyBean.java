/*
 * Holds a list of style entries, each pairing a numeric id with a display name.
 */
package com.mineza.sollelin.data.game;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ClassifyBean {

    public List<ClassifyList> list;

    @Getter
    @Setter
    @ToString
    @NoArgsConstructor
    public static class ClassifyList {
        public int styleId;
        public String styleName;
    }

}
