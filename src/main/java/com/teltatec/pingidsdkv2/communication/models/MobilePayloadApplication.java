package com.teltatec.pingidsdkv2.communication.models;

import ra.b_2;

/**
 * Holds only the application bundle id. The field is public and written directly.
 */
public class MobilePayloadApplication {

    @b_2("bundleId")
    public String applicationBundleId;

}
