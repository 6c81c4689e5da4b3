/*
 * Wraps a WXLoginBean in a public mutable field, which getLoginBean returns unchanged.
 */
package app.model;

import com.mineza.sollelin.data.WXLoginBean;

public class WxLoginHolder {
    public WXLoginBean loginBean;

    public WxLoginHolder(WXLoginBean loginBean) {
        this.loginBean = loginBean;
    }

    public WXLoginBean getLoginBean() {
        return this.loginBean;
    }
}
