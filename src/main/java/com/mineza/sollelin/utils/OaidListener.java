/*
 * Handles the identifier SDK's callback: it stores the OAID in StringHolder and saves it to
 * SharedPreferences under "onlyOaid" through SPStaticUtils.
 */
package com.mineza.sollelin.utils;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import com.blankj.utilcode.util.SPStaticUtils;
import app.util.StringHolder;

public class OaidListener implements IIdentifierListener {

    @Override
    public void onSupport(IdSupplier idSupplier) {
        StringHolder.setValue(idSupplier.getOAID());
        if (StringHolder.getValue().equals("")) {
            StringHolder.setValue("");
        }
        SPStaticUtils.put("onlyOaid", StringHolder.getValue());
    }
}
