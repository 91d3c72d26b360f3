/*
 * Entry points PermissionHelper implements: start a check, then receive the prompt outcome.
 */
package com.cyteren.employ.ui.login.permission;

public interface PermissionListener {
    void checkPermissions();

    void onRequestPermissionsResult(String[] permissions, int[] grantResults);
}
