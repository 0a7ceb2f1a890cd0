/*
 * Looks up the biometric preference under the digital ID, or the username when that is null, and
 * throws if both are null. A missing pair or value yields null.
 */
package app.login

@Suppress("ObjectPropertyName")
internal object IsBiometricLoginEnabledContinuation {
    internal suspend fun LoginViewModel.isBiometricLoginEnabledContinuation(
        digitalId: String?,
        username: String?
    ): Boolean? {
        val requiredUser = digitalId ?: username ?: throw IllegalStateException("Cannot perform user DB operations without a digital ID or username")
        return preferencesRepository.fetchPair(requiredUser, "hasEnabledBiometrics")?.value?.toBoolean()
    }

}
