// Stand-in for Huawei Mobile Services' HmsInstanceId (com.huawei.hms:push), which is served only
// from Huawei's own repository. No HMS is present here, so no token can be had.
package com.huawei.hms.aaid;

import android.content.Context;

public class HmsInstanceId {
    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws Exception {
        throw new Exception("Huawei Mobile Services are not available");
    }
}
