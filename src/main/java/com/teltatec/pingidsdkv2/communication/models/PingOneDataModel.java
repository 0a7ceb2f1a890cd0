/*
 * Holds the string keys used to map PingOne JSON, push payloads, JOSE token headers and bodies,
 * and the log-upload header onto Java fields, plus two small enums. The keys are compile-time
 * constants in nested classes grouped by the JSON object they belong to. Model classes such as the
 * device, enrollment, push and error models reference them in @SerializedName annotations instead
 * of repeating literals. Gson matches names exactly, so changing a value here changes both what is
 * read from and what is written to JSON for every field that uses it.
 */
package com.teltatec.pingidsdkv2.communication.models;

/**
 * Outer holder with no fields or methods of its own; it serves only as a namespace for JSON and
 * the two enums.
 */
public class PingOneDataModel {

    /**
     * Keys shared by several objects; the nested classes below hold keys for one object each.
     * Texts such as "id", "type" and "status" recur across groups, which works because Gson looks
     * each key up only inside the object bound to the class that declares the field.
     */
    public static class JSON {
        public static final String MESSAGE = "message";

        public static final String ID = "id";

        public static final String USER_ACTION = "action";

        /**
         * ERROR_TYPE_KEY is the plain "type" text, the same string as POSTURE.TYPE,
         * PUSH_DATA.PUSH_DATA_TYPE and FINALIZE_PAIR_RESPONSE.TYPE.
         */
        public static final String ERROR_TYPE_KEY = "type";
        public static final String ERROR_TARGET_BUNDLE_ID = "bundleId";

        /**
         * Same text as ACTIVATION_TOKEN_KEY and ENROLLMENT.PAIRING_KEY, so all three constants
         * name the one JSON field "pairingKey".
         */
        public static final String ERROR_TARGET_PAIRING_KEY = "pairingKey";

        public static final String ERROR_INTERNAL_ERROR_KEY = "InternalError";

        public static final String ERROR_CODE_INTERNAL_KEY = "InternalErrorCode";

        public static final String INNER_ERROR = "innerError";

        public static final String SERVER_PUBLIC_KEY = "serverPublicKey";

        public static final String ACTUAL = "actual";

        public static final String EXPECTED = "expected";

        public static final String ERROR_INNER_ACK_TIMEOUT = "push_confirmation_timed_out";

        public static final String POSTURE_MODEL_NAME = "devicePosture";

        public static final String SEND_LOGS_HEADER_NAME = "Ping-Mobile-Logs";

        public static final String ACTIVE_DEVICES_CLASS_NAME = "devices";

        public static final String INSTALLED_APPLICATION_CLASS_NAME = "installedApplication";

        public static final String FCM_REGISTRATION_TOKEN_KEY = "pushToken";

        public static final String ACTIVATION_TOKEN_KEY = "pairingKey";

        public static final String DETAILS = "details";

        public static final String CODE = "code";

        public static final String METADATA_CLASS = "metadata";

        public final static String AUTH_METHOD = "method";

        public static final String JOSE_BODY_KEY = "body";

        public final static String TARGET = "target";


        /**
         * Same "status" text as DEVICE.DEVICE_STATUS, LOGS.STATUS and ENROLLMENT.STATUS.
         */
        public final static String RESPONSE_STATUS = "status";

        public static final String SHOULD_RESET_SAFETY_NET_CACHE = "shouldInvalidatePosture";

        public static final String ACTIVE_DEVICES_PUBLIC_DATA = "public";

        /**
         * Keys of the one-time-passcode object: the passcode value, its secret and the window step
         * size.
         */
        public static final class OTP_MODEL {
            public static final String TOTP = "totp";
            public static final String SECRET = "secret";
            public static final String WINDOW_STEP_SIZE = "windowStepSize";
        }

        /**
         * Literal status values rather than key names; as Java strings they match only the exact
         * upper-case text, so "failed" is not equal to FAILED.
         */
        public static final class FINALIZE_PAIR_VALUES {
            public static final String FAILED = "FAILED";
            public static final String COMPLETED = "COMPLETED";
        }

        /**
         * Mixes key names (TYPE, STATUS, ERROR_CODE, ERROR_MESSAGE, AUTHENTICATORS) with
         * mixed-case literal values (UNKNOWN, PUSH, ONE_TIME_PASSCODE) of the finalize-pairing
         * reply.
         */
        public static final class FINALIZE_PAIR_RESPONSE {
            public static final String UNKNOWN = "Unknown";
            public static final String TYPE = "type";
            public static final String PUSH = "Push";
            public static final String ONE_TIME_PASSCODE = "OneTimePasscode";
            public static final String STATUS = "status";
            public static final String ERROR_CODE = "errorCode";
            public static final String ERROR_MESSAGE = "errorMessage";
            public static final String AUTHENTICATORS = "authenticators";
        }

