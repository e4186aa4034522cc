package com.pelvarel.skydstore.server;

/** stubs/server: the online store's wares, coupons, orders, notices, groups and clients (online). */
public class OnlineFeatureActions {

    static void seed(StubServer s) {
    }

    static void register(final StubServer s) {
    }
}
