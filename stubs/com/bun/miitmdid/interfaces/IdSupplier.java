package com.bun.miitmdid.interfaces;

/**
 * Stand-in: the device's ids.
 */
public interface IdSupplier {
    String getOAID();
}
