/*
 * A plain holder for the role and event values a game reports. Each field has a setter and most
 * have a getter, with no checks, so unset numbers stay 0 and unset strings stay null until a
 * caller fills them. AccountTest shows one in use: an instance stored with SDKBridge.setExtraData
 * is later sent as a role event.
 */
package com.u8.sdk;

/**
 * Role and event data that the game reports through U8User.submitExtraData.
 */
public class UserExtraData {

    /**
     * The kind of report, kept as any int given. AccountTest never sets it, yet its exit report
     * carries 5, so exit does not rely on this value being set.
     */
    private int dataType;
    private String eventName;
    private String customData;
    private String roleID;
    private String roleName;
    /**
     * Kept as text, not a number, so a level is passed on exactly as the game wrote it.
     */
    private String roleLevel;
    /**
     * Both times default to 0 when never set, and this class fixes no unit for them.
     */
    private long roleCreateTime;
    private long roleLevelUpTime;
    /**
     * moneyNum and serverID are ints, unlike most role values, which are strings.
     */
    private int moneyNum;
    private int serverID;
    private String serverName;
    private String vip;
    private long dataModifyTime;
    /**
     * These five values have setters but no getters in this class.
     */
    private String gameVersion;
    private String roleCombat;
    private String roleSex;
    private String mapId;
    private String loginType;

    /**
     * Getters hand back the stored value; strings are immutable, so no copy is needed.
     */
    public int getDataType() {
        return dataType;
    }

    /**
     * Setters store the value as given, null included, and may be called in any order.
     */
    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getCustomData() {
        return customData;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public long getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public long getRoleLevelUpTime() {
        return roleLevelUpTime;
    }

    public void setRoleLevelUpTime(long roleLevelUpTime) {
        this.roleLevelUpTime = roleLevelUpTime;
    }

    public int getMoneyNum() {
        return moneyNum;
    }

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public long getDataModifyTime() {
        return dataModifyTime;
    }

    public void setDataModifyTime(long dataModifyTime) {
        this.dataModifyTime = dataModifyTime;
    }

    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }

    public void setRoleCombat(String roleCombat) {
        this.roleCombat = roleCombat;
    }

    public void setRoleSex(String roleSex) {
        this.roleSex = roleSex;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }
}
