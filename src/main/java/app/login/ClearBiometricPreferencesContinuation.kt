/*
 * Clears the biometric flag for a user by writing its preference with a null value. If no user row
 * matches, nothing is written.
 */
package app.login

import entity.UserPreferenceEntity

@Suppress("ObjectPropertyName")
internal object ClearBiometricPreferencesContinuation {
    internal suspend fun LoginViewModel.clearBiometricPreferencesContinuation(digitalId: String?) {
        val user = userRepository.fetchDetail(requireDigitalIdOrUsername(digitalId)) ?: return
        preferencesRepository.insert(
            UserPreferenceEntity(user.userId, "hasEnabledBiometrics", null)
        )
    }

}
