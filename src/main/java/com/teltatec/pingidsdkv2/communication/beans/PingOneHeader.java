/*
 * Base for header objects that write their own and subclass fields to JSON with a new Gson
 * instance.
 */
package com.teltatec.pingidsdkv2.communication.beans;

import com.google.gson.Gson;

public abstract class PingOneHeader {
    public String toJsonString()
    {
        return new Gson().toJson(this);
    }
}
