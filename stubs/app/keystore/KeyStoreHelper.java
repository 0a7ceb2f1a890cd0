/*
 * Stand-in for the PingOne SDK's keystore helper (missing from the SDK copy; the Android keystore it
 * used is not available off a device): the device's AES key and RSA key pair, generated in memory
 * once per process.
 */
package app.keystore;

import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import logging.AppLogger;
import logging.AppLoggerFactory;

public final class KeyStoreHelper {

    public static final AppLogger logger = AppLoggerFactory.getLogger(KeyStoreHelper.class);

    private static SecretKey secretKey;
    private static KeyPair keyPair;

    private KeyStoreHelper() {
    }

    /** The key values are encrypted with. */
    public static synchronized Key getKey() {
        if (secretKey == null) {
            try {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(256);
                secretKey = generator.generateKey();
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
        return secretKey;
    }

    public static PrivateKey getPrivateKey2() {
        return keyPair().getPrivate();
    }

    public static RSAPublicKey getPublicKey2() {
        return (RSAPublicKey) keyPair().getPublic();
    }

    private static synchronized KeyPair keyPair() {
        if (keyPair == null) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                keyPair = generator.generateKeyPair();
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
        return keyPair;
    }
}
