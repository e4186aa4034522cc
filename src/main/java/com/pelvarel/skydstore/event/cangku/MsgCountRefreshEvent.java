/*
 * Declares an empty class whose instances carry meaning only through their type.
 */
package com.pelvarel.skydstore.event.cangku;

public class MsgCountRefreshEvent {
}
