/*
 * Holds two diamond limits, a per-use sum and a daily total, with Lombok-generated accessors and
 * constructors.
 */
package com.mineza.sollelin.data.action;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 钻石规则接口
 */
@NoArgsConstructor
@AllArgsConstructor
@Data
public class DiamondsRecordBean {

    public int onceSumLimit;
    public int dailyTotalLimit;
}
