/*
 * Notified by PermissionHelper when its permission check succeeds.
 */
package com.cyteren.employ.ui.login.permission;

public interface PermissionCallback {
    void onPermissionsGranted();
}
