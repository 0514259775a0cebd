/*
 * Declares another NavigationHomeItemText subclass with no body, handing each constructor argument
 * to the parent.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet

class ForeHoreNavigationHomeItemText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : NavigationHomeItemText(context, attrs, defStyleAttr)
