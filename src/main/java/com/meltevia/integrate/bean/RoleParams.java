/*
 * Holds one game role's server and role fields as a serializable bean; setters fill it, getters
 * and toString read it back, and it has no logic beyond storing values.
 */
package com.meltevia.integrate.bean;

import com.renlara.gson.JsonUtil;

import java.io.Serializable;

/**
 * The player's role; also read from the game's JSON (SubmitExtraDataParams.parse).
 */
public class RoleParams implements Serializable {
    private String serverId;
    private String platformServerId;
    private String serverName;
    private String roleId;
    private String roleName;
    /**
     * Role level is kept as text, while vipLevel below is an int that stays 0 when never set.
     */
    private String roleLevel;
    private int vipLevel;
    private String rExInfo;

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setPlatformServerId(String platformServerId) {
        this.platformServerId = platformServerId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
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

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setrExInfo(String rExInfo) {
        this.rExInfo = rExInfo;
    }

    /**
     * The role as JSON (SubmitExtraDataParams.toString prints it).
     */
    @Override
    public String toString() {
        // The text is built anew on each call and nothing is cached, so setter calls made later
        // show up in the next toString.
        return JsonUtil.toJson(this);
    }
}
