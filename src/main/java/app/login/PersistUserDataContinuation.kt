/*
 * Creates or updates the local user row, keyed by the digital ID, and sets today as the login
 * date. It then writes the pingOne preference for that user, but only when the application is
 * ready.
 */
package app.login

import entity.UserEntity
import entity.UserPreferenceEntity
import com.ralrerix.myoldmutual.MyRalreRixApplication
import java.time.LocalDate

@Suppress("ObjectPropertyName")
internal object PersistUserDataContinuation {
    suspend fun LoginViewModel.persistUserDataContinuation(userIdentifier: String?, pingOneValue: String?) {
        val requiredUser = requireDigitalIdOrUsername(userIdentifier)
        var userEntity = userRepository.fetchDetail(requiredUser)
        // A new row gets today for both dates. An existing row only has userId and lastLoginDate
        // reassigned before being written back.
        if (userEntity === null) {
            userEntity = UserEntity(requiredUser, LocalDate.now(), LocalDate.now())
        } else {
            userEntity.run {
                userId = requiredUser
                lastLoginDate = LocalDate.now()
            }
        }
        userRepository.execute(userEntity)

        // A null pingOneValue is still stored as the preference value.
        if (MyRalreRixApplication.ready) {
            userIdentifier?.run {
                preferencesRepository.insert(
                    UserPreferenceEntity(this, "pingOneUserId", pingOneValue)
                )
            }
        }
    }
}
