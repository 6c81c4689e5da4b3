/*
 * Wraps a list of UpdateDetailsBean entries; it can be built empty with the no-arg constructor or
 * with a given list.
 */
package com.mineza.sollelin.data;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class UpdateBean {
    public List<UpdateDetailsBean> list;

    public UpdateBean(List<UpdateDetailsBean> list) {
        this.list = list;
    }
}
