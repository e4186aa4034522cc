package com.pelvarel.skydstore.online.exception;

/**
 * Exception of network connection
 */
public class NetWorkConnectionException extends Exception{
}
