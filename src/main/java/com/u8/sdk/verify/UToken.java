package com.u8.sdk.verify;

/**
 * The result of the login check on the U8 server. A token made with no arguments stands for a
 * refused or failed check: isSuc() is false.
 */
public class UToken {

    private boolean suc;
    private int userID;
    private String sdkUserID;
    private String username;
    private String sdkUsername;
    private String token;
    private String extension;
    private int fcm;
    private int age;

    public UToken() {
    }

    public UToken(int userID, String sdkUserID, String username, String sdkUsername, String token, String extension, int fcm, int age) {
        this.suc = true;
        this.userID = userID;
        this.sdkUserID = sdkUserID;
        this.username = username;
        this.sdkUsername = sdkUsername;
        this.token = token;
        this.extension = extension;
        this.fcm = fcm;
        this.age = age;
    }

    public boolean isSuc() {
        return suc;
    }

    public int getUserID() {
        return userID;
    }

    public String getSdkUserID() {
        return sdkUserID;
    }

    public String getUsername() {
        return username;
    }

    public String getSdkUsername() {
        return sdkUsername;
    }

    public String getToken() {
        return token;
    }

    public String getExtension() {
        return extension;
    }

    /**
     * 1 when the server's anti-addiction rules apply to this user.
     */
    public int getFcm() {
        return fcm;
    }

    /**
     * The age from the user's real-name record; 0 when there is none.
     */
    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }
}
