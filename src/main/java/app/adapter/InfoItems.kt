package app.adapter

/** What a tap on the card runs. */
val CardInfo.action: (() -> Unit)? get() = onClick

/** The card's icon. */
val CardInfo.icon get() = image

/** The line under the title. */
val CardInfo.subtitle: String get() = content

/** The number on the card's badge; 0 or less hides it. */
val CardInfo.count: Int get() = notifCount
