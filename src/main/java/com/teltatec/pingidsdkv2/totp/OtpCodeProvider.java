/*
 * Produces the current TOTP code window from a secret kept encrypted in SecurePreferences. getCode
 * decrypts the stored Base64 text with an RSA private key from KeyStoreHelper. It then puts the
 * plaintext into a built otpauth TOTP URI as the secret, with the configured period, and hands
 * parsing and code computation to OtpAuthUri. Each stage maps its failures to its own exception
 * type.
 */
package com.teltatec.pingidsdkv2.totp;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import com.teltatec.pingidsdkv2.SecurePreferences;
import com.teltatec.pingidsdkv2.safetynet.SafetyNetUtils;

import app.keystore.KeyStoreHelper;

import java.security.PrivateKey;

import javax.crypto.Cipher;

public class OtpCodeProvider {
	public static OtpCodeProvider instance;

	public static class KeyMissingException extends Exception {
	}

	public static class KeyDecryptionException extends Exception {
	}

	public static class OtpGenerationException extends Exception {
	}

	public static OtpCodeProvider getInstance() {
		if (instance == null) {
			instance = new OtpCodeProvider();
		}
		return instance;
	}

	public CodeWindow getCode(Context context) throws KeyMissingException, KeyDecryptionException, OtpGenerationException  {
		String encrypted = SecurePreferences.getInstance().getTotpSecret(context);
		// A missing or non-positive "window_size" falls back to 30 seconds.
		int windowSize = context.getSharedPreferences("", Context.MODE_PRIVATE).getInt("window_size", -1);
		if (windowSize <= 0) {
			windowSize = 30;
		}

		if (SafetyNetUtils.isBlank(encrypted)) {
			throw new KeyMissingException();
		}

		String unprotectedOTP = null;
		try {
			byte[] encryptedBytes = Base64.decode(encrypted, Base64.NO_WRAP);

			PrivateKey privateKey = KeyStoreHelper.getPrivateKey2();

			Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
			cipher.init(Cipher.DECRYPT_MODE, privateKey );
			// The decrypted bytes must be the Base32 secret text itself, since they go unchanged
			// into the URI's secret parameter.
			unprotectedOTP = new String(cipher.doFinal(encryptedBytes));
		} catch (Exception e) {
			throw new KeyDecryptionException();
		}

		try {
			String period = String.valueOf(windowSize);
			if (SafetyNetUtils.isBlank(unprotectedOTP)) {
				throw new OtpAuthUri.InvalidUriException();
			}

			Uri.Builder uriBuilder = new Uri.Builder();
			// The "/foo" label only satisfies OtpAuthUri's non-empty-label check; it has no colon,
			// so labelIssuer is empty and codes take the decimal path.
			uriBuilder.scheme("otpauth").authority("totp").path("/foo")
					.appendQueryParameter("secret", unprotectedOTP)
					.appendQueryParameter("period", period);

			Uri uri = uriBuilder.build();

			OtpAuthUri totpURI = new OtpAuthUri(uri);
			return totpURI.currentWindow();
		} catch (Exception e) {
			throw new OtpGenerationException();
		}
	}
}
