/*
 * Describes one loyalty reward detail as display strings plus an expiry time.
 */
package coffee.fore2.fore.compose.screens

import java.util.Calendar

/**
 * Loyalty detailed screen state.
 */
data class LoyaltyDetailScreenState(
    val image: String,
    val title: String,
    val description: String,
    val point: String,
    val discount: String,
    val tncString: String,
    val expired: Calendar,
) {
    /**
     * Builds an empty default whose expiry is the moment it is created.
     */
    constructor() : this(
        "",
        "",
        "",
        "",
        "",
        "",
        Calendar.getInstance()
    )
}
