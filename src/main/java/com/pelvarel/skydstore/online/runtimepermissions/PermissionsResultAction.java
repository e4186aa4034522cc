package com.pelvarel.skydstore.online.runtimepermissions;

/**
 * What to do once the asked permissions are granted, or when one is denied.
 */
public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
