// Stand-in for Huawei AppGallery Connect's AGConnectServicesConfig (com.huawei.agconnect:core),
// which is served only from Huawei's own repository. No agconnect-services.json is bundled, so
// every value is missing.
package com.huawei.agconnect.config;

import android.content.Context;

public class AGConnectServicesConfig {
    private AGConnectServicesConfig() {
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    public String getString(String path) {
        return null;
    }
}
