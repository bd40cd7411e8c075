/*
 * Callback that receives an adult flag and a time value when an authorization finishes.
 */
package com.u8.sdk;

public interface AuthorizedCallback {
    void onFinished(int is_adult, int time);
}
