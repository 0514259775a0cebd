/*
 * Logs each navigation destination's label through AppLog as it changes. Destinations without a
 * label are skipped, so only labelled screens appear in the log.
 */
package coffee.fore2.fore

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import logging.AppLog

class ScreenNameLogger : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        val destinationLabel = destination.label
        if (destinationLabel != null) {
            AppLog.log("NavController Screen: $destinationLabel")
        }
    }
}
