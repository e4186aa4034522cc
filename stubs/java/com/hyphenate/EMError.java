// Stand-in for the Hyphenate (Easemob) chat service: the error codes EMClient answers with.
package com.hyphenate;

public class EMError {

    public static final int USER_AUTHENTICATION_FAILED = 202;
    public static final int USER_ALREADY_EXIST = 203;
    public static final int USER_NOT_FOUND = 204;
}
