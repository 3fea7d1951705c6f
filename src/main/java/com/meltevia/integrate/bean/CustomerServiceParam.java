/*
 * A customer-service request built from the game's JSON by parse. Only type has a getter, and
 * roleParams can also be set after parsing.
 */
package com.meltevia.integrate.bean;

import com.renlara.gson.JsonUtil;

import java.io.Serializable;

/**
 * Customer-service request: type is a decimal string, the rest tells who asks (WebViewActivity
 * shows it).
 */
public class CustomerServiceParam implements Serializable {
    private String type;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;
    /**
     * vipLevel is the only int field; the other role fields are strings.
     */
    private int vipLevel;
    private String userId;
    private RoleParams roleParams;

    public String getType() {
        return type;
    }

    public void setRoleParams(RoleParams roleParams) {
        this.roleParams = roleParams;
    }

    /**
     * Fields the class does not have are ignored; bad JSON throws Gson's JsonSyntaxException.
     */
    public static CustomerServiceParam parse(String json) {
        return JsonUtil.fromJson(json, CustomerServiceParam.class);
    }
}
