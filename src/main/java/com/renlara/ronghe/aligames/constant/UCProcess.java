/*
 * Declares the two progress nodes of the privacy-agreement step, start (12200) and end (12400).
 * Each node is a numeric value, a name key and a description, combined into a ProcessBean constant
 * built once when the class loads. The ProcessBean fields use the constants declared just above
 * them, so each group keeps its node, name and description together.
 */
package com.renlara.ronghe.aligames.constant;

import com.renlara.sdk.data.bean.ProcessBean;

public class UCProcess {
    /**
     * 隐私协议开始
     */
    public static final int UC_NODE_AGREE_PRIVACY_START = 12200;
    /**
     * 隐私协议开始名称
     */
    public static final String UC_NAME_AGREE_PRIVACY_START = "uc_name_agree_privacy_start";
    /**
     * 隐私协议开始描述
     */
    public static final String UC_DESCRIBE_AGREE_PRIVACY_START = "uc_隐私协议_开始";
    /**
     * 隐私协议开始process
     */
    public static final ProcessBean UC_PROCESS_AGREE_PRIVACY_START = new ProcessBean(UC_NAME_AGREE_PRIVACY_START, UC_DESCRIBE_AGREE_PRIVACY_START,
            UC_NODE_AGREE_PRIVACY_START);

    /**
     * 隐私协议结束
     */
    public static final int UC_NODE_AGREE_PRIVACY_END = 12400;
    /**
     * 隐私协议结束名称
     */
    public static final String UC_NAME_AGREE_PRIVACY_END = "uc_name_agree_privacy_end";
    /**
     * 隐私协议结束描述
     */
    public static final String UC_DESCRIBE_AGREE_PRIVACY_END = "uc_隐私协议_结束";
    /**
     * 隐私协议结束process
     */
    public static final ProcessBean UC_PROCESS_AGREE_PRIVACY_END = new ProcessBean(UC_NAME_AGREE_PRIVACY_END, UC_DESCRIBE_AGREE_PRIVACY_END,
            UC_NODE_AGREE_PRIVACY_END);
}
