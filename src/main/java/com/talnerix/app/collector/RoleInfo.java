package com.talnerix.app.collector;

/**
 * Mutable holder for role data. No setter checks its argument, so nulls and empty strings are kept
 * as given.
 */
public class RoleInfo {
    private String userId;
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    private String roleLevel;
    /**
     * first is a String while last is an int, so the two are not interchangeable.
     */
    private String first;
    private String zoneId;
    private int last;

    /**
     * serverName is not a constructor parameter, so it stays null until setServerName is called.
     */
    public RoleInfo(String userId, String roleId, String roleName, String serverId, String roleLevel, String first, String zoneId, int last) {
        this.userId = userId;
        this.roleId = roleId;
        this.roleName = roleName;
        this.serverId = serverId;
        this.roleLevel = roleLevel;
        this.first = first;
        this.zoneId = zoneId;
        this.last = last;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setLast(int last) {
        this.last = last;
    }

    public int getLast() {
        return last;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }
}
