package com.teltatec.pingidsdkv2.communication.models;

import ra.b_2;

/**
 * The nested application object is created eagerly, so it is not null after construction.
 */
public class MobilePayloadMetaData {

    @b_2("application")
    public MobilePayloadApplication mobilePayloadApplication = new MobilePayloadApplication();

}
