package com.u8.sdk;

/**
 * Argument of IU8SDKListener.onPayResult.
 */
public class PayResult {
    private String productID;
    private String productName;
    private String extension;

    public String getProductID() {
        return productID;
    }

    public String getProductName() {
        return productName;
    }

    public String getExtension() {
        return extension;
    }
}
