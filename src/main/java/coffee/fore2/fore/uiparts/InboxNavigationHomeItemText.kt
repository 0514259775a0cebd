/*
 * A LoggedInNavigationHomeItemText with item type 2 that can be switched off: disabling stops the
 * layout from taking clicks and greys its text.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import coffee.fore2.fore.R
import androidx.core.content.ContextCompat

class InboxNavigationHomeItemText @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LoggedInNavigationHomeItemText(context, attrs, defStyleAttr) {
  private val disabledItemColor = ContextCompat.getColor(context, R.color.drawer_text_inactive)

  override val defaultItemType: Int
    get() = 2

  fun setInboxEnabled(enabled: Boolean) {
    layoutComponent.isClickable = enabled
    // Enabling restores textColor rather than any colour set earlier through setItemTextColor.
    setItemTextColor(if (enabled) textColor else disabledItemColor)
  }
}
