/*
 * Describes the mobile device to the server with a marketing name, device id and public key. The
 * constructor fetches an RSA public key from KeyStoreHelper and stores it as Base64 of its X.509
 * SubjectPublicKeyInfo encoding. The name and id start null and are set by callers.
 */
package com.teltatec.pingidsdkv2.communication.models;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import app.keystore.KeyStoreHelper;
import logging.AppLogger;

import com.google.gson.annotations.SerializedName;

public class MobileDeviceData {

    @SerializedName("marketingName")
    private String marketingName;

    @SerializedName("publicKey")
    private String publicKey;

    @SerializedName("id")
    private String mobileDeviceId;

    // C'tor
    public MobileDeviceData() {
        AppLogger logger = KeyStoreHelper.logger;

        String publicKeyInString = null;
        try {
            RSAPublicKey publicKey = KeyStoreHelper.getPublicKey2();

            // KeyFactory.getKeySpec converts the key into an X509EncodedKeySpec, whose getEncoded
            // gives the standard DER form of a public key.
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");

            X509EncodedKeySpec x509EncodedKeySpec = keyFactory.getKeySpec(publicKey, X509EncodedKeySpec.class);

            byte[] s = x509EncodedKeySpec.getEncoded();
            // NO_WRAP keeps the Base64 on one line, without a newline every 76 characters, so it
            // fits inside a JSON string value.
            publicKeyInString = Base64.encodeToString(s, Base64.NO_WRAP);
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // If either key exception is thrown, publicKey is set to null and Gson omits it from the
        // output.
        this.publicKey = publicKeyInString;
    }

    public String getMarketingName() {
        return marketingName;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getMobileDeviceId() {
        return mobileDeviceId;
    }

    public void setMarketingName(String marketingName) {
        this.marketingName = marketingName;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public void setMobileDeviceId(String mobileDeviceId) {
        this.mobileDeviceId = mobileDeviceId;
    }


}
