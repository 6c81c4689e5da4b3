package com.mineza.sollelin.data.BuriedPoint;

import lombok.Data;

@Data
public class ToVipDetailBean {
    public String toVipDetail;

}
