package com.pelvarel.skydstore.server;

/** stubs/server: the drawer, customers, buyers and registration (erp). */
public class CustomerActions {

    static void seed(StubServer s) {
    }

    static void register(final StubServer s) {
    }
}