        /**
         * COMPLETED has the same text as FINALIZE_PAIR_VALUES.COMPLETED, so either constant gives
         * the same result in a string comparison.
         */
        public static final class PAIRING_STATUS {
            public static final String COMPLETED = "COMPLETED";
            public static final String PENDING_ACK = "PENDING_ACK";
        }

        /**
         * Keys of the logs object, read into PingOneLogsModel.
         */
        public static final class LOGS {
            public static final String LEVEL = "level";
            public static final String RECEIVED_AT = "receivedAt";
            public static final String STATUS = "status";
            public static final String SUPPORT_ID = "supportId";
        }

        public static final class TIMEOUT {
            public static final String DURATION = "duration";
            public static final String STARTED_AT = "startedAt";
        }

        /**
         * Keys of the device object mapped by PingOneDeviceModel; ID is also used by
         * PingOneEnvironmentModel and PingOneUserModel for their own "id" fields.
         */
        public static final class DEVICE {
            public static final String ID = "id";
            public static final String DEVICE_STATUS = "status";
            public static final String DEVICE_ENVIRONMENT = "environment";
            public static final String DEVICE_CREATED = "createdAt";
            public static final String DEVICE_UPDATED = "updatedAt";
            public static final String DEVICE_USER = "user";
            public static final String DEVICE_APPLICATION = "application";
            public static final String DEVICE_LOGS = "logs";
        }

        /**
         * Keys inside the object stored under JOSE_BODY.ENROLLMENT, read by PingOneEnrollment.
         */
        public static final class ENROLLMENT {
            public static final String PAIRING_KEY = "pairingKey";
            public static final String STATUS = "status";
            public static final String ERROR = "error";
        }

        /**
         * Literal push type values rather than key names, all lower case; an equals check needs
         * the exact text, including the underscore in "extra_verification".
         */
        public static final class PUSH_TYPE {
            public static final String PUSH_TYPE_DRY = "dry";
            public static final String PUSH_TYPE_AUTH = "authentication";
            public static final String PUSH_TYPE_EXTRA = "extra_verification";
        }

        public static final class POSTURE {
            public static final String TIMESTAMP = "timestamp";
            public static final String TYPE = "type";
            public static final String DATA = "data";
            public static final String METADATA = "metadata";
            public static final String NONCE = "nonce";
            public static final String REASON = "reason";
            public static final String REASON_TYPE = "reason_type";
            public static final String CLOCK = "clock";

            public static final String DETECTION_DELTA = "detectionDelta";

            public static final String SAFETYNET_TIMER = "safetynetTimer";
        }

        /**
         * Keys of the push message: PUSH_DATA_KEY and PUSH_APPS_DATA_KEY are read at the outer
         * level by PingOnePushDataModel, and most of the others inside the push object by
         * PingOnePushData, PingOneLinksModel and PingOneLinkModel.
         */
        public static final class PUSH_DATA {
            public static final String PUSH_DATA_KEY = "PingOne";
            public static final String PUSH_APPS_DATA_KEY = "apps";

            public static final String PUSH_DATA_TYPE = "type";
            public static final String PUSH_DATA_CLIENT_CONTEXT = "client-context";
            /**
             * A single literal key that contains a dot; Gson does not treat it as a path, so the
             * _links object must have a field named exactly "push.check".
             */
            public static final String PUSH_DATA_LINKS_PUSH_CHECK = "push.check";
            public static final String PUSH_DATA_LINK_URL = "href";
            public static final String PUSH_DATA_LINK_TYPE = "content-type";
            public static final String PUSH_DATA_LINKS = "_links";
            public static final String AUTH_TIMEOUT_CLASS_NAME = "timeout";
            public static final String PUSH_PERMISSION_ALLOW_PUSH = "allowPushNotification";

        }

        public static final class INSTALLED_APPLICATION {
            public static final String INSTALLED_APP_ID = "id";
            public static final String INSTALLED_APP_PUSH_TOKEN = "pushToken";
        }

        /**
         * Keys of the device metadata object, with nested classes for its model, os, permissions,
         * mobile device and application sub-objects.
         */
        public static class METADATA {
            public static final String NAME = "name";
            public static final String MANUFACTURER = "manufacturer";
            public static final String MODEL_CLASS_NAME = "model";
            public static final String OS_CLASS_NAME = "os";
            public static final String MOBILE_DEVICE_CLASS_NAME = "mobileDevice";
            public static final String APP_CLASS_NAME = "application";
            public static final String IS_LOCK_ENABLED = "lockEnabled";
            public static final String API_VERSION = "apiVersion";
            public static final String DEVICE_LOCALE = "locale";
            public static final String SDK_VERSION = "sdkVersion";
            public static final String PERMISSIONS_CLASS_NAME = "permissions";
            public static final String NETWORKS_INFO = "networksInfo";
            public static final String NETWORK_TYPE = "networkType";

