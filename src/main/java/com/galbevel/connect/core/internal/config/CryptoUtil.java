/*
 * Encrypts and decrypts string values using one of two schemes. When matchesCipherMode reports a
 * match, encrypt builds a key with createKeySpec from the Base64 salt supplied by DeviceInfo. It
 * then writes the cipher's own IV followed by the ciphertext and Base64-encodes the pair with
 * NO_WRAP, and decrypt reverses exactly that layout. Otherwise encrypt builds a DESKeySpec from
 * the tracker key in the shared ConfigManager state and returns only the Base64 ciphertext. The
 * algorithm, transformation and charset names given to the crypto calls come from decode at run
 * time, and most methods rewrite the static branchState and branchSeed fields as they run.
 */
package com.galbevel.connect.core.internal.config;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ViewConfiguration;

import java.io.ByteArrayOutputStream;
import java.security.AlgorithmParameters;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import analytics.AnalyticsEvent;

import crypto.KeyMixer;

import app.config.ConfigHolder;
import app.guard.ConfigManager;
import app.guard.Guard;

import app.logging2.EventLogger;

import app.guard.CipherSettings;

import tracker.Tracker;

import app.util2.DeviceInfo;

/**
 * Crypto utilities to encrypt and decrypt strings.
 */
public final class CryptoUtil {
    // Counters driving the obfuscated control flow.
    public static int branchState;
    public static int branchSeed = 1;

    /**
     * Returns the trackingEnabled flag of the tracker held in the shared ConfigManager state.
     */
    public static boolean isAllowed() {
        branchState = (branchSeed + 3) % 128;
        Tracker tracker = ConfigManager.getInstance().getState().getTracker();
        int step = Tracker.branchSeed + 77;
        Tracker.branchState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        boolean enabled = tracker.trackingEnabled;
        branchSeed = (branchState + 37) % 128;
        return enabled;
    }

    /**
     * Picks the scheme once through matchesCipherMode; on any exception either scheme reports
     * CRYPTO_FAILURE and yields an empty string instead of throwing.
     */
    public static String encrypt(String deviceToken) {
        branchState = (branchSeed + 17) % 128;
        String encrypted = "";
        // Salt path: on success the result is the IV followed by the ciphertext, Base64-encoded
        // with NO_WRAP, which is the only layout decrypt reads.
        if (matchesCipherMode()) {
            branchSeed = (branchState + 109) % 128;
            branchState = (branchSeed + 89) % 128;
            attempt:
            {
                try {
                    String salt = DeviceInfo.getSalt();
                    // A null or empty salt skips encryption, so the caller gets deviceToken back
                    // exactly as passed in.
                    if (!TextUtils.isEmpty(salt)) {
                        SecretKeySpec secretKey = createKeySpec(salt);
                        Cipher ecipher = Cipher.getInstance(decode("",
                                "",
                                (char) (ViewConfiguration.getEdgeSlop() >> 16),
                                ViewConfiguration.getDoubleTapTimeout() >> 16, "").intern());
                        // No IV is passed to init, so the cipher chooses its own; it has to be
                        // read back from getParameters and stored with the data, or the value
                        // could not be decrypted.
                        ecipher.init(Cipher.ENCRYPT_MODE, secretKey);
                        AlgorithmParameters params = ecipher.getParameters();
                        IvParameterSpec paramSpec = params.getParameterSpec(IvParameterSpec.class);

                        byte[] iv = paramSpec.getIV();
                        char charsetMask = (char) (12573 - (android.os.Process.myTid() >> 22));
                        float maxVolume = AudioTrack.getMaxVolume();
                        byte[] raw = ecipher.doFinal(deviceToken.getBytes(decode("",
                                "", charsetMask,
                                (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 1102761855,
                                "").intern()));

                        // The IV goes first because decrypt takes the first 16 bytes as the IV.
                        // For example, a 16-byte IV and 32 bytes of ciphertext give a 48-byte blob
                        // before Base64.
                        ByteArrayOutputStream blob = new ByteArrayOutputStream();
                        blob.write(iv);
                        blob.write(raw);
                        deviceToken = Base64.encodeToString(blob.toByteArray(), Base64.NO_WRAP);
                        break attempt;
                    }
                } catch (Exception e) {
                    // The failure is logged and the returned value becomes an empty string, so
                    // callers see an empty result rather than an exception.
                    EventLogger.verifyState(AnalyticsEvent.CRYPTO_FAILURE, true);
                    deviceToken = "";
                    break attempt;
                }
                // Without a salt the value is returned unchanged.
                branchSeed = (branchState + 1) % 128;
            }
            int step = branchState + 85;
            branchSeed = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            return deviceToken;
        }
        // Path used when the cipher mode does not match: no salt or IV is involved and the output
        // is the ciphertext alone.
        try {
            // The key material is the tracker key from the shared state, converted to bytes with a
            // decoded charset name.
            DESKeySpec keySpec = new DESKeySpec(ConfigManager.getInstance().getState().getTracker().getKey()
                    .getBytes(decode("", "",
                    (char) (65152 - Color.argb(0, 0, 0, 0)), TextUtils.getTrimmedLength(""), "")
                    .intern()));
            SecretKey key = SecretKeyFactory.getInstance(decode("", "",
                    (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 6787),
                    442976154 - (ViewConfiguration.getEdgeSlop() >> 16), "").intern())
                    .generateSecret(keySpec);
            char charsetMask = (char) (Color.alpha(0) + 65152);
            float maxVolume = AudioTrack.getMaxVolume();
            byte[] bytes = deviceToken.getBytes(decode("", "", charsetMask,
                    1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), "").intern());
            Cipher ecipher = Cipher.getInstance(decode("", "",
                    (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 6787),
                    (ViewConfiguration.getJumpTapTimeout() >> 16) + 442976154, "").intern());
            ecipher.init(Cipher.ENCRYPT_MODE, key);
            // Base64.DEFAULT can insert line breaks, unlike the NO_WRAP output of the salt path;
            // decrypt reads only the salt-path layout.
            encrypted = Base64.encodeToString(ecipher.doFinal(bytes), Base64.DEFAULT);
        } catch (Exception e) {
            // On failure the method returns the initial empty string.
            EventLogger.verifyState(AnalyticsEvent.CRYPTO_FAILURE, true);
        }
        return encrypted;
    }

