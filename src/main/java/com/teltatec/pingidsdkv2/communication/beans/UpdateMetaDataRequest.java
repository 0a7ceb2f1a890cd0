/*
 * Sends refreshed device metadata to "/metadata". After the base Request setup, the constructor
 * builds a MetaData with OS, device model, app and permissions parts, the same set PairingRequest
 * sends during pairing.
 */
package com.teltatec.pingidsdkv2.communication.beans;

import android.content.Context;

import com.teltatec.pingidsdkv2.communication.models.AppData;
import com.teltatec.pingidsdkv2.communication.models.MetaData;
import com.teltatec.pingidsdkv2.communication.models.MobileModelData;
import com.teltatec.pingidsdkv2.communication.models.OsData;
import com.teltatec.pingidsdkv2.communication.models.PermissionsModel;

import com.google.gson.annotations.SerializedName;

public class UpdateMetaDataRequest extends Request {

    @SerializedName("metadata")
    private MetaData metaData;

    public UpdateMetaDataRequest(Context context) {
        super(context);
        fillMetaData(context);
    }

    /**
     * Each part is created fresh here, so the values describe the device at the moment this
     * request is built; the context is needed for the app and permissions parts.
     */
    private void fillMetaData(Context context){
        metaData = new MetaData();
        metaData.setOs(new OsData());
        metaData.setModel(new MobileModelData());
        metaData.setApp(new AppData(context));
        metaData.setPermissionsModel(new PermissionsModel(context));
    }

    public MetaData getMetaData() {
        return metaData;
    }

    @Override
    public String getServicePostfix() {
        return "/metadata";
    }
    @Override
    public String getRequestType() {
        return "update_metadata";
    }

}
