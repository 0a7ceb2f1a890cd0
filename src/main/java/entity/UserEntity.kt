package entity

import java.time.LocalDate

/**
 * Row of user_table: one per user, keyed by userId, with the first and the latest login date.
 */
class UserEntity(
    @JvmField var userId: String,
    @JvmField var firstLoginDate: LocalDate,
    @JvmField var lastLoginDate: LocalDate
) {
    @JvmField var id: Int = 0
}
