/*
 * Encrypts strings with the key returned by KeyStoreHelper and stores each cipher text as Base64.
 * With a SecretKey the cipher is AES/GCM. With an RSA PrivateKey the AES key is the SHA-256 digest
 * of the modulus and the cipher is AES/CBC. A value therefore decrypts only if reading returns the
 * same kind of key that writing used. Some getters read plain preferences directly, with no
 * decryption.
 */
package com.teltatec.pingidsdkv2;

import android.content.Context;
import android.util.Base64;

import crypto.EncryptionResult;
import app.keystore.KeyStoreHelper;
import logging.AppLogger;
import logging.AppLoggerFactory;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.interfaces.RSAKey;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stores encrypted values and their IVs in the app's shared preferences.
 */
public class SecurePreferences {

    public static final AppLogger LOG = AppLoggerFactory.getLogger(SecurePreferences.class);

    /**
     * Created eagerly. getInstance builds a new one only if this public field has been set to
     * null.
     */
    public static SecurePreferences instance = new SecurePreferences();

    public static SecurePreferences getInstance() {
        if(instance == null) {
            instance = new SecurePreferences();
        }
        return instance;
    }

    /**
     * Returns null when nothing is stored under key. It also returns null when decryption throws
     * one of the caught exceptions, which are only printed.
     */
    public final String getEncryptedValue(Context context, String key) {
        String encryptedBase64Credentials = context.getSharedPreferences("", Context.MODE_PRIVATE)
                .getString(key, null);

        if (encryptedBase64Credentials == null) {
            return null;
        }

        String saltConstant = "";

        String ivKey = ivKeyOf(key, saltConstant);

        String ivHex = context.getSharedPreferences("", Context.MODE_PRIVATE)
                .getString(ivKey, null);

        // The IV is Base64-decoded, matching the encoding putEncryptedValue uses when it stores
        // it.
        byte[] iv = android.util.Base64.decode(ivHex, android.util.Base64.NO_WRAP);

        Key selectedKey = KeyStoreHelper.getKey();

        String decryptedText = null;
        Cipher c = null;

        try {
            if (selectedKey instanceof SecretKey) {
                c = Cipher.getInstance("AES/GCM/NoPadding");
                // GCM with a 128-bit tag. A wrong IV or altered cipher text fails the tag check
                // with AEADBadTagException, a BadPaddingException, so the method returns null.
                c.init(Cipher.DECRYPT_MODE, selectedKey, new GCMParameterSpec(128, iv));
            } else if (selectedKey instanceof PrivateKey) {
                c = Cipher.getInstance("AES/CBC/PKCS7Padding");
                byte[] modulusBytes = ((RSAKey) selectedKey).getModulus().toByteArray();
                // BigInteger.toByteArray adds a leading zero sign byte when the top bit is set, so
                // a 2048-bit modulus gives 257 bytes. Dropping that byte hashes the 256 magnitude
                // bytes, the same input putEncryptedValue hashes.
                if (modulusBytes[0] == 0) {
                    byte[] tmp = new byte[modulusBytes.length - 1];
                    System.arraycopy(modulusBytes, 1, tmp, 0, tmp.length);
                    modulusBytes = tmp;
                }
                // The AES key is the SHA-256 digest of the RSA modulus
                MessageDigest sha256 = MessageDigest.getInstance("SHA-256", "AndroidOpenSSL");
                byte[] aesKey = sha256.digest(modulusBytes);
                // A SHA-256 digest is exactly 32 bytes, so the whole digest becomes an AES-256
                // key.
                SecretKeySpec aesKeySpec = new SecretKeySpec(aesKey, 0, 32, "AES");
                IvParameterSpec ivParams = new IvParameterSpec(iv);
                c.init(Cipher.DECRYPT_MODE, aesKeySpec, ivParams);
                Arrays.fill(aesKey, (byte) 0);
            }
            byte[] cipherText = Base64.decode(encryptedBase64Credentials, Base64.NO_WRAP);
            byte[] decryptedBytes = c.doFinal(cipherText);
            // This uses the platform default charset while putEncryptedValue encodes with UTF-8.
            // On Android the default is UTF-8, so the two agree.
            decryptedText = new String(decryptedBytes);

        } catch (NoSuchPaddingException | NoSuchAlgorithmException
                | InvalidAlgorithmParameterException | InvalidKeyException |
                BadPaddingException | IllegalBlockSizeException | NoSuchProviderException e) {
            e.printStackTrace();
        }

        return decryptedText;
    }

