/*
 * Body for starting a pairing with an activation code, posted to "/pairings". The constructor runs
 * the base Request setup first, then builds the device and installed-application models. It copies
 * the stored push token and marketing name from SecurePreferences into them, and finally fills
 * metadata about the OS, device model, app and permissions. The finished object is serialized
 * through the inherited toJsonString.
 */
package com.teltatec.pingidsdkv2.communication.beans;

import android.content.Context;

import com.teltatec.pingidsdkv2.SecurePreferences;
import com.teltatec.pingidsdkv2.communication.models.AppData;
import com.teltatec.pingidsdkv2.communication.models.InstalledApplicationModel;
import com.teltatec.pingidsdkv2.communication.models.MetaData;
import com.teltatec.pingidsdkv2.communication.models.MobileDeviceData;
import com.teltatec.pingidsdkv2.communication.models.MobileModelData;
import com.teltatec.pingidsdkv2.communication.models.OsData;
import com.teltatec.pingidsdkv2.communication.models.PermissionsModel;

import com.google.gson.annotations.SerializedName;

public class PairingRequest extends Request {

    private static final String PAIRING_REQUEST_URL_POSTFIX = "/pairings";

    @SerializedName("metadata")
    private MetaData metaData;

    @SerializedName("mobileDevice")
    private MobileDeviceData mobileDeviceData;

    @SerializedName("installedApplication")
    private InstalledApplicationModel installedApplicationModel;

    /**
     * Sent to the server under the key pairingKey, not under the field's own name.
     */
    @SerializedName("pairingKey")
    private String activationCode;

    public PairingRequest(Context context, String activationCode) {
        super(context);
        this.mobileDeviceData = new MobileDeviceData();
        this.installedApplicationModel = new InstalledApplicationModel();
        this.activationCode = activationCode;
        // The token is read once at construction, so a token stored after this object is built is
        // not picked up.
        this.installedApplicationModel.setInstalledApplicationPushToken(SecurePreferences.getInstance().getFcmRegistrationToken(context));
        // Comes from the encrypted store entry mobile_device_market_name and is null in the body
        // if nothing was stored there.
        this.mobileDeviceData.setMarketingName(SecurePreferences.getInstance().getEncryptedValue(context, "mobile_device_market_name"));
        fillMetaData(context);
    }

    /**
     * Assigns a fresh MetaData on each call; the context is needed only for the app and
     * permissions parts.
     */
    private void fillMetaData(Context context){
        metaData = new MetaData();
        metaData.setOs(new OsData());
        metaData.setModel(new MobileModelData());
        metaData.setApp(new AppData(context));
        metaData.setPermissionsModel(new PermissionsModel(context));
    }

    public String getActivationCode() {
        return activationCode;
    }

    public InstalledApplicationModel getInstalledApplicationModel() {
        return installedApplicationModel;
    }

    public MetaData getMetaData() {
        return metaData;
    }

    public MobileDeviceData getMobileDeviceData() {
        return mobileDeviceData;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    /**
     * Replacing the device data drops the marketing name set in the constructor, unless the new
     * object carries its own.
     */
    public void setMobileDeviceData(MobileDeviceData mobileDeviceData) {
        this.mobileDeviceData = mobileDeviceData;
    }

    @Override
    public String getServicePostfix() {
        return PAIRING_REQUEST_URL_POSTFIX;
    }

    @Override
    public String getRequestType() {
        return "pairing";
    }

}
