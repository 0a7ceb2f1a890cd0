/*
 * Builds a complete device metadata snapshot from a Context and serializes it with Gson under a
 * top-level "metadata" key. The constructor creates MetaData and then attaches the OS, app, model
 * and permission parts. Each toJsonString call therefore reports the state captured at
 * construction, not the current state.
 */
package com.teltatec.pingidsdkv2.communication.models;

import android.content.Context;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class MetaDataObject {

    @SerializedName("metadata")
    private MetaData metaData;

    public MetaData getMetaData() {
        return metaData;
    }

    // C'tor
    public MetaDataObject(Context context) {
        metaData = new MetaData();
        //region os
        OsData osData = new OsData();
        metaData.setOs(osData);
        //endregion

        //region app
        AppData appData = new AppData(context);
        metaData.setApp(appData);
        //endregion

        //region model
        MobileModelData mobileModelData = new MobileModelData();
        metaData.setModel(mobileModelData);
        //endregion

        //region permissions
        PermissionsModel permissionsModel = new PermissionsModel(context);
        metaData.setPermissionsModel(permissionsModel);
        //endregion

    }


    /**
     * Serializes this object to a JSON string
     */
    public String toJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}
