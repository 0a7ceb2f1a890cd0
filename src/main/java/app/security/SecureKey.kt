package app.security

/**
 * The values kept in [SecureStorage]; each is stored under its preference name, with its IV under
 * the same name plus "_iv".
 */
enum class SecureKey(val preferenceName: String) {
    DATABASE_PASSPHRASE("passphrase"),
    REFRESH_TOKEN("refresh_token"),
    BUDGETING_ENCRYPTION_KEY("budgeting_encryption_key"),
    AUTHENTICATION_SETTINGS("authentication_settings")
}
