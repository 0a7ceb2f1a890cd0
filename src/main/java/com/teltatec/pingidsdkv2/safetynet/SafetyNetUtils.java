/*
 * Static helpers whose only stored state is the device fingerprint, which is read once from the
 * system and then kept in encrypted preferences. getDeviceFingerprint feeds the attestation nonce,
 * while the other helpers parse strings and hash the app's signing certificates for JSON output.
 */
package com.teltatec.pingidsdkv2.safetynet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.provider.Settings;
import android.util.Base64;

import com.google.gson.Gson;
import com.teltatec.pingidsdkv2.SecurePreferences;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.internal.bind.JsonTreeWriter;

public class SafetyNetUtils {

    public static boolean isBlank(String s) {
        // True for null, for the empty string, or for a string of only whitespace.
        return s == null || s.trim().isEmpty();
    }

    /**
     * Reads the first two characters as an integer and returns 2, 3 or 4 as they are, else 1. For
     * example, "03eu" gives 3 and "07" gives 1, while null, "3", "ab" and " 2" also give 1.
     */
    public static int parseCenterCode(String dataCenters) {
        if (dataCenters == null || dataCenters.isEmpty() || dataCenters.length() < 2) return 1;
        int code;
        try {
            code = Integer.parseInt(dataCenters.substring(0, 2));
        } catch (NumberFormatException e) {
            return 1;
        }
        switch (code) {
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            default: return 1;
        }
    }

    /**
     * Hashes each signing certificate's DER encoding with SHA-256 and Base64-encodes it without
     * line breaks. A package or certificate error is ignored and keeps the hashes gathered so far,
     * possibly none. The list then becomes a Gson JsonArray through a JsonTreeWriter.
     */
    public static JsonArray getSignatureHashes(Context context) {

        List<String> sigHashes = new ArrayList<>();
        try {
            String packageName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;

            for (Signature signature : signatures) {
                byte[] signatureBytes = signature.toByteArray();
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X509");
                X509Certificate x509Certificate = (X509Certificate) certificateFactory.generateCertificate(new ByteArrayInputStream(signatureBytes));
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                sigHashes.add(Base64.encodeToString(messageDigest.digest(x509Certificate.getEncoded()), Base64.NO_WRAP));
            }
        } catch (PackageManager.NameNotFoundException | CertificateException e) {
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        Class type = sigHashes.getClass();
        JsonTreeWriter treeWriter = new JsonTreeWriter();
        gson.toJson(sigHashes, type, treeWriter);
        return treeWriter.get().getAsJsonArray();

    }

    @SuppressLint("HardwareIds")
    public static String getDeviceFingerprint(Context context) {
        SecurePreferences preferences = SecurePreferences.getInstance();
        String deviceFingerprint = preferences.getEncryptedValue(context, "mobile_device_fp");

        if (deviceFingerprint == null) {
            deviceFingerprint = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            preferences.putEncryptedValue(context, "mobile_device_fp", deviceFingerprint);
        }

        return deviceFingerprint;
    }
}
