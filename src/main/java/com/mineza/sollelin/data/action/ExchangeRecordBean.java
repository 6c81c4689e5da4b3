/*
 * Wraps the exchange records as one list of IntegralVipLogBo entries.
 */
package com.mineza.sollelin.data.action;

import com.mineza.sollelin.bean.IntegralVipLogBo;

import java.util.List;

import lombok.Data;

/**
 * 钻石兑换VIP记录
 */
@Data
public class ExchangeRecordBean {

    public List<IntegralVipLogBo> list;

}
