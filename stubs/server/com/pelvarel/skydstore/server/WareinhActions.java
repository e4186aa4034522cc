package com.pelvarel.skydstore.server;

/** stubs/server: purchase stock-in and receipt printing (erp). */
public class WareinhActions {

    static void seed(StubServer s) {
    }

    static void register(final StubServer s) {
    }
}
