/*
 * Supplies the database passphrase as bytes: the helper's stored one if it exists, otherwise a new
 * random UUID string that is first saved to secure storage.
 */
package app.ui2

import app.security.SecureKey
import app.security.SecureStorage
import database.DatabaseHelper
import java.util.UUID

class PassphraseProvider(private val helper: DatabaseHelper) : () -> ByteArray {

    override fun invoke(): ByteArray {
        return helper.getPassphrase() ?: run {
            val passphrase = UUID.randomUUID().toString()
            SecureStorage.instance.put(passphrase, SecureKey.DATABASE_PASSPHRASE)
            passphrase.toByteArray(Charsets.UTF_8)
        }
    }
}
