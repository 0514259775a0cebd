/*
 * Open subclass of NavigationHomeItemText that adds no behaviour; @JvmOverloads gives Java callers
 * all three constructors.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet

open class LoggedInNavigationHomeItemText
  @JvmOverloads
  constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    NavigationHomeItemText(context, attrs, defStyleAttr)
