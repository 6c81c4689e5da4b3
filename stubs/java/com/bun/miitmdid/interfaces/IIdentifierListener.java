// Stand-in for the MSA OAID SDK: no registry serves it; only the callback types the app implements.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
