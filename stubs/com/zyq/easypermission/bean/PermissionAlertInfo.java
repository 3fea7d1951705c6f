// Stand-in for the permission library's alert bean (com.zyq.easypermission, not served), not the real library.
package com.zyq.easypermission.bean;

/** Title and message explaining why permissions are asked for. */
public class PermissionAlertInfo {

    private final String title;
    private String message;

    public PermissionAlertInfo(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public void setAlertMessage(String message) {
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
