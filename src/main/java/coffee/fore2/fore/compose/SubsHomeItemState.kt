package coffee.fore2.fore.compose

import androidx.compose.ui.graphics.Color
import coffee.fore2.fore.R

/**
 * Default state is an empty title, the next icon and a green background, with nothing active,
 * hidden or failed.
 */
data class SubsHomeItemState(
    val title: String = "",
    val icon: Int = R.drawable.ic_next,
    val isPaymentFailed: Boolean = false,
    val bgColor: Color = Color(0xFF00885C),
    val hideSub: Boolean = false,
    val isActive: Boolean = false,
) {
    /** The package name (the same as [title]); empty when there is no subscription. */
    val name: String get() = title

    /** The package colour (the same as [bgColor]). */
    val backgroundColor: Color get() = bgColor

    /** Whether the package is inactive because its payment failed (the same as [isPaymentFailed]). */
    val isInactive: Boolean get() = isPaymentFailed

    /** Whether there is no subscription to show (no package name). */
    val isEmpty: Boolean get() = title.isEmpty()
}
