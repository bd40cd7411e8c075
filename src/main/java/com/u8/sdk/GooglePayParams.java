/*
 * Plain data holder that pairs PayParams with an rpti string and a currency string.
 */
package com.u8.sdk;

public class GooglePayParams {
    public PayParams payParams;
    public String rpti;
    public String currency;
}
