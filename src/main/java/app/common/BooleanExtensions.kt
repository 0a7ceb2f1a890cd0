package app.common

/** Null counts as false. */
fun Boolean?.orFalse(): Boolean = this ?: false

fun Boolean?.isTrue(): Boolean = this == true

fun Boolean?.isFalse(): Boolean = this == false

fun Boolean?.isNotTrue(): Boolean = this != true

fun Boolean?.isNullOrTrue(): Boolean = this ?: true

/** This value as the only element of a list. */
val <T> T.singletonList: List<T> get() = listOf(this)
