package com.pelvarel.skydstore.server;

/** stubs/server: the e-shop's wallet, bank cards, withdrawal and orders (exh). */
public class ExhPayActions {

    static void seed(StubServer s) {
    }

    static void register(final StubServer s) {
    }
}