    /**
     * Writes the cipher text and then its IV with two separate apply calls. A null value removes
     * the entry for key but leaves any IV stored under the IV name.
     */
    public final void putEncryptedValue(Context context, String key, String value) {
        EncryptionResult<String> encryptionResult = null;

        if (value == null) {
            context.getSharedPreferences("", Context.MODE_PRIVATE).edit()
                    .putString(key, null)
                    .apply();
            return;
        }

        try {
            Key selectedKey = KeyStoreHelper.getKey();

            Cipher c;
            SecretKey encryptionKey;
            // Same derivation as in getEncryptedValue, so the two must stay in step or stored
            // values stop decrypting. Here the modulus copy is zeroed as well as the digest.
            if (selectedKey instanceof PrivateKey) {
                c = Cipher.getInstance("AES/CBC/PKCS7Padding");
                byte[] modulusBytes = ((RSAKey) selectedKey).getModulus().toByteArray();
                if (modulusBytes[0] == 0) {
                    byte[] tmp = new byte[modulusBytes.length - 1];
                    System.arraycopy(modulusBytes, 1, tmp, 0, tmp.length);
                    modulusBytes = tmp;
                }
                // The AES key is the SHA-256 digest of the RSA modulus
                MessageDigest sha256 = MessageDigest.getInstance("SHA-256", "AndroidOpenSSL");
                byte[] aesKey = sha256.digest(modulusBytes);
                SecretKeySpec aesKeySpec = new SecretKeySpec(aesKey, 0, 32, "AES");
                encryptionKey = aesKeySpec;
                Arrays.fill(modulusBytes, (byte) 0);
                Arrays.fill(aesKey, (byte) 0);
            } else {
                c = Cipher.getInstance("AES/GCM/NoPadding");
                encryptionKey = (SecretKey) selectedKey;
            }
            // No IV is supplied, so the cipher generates a fresh random one for each write. It is
            // read back with getIV and stored so decryption can rebuild the parameters.
            c.init(Cipher.ENCRYPT_MODE, encryptionKey);

            byte[] encryption = c.doFinal(value.getBytes(StandardCharsets.UTF_8));
            encryptionResult = new EncryptionResult<>(Base64.encodeToString(encryption, Base64.NO_WRAP), c.getIV());
        } catch (NoSuchAlgorithmException | NoSuchPaddingException |
                NoSuchProviderException | InvalidKeyException |
                BadPaddingException | IllegalBlockSizeException e) {
            e.printStackTrace();
        }

        // If encryption threw, nothing is written and any earlier cipher text and IV stay stored.
        // Only an error is logged.
        if (encryptionResult != null) {
            String encodedPin = encryptionResult.cipherText;
            context.getSharedPreferences("", Context.MODE_PRIVATE).edit()
                    .putString(key, encodedPin)
                    .apply();

            String saltConstant = "";

            String ivKey = ivKeyOf(key, saltConstant);

            String ivHex = android.util.Base64.encodeToString(encryptionResult.iv, android.util.Base64.NO_WRAP);

            context.getSharedPreferences("", Context.MODE_PRIVATE).edit()
                    .putString(ivKey, ivHex)
                    .apply();
        } else {
            LOG.error("Couldn't get encryption result, the value of " + key + " is not stored");
        }
    }

    /**
     * The IV is kept under its own name, apart from the cipher text it belongs to.
     */
    private static String ivKeyOf(String key, String saltConstant) {
        // Reads and writes must pass the same salt, otherwise the IV for a value cannot be found.
        return key + saltConstant + "_iv";
    }

    public String getFcmRegistrationToken(Context context) {
        String fcmRegistrationToken = getEncryptedValue(context, "fcm_registration_token");
        // An empty stored token is treated the same as no token.
        if (fcmRegistrationToken == null || fcmRegistrationToken.isEmpty()) {
            return null;
        }
        return fcmRegistrationToken;
    }

    /**
     * The logging key and its IV are read as plain strings, with no decryption.
     */
    public String getLoggingEncryptionKeyIv(Context context) {
        return context.getSharedPreferences("", Context.MODE_PRIVATE).getString("logging_encryption_key_iv", null);
    }

    public String getLoggingEncryptionKey(Context context) {
        return context.getSharedPreferences("", Context.MODE_PRIVATE).getString("logging_encryption_key", null);
    }

    /**
     * Whether the user allows push notifications; allowed until turned off.
     */
    public boolean getAllowPushNotifications(Context context) {
        return context.getSharedPreferences("", Context.MODE_PRIVATE).getBoolean("allow_push_notifications", true);
    }

    public String getSnak(Context context) {
        return getEncryptedValue(context, "snak");
    }

    /**
     * Read as a plain preference, not through getEncryptedValue, unlike the FCM token and snak.
     */
    public String getTotpSecret(Context context) {
        return context.getSharedPreferences("", Context.MODE_PRIVATE).getString("totp_secret", null);
    }
}
