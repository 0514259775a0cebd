/*
 * Passes the prepared MediaPlayer to SplashFragment.adjustVideoScale; both kinds do the same, and
 * a null player throws at the assertion.
 */
package coffee.fore2.fore.screens

import android.media.MediaPlayer

class SplashPreparedListener(
    val fragment: SplashFragment,
    val kind: Int
) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(it: MediaPlayer?) {
        when (kind) {
            0 -> {
                fragment.adjustVideoScale(it!!)
            }
            else -> {
                fragment.adjustVideoScale(it!!)
            }
        }
    }
}
