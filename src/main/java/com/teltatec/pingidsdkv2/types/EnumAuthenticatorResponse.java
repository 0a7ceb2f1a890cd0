package com.teltatec.pingidsdkv2.types;

/**
 * The authenticator types and statuses a pairing response names.
 */
public class EnumAuthenticatorResponse {

    public enum AuthenticatorType {
        one_time_passcode,
        push,
        unknown
    }

    public enum AuthenticatorStatus {
        completed,
        pending,
        failed,
        unknown
    }
}
