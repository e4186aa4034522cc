package com.pelvarel.skydstore.server;

/** stubs/server: the e-shop's shop, goods and clients (exh). */
public class ExhShopActions {

    static void seed(StubServer s) {
    }

    static void register(final StubServer s) {
    }
}
