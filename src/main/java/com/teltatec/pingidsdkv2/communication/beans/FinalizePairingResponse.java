/*
 * Reply to finalizing a pairing, carrying a status string and the list of authenticators. The
 * fields are public and also exposed by getters, and each is null when the reply lacks it.
 */
package com.teltatec.pingidsdkv2.communication.beans;

import com.teltatec.pingidsdkv2.communication.models.AuthenticatorModel;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class FinalizePairingResponse{

    @SerializedName("authenticators")
    public ArrayList<AuthenticatorModel> authenticators;

    @SerializedName("status")
    public String status;

    public ArrayList<AuthenticatorModel> getAuthenticators() {
        return authenticators;
    }

    public String getStatus() {
        return status;
    }
}
