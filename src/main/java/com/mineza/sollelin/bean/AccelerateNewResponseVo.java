package com.mineza.sollelin.bean;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Both fields are boxed types, so either may be null.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class AccelerateNewResponseVo {
    public List<AccelerateResponseVo> accelerateLines;
    public Integer connectType;
}
