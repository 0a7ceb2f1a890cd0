package com.teltatec.pingidsdkv2.types;

import com.teltatec.pingidsdkv2.communication.models.AuthenticatorModel;

import java.util.List;

/**
 * The outcome of a finished pairing: the authenticators the server set up for this device.
 */
public class PairingInfo {

    private final List<AuthenticatorModel> authenticators;

    public PairingInfo(List<AuthenticatorModel> authenticators) {
        this.authenticators = authenticators;
    }

    public List<AuthenticatorModel> getAuthenticators() {
        return authenticators;
    }
}
