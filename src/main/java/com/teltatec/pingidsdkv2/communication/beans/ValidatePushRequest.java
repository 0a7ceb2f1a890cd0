/*
 * Request with no fields of its own that reports null for both its request type and its service
 * path, so it carries only the base claims from Request.
 */
package com.teltatec.pingidsdkv2.communication.beans;

import android.content.Context;

public class ValidatePushRequest extends Request{
    public ValidatePushRequest(Context context) {
        super(context);
    }

    @Override
    public String getRequestType() {
        return null;
    }

    @Override
    public String getServicePostfix() {
        return null;
    }
}
