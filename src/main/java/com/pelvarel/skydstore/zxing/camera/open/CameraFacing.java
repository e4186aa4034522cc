package com.pelvarel.skydstore.zxing.camera.open;

/**
 * The set of cameras on a device that can be opened by Camera.open(int).
 */
public enum CameraFacing {

    /**
     * Declaration order sets ordinal(), so keep BACK first and FRONT second.
     */
    BACK,  // must be value 0
    FRONT  // must be value 1

}
