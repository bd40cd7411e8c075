package com.u8.sdk;

/**
 * Empty base for user plugins. A plugin overrides only what its channel offers.
 */
public abstract class U8UserAdapter implements IUser {

    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }

    @Override
    public void login() {
    }

    @Override
    public void loginCustom(String customMessage) {
    }

    @Override
    public void switchLogin() {
    }

    @Override
    public void logout() {
    }

    @Override
    public void submitExtraData(UserExtraData data) {
    }

    @Override
    public void exit() {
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
    public void realNameAuthorize(AuthorizedCallbackWithToken callback) {
    }

    @Override
    public void realNameAuthorizeByGame(String name, String idCard, AuthorizedCallbackWithToken callback) {
    }
}
