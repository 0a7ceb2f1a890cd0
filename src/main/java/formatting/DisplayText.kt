package formatting

/** Text as a card shows it: a missing value shows as empty text. */
fun toDisplayText(text: String?): CharSequence = text.orEmpty()
