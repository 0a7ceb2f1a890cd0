/*
 * Header claims for uploading logs, serialized through PingOneHeader.toJsonString. The constructor
 * sets the id, issue time and a two-minute expiry. The caller fills the device, fingerprint,
 * issuer, hash and support id with the setters before serializing.
 */
package com.teltatec.pingidsdkv2.communication.beans;

import java.util.UUID;

import com.google.gson.annotations.SerializedName;

public class SendLogsRequestHeader extends PingOneHeader{

    @SerializedName("dvc")
    private String dvc;

    @SerializedName("fnp")
    private String fnp;

    @SerializedName("iss")
    private String iss;

    @SerializedName("sha256")
    private String sha256;

    @SerializedName("supportId")
    private String supportId;

    @SerializedName("jti")
    private final String jti;

    @SerializedName("exp")
    private final long exp;

    @SerializedName("iat")
    private final long iat;

    public SendLogsRequestHeader(){
        this.jti = UUID.randomUUID().toString();
        // The clock is read separately for exp and iat, so exp minus iat is 120000 ms or slightly
        // more.
        this.exp = System.currentTimeMillis() + 120000;
        this.iat = System.currentTimeMillis();
    }

    public void setDvc(String dvc) {
        this.dvc = dvc;
    }

    public void setFnp(String fnp) {
        this.fnp = fnp;
    }

    public void setIss(String iss) {
        this.iss = iss;
    }

    public void setSha256(String sha256) {
        this.sha256 = sha256;
    }

    public void setSupportId(String supportId) {
        this.supportId = supportId;
    }

}
