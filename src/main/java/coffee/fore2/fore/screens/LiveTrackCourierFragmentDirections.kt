package coffee.fore2.fore.screens

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import coffee.fore2.fore.R

/**
 * The navigation directions of the live courier tracking screen, as the Safe Args plugin would
 * generate them from the action of the navigation graph (res/xml/nav_graph.xml); written by hand
 * since the build has no Gradle plugin.
 */
class LiveTrackCourierFragmentDirections private constructor() {
    companion object {
        /** Home, with the back stack cleared (action_livetrackCourier_to_home). */
        fun actionLivetrackCourierToHome(): NavDirections =
            ActionOnlyNavDirections(R.id.action_livetrackCourier_to_home)
    }
}
