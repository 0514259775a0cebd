package coffee.fore2.fore.deeplink

import coffee.fore2.fore.MainActivity
import coffee.fore2.fore.R
import coffee.fore2.fore.StandInTest
import coffee.fore2.fore.data.repository.FeatureFlags
import navigation.DeepLinkHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Opening a deep link (J44) in the running app, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest : StandInTest() {

    /** The app started, with the server's feature flags loaded (referral_v2 is on there). */
    private fun startedApp(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { FeatureFlags.isFlagEnabled("referral_v2") }
        return activity
    }

    /** A link no handler answers is not opened: the user stays where they are. */
    @Test
    fun unknownLinkIsNotOpened() {
        val activity = startedApp()
        val before = activity.navController.currentDestination?.id
        assertFalse(DeepLinkHandler(activity).open("https://example.com/nothing-here"))
        assertEquals(before, activity.navController.currentDestination?.id)
    }
}
