/*
 * Notified once the user accepts the privacy dialog, or had already accepted.
 */
package com.renlara.ronghe.aligames.interfaces;

public interface IPrivacyCallBack {
    void onPrivacyAgreed();//隐私权限同意
}
