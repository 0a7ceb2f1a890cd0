/*
 * Stand-in for Google Play services' SafetyNetApi (play-services-safetynet is not served here).
 * Only the attestation response type SafetyNetAttestor reads (getJwsResult).
 */
package com.google.android.gms.safetynet;

public interface SafetyNetApi {

    class AttestationResponse {

        private final String jwsResult;

        public AttestationResponse(String jwsResult) {
            this.jwsResult = jwsResult;
        }

        public String getJwsResult() {
            return jwsResult;
        }
    }
}
