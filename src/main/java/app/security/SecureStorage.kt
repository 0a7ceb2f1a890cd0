package app.security

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * Values kept in shared preferences, encrypted with an AES key held in the Android keystore.
 * Each value is stored Base64-encoded under its key's name, with its GCM IV under "<name>_iv".
 */
class SecureStorage private constructor() {

    lateinit var preferences: SharedPreferences
    private lateinit var keyAlias: String

    /** Sets the preferences the values are kept in; the key is named after the app's package. */
    fun init(preferences: SharedPreferences, context: Context) {
        this.preferences = preferences
        keyAlias = context.packageName + ".secure_storage"
    }

    fun put(value: String, key: SecureKey) {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey())
        val encrypted = cipher.doFinal(value.toByteArray(Charsets.UTF_8))
        // Committed at once: a lost passphrase cannot be recovered.
        preferences.edit()
            .putString(key.preferenceName, Base64.encodeToString(encrypted, Base64.NO_WRAP))
            .putString(key.preferenceName + IV_SUFFIX, Base64.encodeToString(cipher.iv, Base64.NO_WRAP))
            .commit()
    }

    /** The decrypted value, or null when none is stored for the key. */
    fun getString(key: SecureKey): String? {
        val encrypted = preferences.getString(key.preferenceName, null) ?: return null
        val iv = preferences.getString(key.preferenceName + IV_SUFFIX, null) ?: return null
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, secretKey(), GCMParameterSpec(128, Base64.decode(iv, Base64.NO_WRAP)))
        return String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), Charsets.UTF_8)
    }

    private fun secretKey(): SecretKey {
        val keyStore = KeyStore.getInstance(KEYSTORE).apply { load(null) }
        (keyStore.getKey(keyAlias, null) as? SecretKey)?.let { return it }
        val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE)
        generator.init(
            KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build()
        )
        return generator.generateKey()
    }

    companion object {
        private const val KEYSTORE = "AndroidKeyStore"
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
        private const val IV_SUFFIX = "_iv"

        @JvmField
        val instance = SecureStorage()
    }
}
