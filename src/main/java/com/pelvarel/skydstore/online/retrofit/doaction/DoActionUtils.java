/*
 * An empty public class with no fields or methods, so nothing here runs.
 */
package com.pelvarel.skydstore.online.retrofit.doaction;

public class DoActionUtils {

}
