package com.u8.sdk;

/**
 * Argument of IU8SDKListener.onInitResult.
 */
public class InitResult {
}
