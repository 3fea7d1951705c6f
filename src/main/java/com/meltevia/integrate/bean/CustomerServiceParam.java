package com.meltevia.integrate.bean;

import com.renlara.gson.JsonUtil;

import java.io.Serializable;

/**
 * Customer-service request. type is a decimal string; url is the page WebViewActivity shows.
 */
public class CustomerServiceParam implements Serializable {
    private String type;
    private String url;
    private RoleParams roleParams;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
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
