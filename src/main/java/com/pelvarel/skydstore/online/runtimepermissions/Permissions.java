/*
 * A package-private enum with three constants, GRANTED, DENIED and NOT_FOUND, visible only inside
 * this package.
 */
package com.pelvarel.skydstore.online.runtimepermissions;

enum Permissions {
    GRANTED, DENIED, NOT_FOUND
}