            public static class MODEL {
                public static final String MODEL_NAME = "name";
                public static final String MODEL_MARKETING_NAME = "marketingName";
            }

            public static class OS {
                public static final String OS_TYPE = "type";
                public static final String OS_VERSION = "version";
            }

            public static final class PERMISSIONS {
                public static final String CAMERA = "camera";
                public static final String NOTIFICATION = "notification";
                public static final String LOCATION = "location";
                public static final String BLUETOOTH = "bluetooth";
                public static final String BACKGROUND_DATA = "background";
            }

            public static final class MOBILE_DEVICE {
                public static final String PUBLIC_KEY = "publicKey";
                public static final String MOBILE_DEVICE_ID = "id";
                public static final String MOBILE_DEVICE_MARKETING_NAME = "marketingName";
            }

            public static final class APP {
                public static final String APP_NAME = "name";
                public static final String APP_VERSION = "version";
                public static final String APP_BUNDLE_ID = "bundleId";
            }
        }

        /**
         * Attestation keys; PingOnePostureModel uses four of them: certificate digest, package
         * name, nonce and posture.
         */
        public static final class ATTESTATION {
            public static final String EVALUATION_TYPE = "evaluationType";
            public static final String POSTURE = "posture";
            public static final String ERROR = "error";
            public static final String TIMESTAMP = "timestampMs";
            public static final String NONCE = "nonce";
            public static final String APK_CERTIFICATE_DIGEST_SHA = "apkCertificateDigestSha256";
            public static final String PACKAGE_NAME = "apkPackageName";
            public static final String APK_DIGEST_SHA = "apkDigestSha256";
            public static final String CTS_PROFILE_MATCH = "ctsProfileMatch";
            public static final String BASIC_INTEGRITY = "basicIntegrity";
            public static final String ADVICE = "advice";
            public static final String POSTURE_EXPIRATION_TIME = "postureExpirationTime";
        }

        /**
         * JOSE header parameter names for token type, key id and algorithm.
         */
        public static class JOSE_HEADER {
            public static final String TYPE = "typ";

            public static final String KID = "kid";

            public static final String ALG = "alg";
        }

        /**
         * Claim names in the token body; "iss", "exp" and "jti" are registered JWT claims and the
         * others are short custom names. ENROLLMENT is also the literal key PingOneEnrollmentModel
         * reads its nested enrollment from.
         */
        public static class JOSE_BODY {
            public static final String APPLICATION_ID = "iss";

            public static final String ENROLLMENT = "p1.enrollment";

            public static final String DEVICE_ID = "dvc";

            public static final String EXPIRES_AT = "exp";

            public static final String FINGERPRINT = "fnp";

            public static final String OTP = "otp";

            public static final String JWT_ID = "jti";
        }

        /**
         * Claim names for the log-upload header token; "iss", "dvc", "exp", "fnp" and "jti" repeat
         * JOSE_BODY values, and "iat" adds the issued-at claim.
         */
        public static class SEND_LOGS_HEADER {
            public static final String APPLICATION_ID = "iss";

            public static final String DVC = "dvc";

            public static final String IAT = "iat";

            public static final String EXPIRES_AT = "exp";

            public static final String FNP = "fnp";

            public static final String SHA256 = "sha256";

            public static final String JWT_ID = "jti";

            public static final String SUPPORT_ID = "supportId";
        }

    }

    /**
     * Network kinds, each paired with a fixed text in mixed case ("Wifi", "wimax"). getName
     * returns that text, which differs from the built-in name(): NETWORK_MOBILE.getName() gives
     * "Cellular" while NETWORK_MOBILE.name() gives "NETWORK_MOBILE".
     */
    public enum NetworkType {

        NETWORK_UNKNOWN("Unknown"),
        NETWORK_MOBILE("Cellular"),
        NETWORK_WIFI("Wifi"),
        NETWORK_WIMAX("wimax"),
        NETWORK_OTHER("other");
        /**
         * Separate from the final name() of java.lang.Enum; it is private and set only by the
         * constructor, so each constant's text is fixed.
         */
        private String name;

        NetworkType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * No custom text is attached, so the constant names are the values: name() gives "APPROVE" or
     * "DENY", and Gson also writes enums by name by default.
     */
    public enum USER_ACTION {
        APPROVE,
        DENY
    }
}
