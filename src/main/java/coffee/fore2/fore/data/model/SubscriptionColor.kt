/*
 * Maps a subscription colour string to one of three themes, defaulting to GREEN for unknown or
 * null strings, and gives each theme its main, secondary and home Compose colours and a drawable
 * icon.
 */
package coffee.fore2.fore.data.model

import androidx.compose.ui.graphics.Color
import coffee.fore2.fore.R

enum class SubscriptionColor(val color: String) {
    GREEN("green"), YELLOW("yellow"), RED("red");

    companion object {
        val valueStrings = values().associateBy(SubscriptionColor::color)

        fun getByString(valueString: String?) = valueStrings[valueString] ?: GREEN
    }

    fun getColor() = when (this) {
        GREEN -> Color(0xFF90CDB9)
        YELLOW -> Color(0xFFD0D784)
        RED -> Color(0xFFEBCFAB)
    }

    /**
     * GREEN and YELLOW share the same secondary colour.
     */
    fun getSecondaryColor() = when (this) {
        GREEN -> Color(0xFFE7F0EE)
        YELLOW -> Color(0xFFE7F0EE)
        RED -> Color(0xFFFFF2EB)
    }

    fun getHomeColor() = when (this) {
        GREEN -> Color(0xFF267259)
        YELLOW -> Color(0xFF97A259)
        RED -> Color(0xFFA24B31)
    }

    /**
     * Returns a drawable resource id, not a colour.
     */
    fun getIcon() = when (this) {
        GREEN -> R.drawable.ic_subs_green
        YELLOW -> R.drawable.ic_subs_yellow
        RED -> R.drawable.ic_subs_red
    }
}
