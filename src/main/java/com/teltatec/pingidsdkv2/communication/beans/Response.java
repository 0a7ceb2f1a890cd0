package com.teltatec.pingidsdkv2.communication.beans;

/**
 * Base of the beans the server answers with.
 */
public class Response {
}