    /**
     * Reverses the salt path of encrypt: the input is Base64-decoded with NO_WRAP, the first 16
     * bytes become the IV and the rest is decrypted. It returns the input unchanged when no salt
     * is stored, and an empty string on any exception, for example input shorter than 16 bytes.
     */
    public static String decrypt(String encrypted) {
        branchSeed = (branchState + 71) % 128;
        String decrypted;
        try {
            String salt = DeviceInfo.getSalt();
            if (TextUtils.isEmpty(salt)) {
                return encrypted;
            }
            SecretKeySpec secretKey = createKeySpec(salt);
            byte[] temp = Base64.decode(encrypted, Base64.NO_WRAP);
            Cipher dcipher = Cipher.getInstance(decode("",
                    "",
                    (char) (ViewConfiguration.getEdgeSlop() >> 16), ViewConfiguration.getScrollDefaultDelay() >> 16,
                    "").intern());
            IvParameterSpec ivParams = new IvParameterSpec(temp, 0, 16);
            dcipher.init(Cipher.DECRYPT_MODE, secretKey, ivParams);
            // The plaintext bytes are turned into a String with the platform default charset.
            decrypted = new String(dcipher.doFinal(temp, 16, temp.length - 16));
        } catch (Exception e) {
            EventLogger.checkState(AnalyticsEvent.CRYPTO_FAILURE);
            return "";
        }
        branchState = (branchSeed + 7) % 128;
        return decrypted;
    }

    /**
     * Decodes an encoded string constant.
     */
    public static String decode(String seed, String data, char seedMask, int keyOffset, String key) {
        char[] keyChars = key.toCharArray();
        branchState = (branchSeed + 67) % 128;
        char[] dataChars = data.toCharArray();
        char[] seedChars = seed.toCharArray();
        branchState = (branchSeed + 121) % 128;
        // Working copies let KeyMixer.advance change the seed and key state without touching the
        // caller's arrays.
        char[] mixState = seedChars.clone();
        char[] keyState = keyChars.clone();
        // The first seed char is masked with seedMask and the third key char is shifted by
        // keyOffset before mixing, so the same data decodes differently for different arguments.
        mixState[0] = (char) (seedMask ^ mixState[0]);
        keyState[2] += (char) keyOffset;
        int length = dataChars.length;
        char[] result = new char[length];
        int index = 0;
        // In the branch taken when branchSeed + 53 is even, each output char is the data char XOR
        // the mixer char at (index + 3) % 4 XOR a fixed 64-bit constant, cut to 16 bits. For index
        // 0 that uses mixer slot 3, and for index 1 slot 0.
        while (index < length) {
            int step = branchSeed + 53;
            branchState = step % 128;
            if (step % 2 == 0) {
                KeyMixer.advance(mixState, keyState, index);
                long mixed = dataChars[index] ^ mixState[(index + 3) % 4] ^ 0xfb8f2ea90b9853afL;
                long zero = 0;
                result[index] = (char) (mixed ^ zero ^ zero);
                index++;
                continue;
            }
            KeyMixer.advance(mixState, keyState, index);
            long mixed = (dataChars[index] | mixState[index << 4 >>> 3]) / -319985744941132881L;
            long zero = 0;
            result[index] = (char) (mixed % zero % zero);
            index += 12;
        }
        // The result has the same length as data.
        return new String(result);
    }

    /**
     * Builds the key from the raw bytes of the NO_WRAP Base64 salt, so the key length equals the
     * decoded salt length; the algorithm name comes from decode.
     */
    public static SecretKeySpec createKeySpec(String salt) {
        byte[] salt_raw = Base64.decode(salt, Base64.NO_WRAP);
        SecretKeySpec keySpec = new SecretKeySpec(salt_raw,
                decode("", "",
                (char) (46365 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                TextUtils.indexOf("", '0') - 412250135, "").intern());
        int step = branchSeed + 59;
        branchState = step % 128;
        if (step % 2 == 0) {
            return keySpec;
        }
        int failure = 47 / 0;
        return keySpec;
    }

    /**
     * Compares the cipher mode set in the shared Guard state, ignoring case, with a name produced
     * by CipherSettings.decode; encrypt uses the result to choose its scheme.
     */
    public static boolean matchesCipherMode() {
        branchSeed = (branchState + 113) % 128;
        Guard state = ConfigManager.getInstance().getState();
        int seed = Guard.branchSeed;
        Guard.branchState = (seed + 85) % 128;
        CipherSettings settings = state.cipherSettings;
        Guard.branchState = (seed + 19) % 128;
        CipherSettings.branchState = (CipherSettings.branchSeed + 83) % 128;
        boolean matches = settings.mode.equalsIgnoreCase(CipherSettings.decode("",
                (byte) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 103),
                3 - (ViewConfiguration.getTouchSlop() >> 8)).intern());
        CipherSettings.branchSeed = (CipherSettings.branchState + 101) % 128;
        branchSeed = (branchState + 75) % 128;
        return matches;
    }
}
