package com.bun.miitmdid.interfaces;

/**
 * Stand-in: told whether the device gives ids, and how to read them.
 */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
