package com.pelvarel.skydstore.server;

/** stubs/server: the online store's shop, settings, matches and wares (online). */
public class OnlineShopActions {

    static void seed(StubServer s) {
    }

    static void register(final StubServer s) {
    }
}
