/*
 * Keeps one process-wide UserExtraData behind a lazily created holder. getInstance also installs a
 * blank UserExtraData on first use.
 */
package com.belnetec.sdk;

import com.u8.sdk.UserExtraData;

public class SDKUserData {

    private static SDKUserData _sdkUserData = null;
    /**
     * Static, so a value set through setUserExtraData is what getUserExtraData returns, replacing
     * the blank default.
     */
    private static UserExtraData _userExtraData = null;


    public static SDKUserData getInstance() {
        if (_sdkUserData == null) {
            _sdkUserData = new SDKUserData();
            _userExtraData = new UserExtraData();
        }

        return _sdkUserData;
    }

    public UserExtraData getUserExtraData() {
        return _userExtraData;
    }

    public void setUserExtraData(UserExtraData extraData) {
        _userExtraData = extraData;
    }
}
