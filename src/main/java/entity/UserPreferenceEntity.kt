package entity

/**
 * Row of user_preference_table: one value per user (digital id) and preference key.
 */
class UserPreferenceEntity(digitalId: String, field: String, @JvmField var value: String?) {
    @JvmField var userId: String = digitalId
    @JvmField var key: String = field
    @JvmField var id: Int = 0
}
