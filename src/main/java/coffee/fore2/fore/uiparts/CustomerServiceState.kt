package coffee.fore2.fore.uiparts

import android.graphics.drawable.Drawable

/**
 * What the customer service box shows: an icon, a title, the service text and the text of the
 * contact button.
 */
data class CustomerServiceState(
    val image: Drawable? = null,
    val title: String = "",
    val serviceText: String = "",
    val contactText: String = "",
)
