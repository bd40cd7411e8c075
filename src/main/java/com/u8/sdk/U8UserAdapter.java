package com.u8.sdk;

/**
 * Base of the user plugins: the user calls that a channel does not offer do nothing here.
 */
public abstract class U8UserAdapter implements IUser {

    @Override
    public void loginCustom(String customMessage) {
    }

    @Override
    public boolean showAccountCenter() {
        return false;
    }

    @Override
    public void postGiftCode(String code) {
    }

    @Override
    public void queryAntiAddiction() {
    }

    @Override
    public void realNameRegister() {
    }

    @Override
    public void realNameAuthorizeByGame(String name, String idCard, AuthorizedCallbackWithToken callback) {
    }
}
