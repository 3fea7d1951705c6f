/*
 * Carries the data submitted with game events: an int code, optional RoleParams, an exInfo string
 * and an extra key/value map created on demand. The constructor is private, so instances come only
 * from the two parse factories. One factory builds the role from JSON with JsonUtil; a parse
 * failure is logged, and the role is left null. toString joins the code, the role (or the word
 * null) and the extra map for logging.
 */
package com.meltevia.integrate.bean;

import com.renlara.gson.JsonUtil;
import com.renlara.logcat.LogUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SubmitExtraDataParams implements Serializable {
    public RoleParams getRoleParams() {
        return roleParams;
    }

    public void setRoleParams(RoleParams roleParams) {
        this.roleParams = roleParams;
    }

    private RoleParams roleParams;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    private int code;
    private String exInfo;

    public String getExInfo() {
        return exInfo;
    }

    public void setExInfo(String exInfo) {
        this.exInfo = exInfo;
    }

    @Override
    public String toString() {
        // A null role prints as the text "null" instead of calling toString on it.
        if (roleParams != null)
            return "code == " + code + "\n" + roleParams.toString() + "\nexInfo == " + toMapString();
        else
            return "code == " + code + "\nroleParams == " + null + "\nexInfo == " + toMapString();
    }


    /**
     * Stays null until the first put, which is why get and toMapString both check for null.
     */
    private Map<String, Object> extraParamsMap;

    public void put(String key, Object value) {
        if (extraParamsMap == null) {
            extraParamsMap = new HashMap<>();
        }
        extraParamsMap.put(key, value);
    }

    /**
     * Returns null both when nothing was ever put and when the key is absent, so the two cases
     * can't be told apart.
     */
    public Object get(String key) {
        if (extraParamsMap == null) {
            return null;
        }
        return extraParamsMap.get(key);
    }

    /**
     * Entries come out in HashMap iteration order, which is not guaranteed. For example, put("a",
     * 1) yields "a==1\n", and an empty or never-created map yields "".
     */
    private String toMapString() {
        if (extraParamsMap == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : extraParamsMap.entrySet()) {
            sb.append(entry.getKey()).append("==").append(entry.getValue()).append("\n");
        }
        return sb.toString();
    }

    /**
     * @param roleInfo 角色数据(JSON)
     */
    public static SubmitExtraDataParams parse(int code, String roleInfo) {
        // A null roleInfo skips parsing. Malformed JSON throws, and that is caught and logged, so
        // the caller still gets params with only the code set.
        SubmitExtraDataParams params = new SubmitExtraDataParams();
        params.setCode(code);
        if (roleInfo != null) {
            try {
                params.setRoleParams(JsonUtil.fromJson(roleInfo, RoleParams.class));
            } catch (Exception e) {
                LogUtil.e(e.toString());
            }
        }
        return params;
    }

    public static SubmitExtraDataParams parse(int code, RoleParams roleParams) {
        SubmitExtraDataParams params = new SubmitExtraDataParams();
        params.setCode(code);
        // A null roleParams simply leaves the role unset.
        if (roleParams != null) {
            params.setRoleParams(roleParams);
        }
        return params;
    }

    private SubmitExtraDataParams() {
    }
}
