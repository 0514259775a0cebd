/*
 * Serves two modes. Mode 0 installs a mode-1 copy as a HomeReviewFloat's onStarClicked. Any other
 * mode forwards the clicked star to callback along with value.
 */
package coffee.fore2.fore.compose.screens

import coffee.fore2.fore.uiparts.HomeReviewFloat

class StarClickCallback(
    val callback: (Int, Int) -> Unit,
    val value: Int,
    val mode: Int
  ) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
      return when(mode) {
        0 -> {
          (p0 as HomeReviewFloat).apply {
            onStarClicked = StarClickCallback(callback, value, 1) as (Int) -> Unit
          }
          Unit
        }
        else -> {
          // The star index is shifted up by one, so a click on index 2 reports 3.
          callback.invoke(value, p0 as Int + 1)
          Unit
        }
      }
    }
  }
