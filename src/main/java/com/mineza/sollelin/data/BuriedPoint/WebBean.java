/*
 * Event payload holding one action taken inside a web page.
 */
package com.mineza.sollelin.data.BuriedPoint;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class WebBean {
    // 网页内的操作, 如 "打开支付宝支付页面"
    public String webDetail;

}
