package com.mineza.sollelin.utils;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import app.lib.common.util.KeyValueStore;
import app.util.StringHolder;

public class OaidListener implements IIdentifierListener {

    @Override
    public void onSupport(IdSupplier idSupplier) {
        StringHolder.setValue(idSupplier.getOAID());
        if (StringHolder.getValue().equals("")) {
            StringHolder.setValue("");
        }
        KeyValueStore.put("onlyOaid", StringHolder.getValue());
    }
}
