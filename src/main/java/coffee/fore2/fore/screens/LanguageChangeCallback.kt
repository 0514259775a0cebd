package coffee.fore2.fore.screens

import androidx.fragment.app.Fragment
import coffee.fore2.fore.utils.restartActivity

/**
 * Runs once a new app language has been saved from [fragment]'s screen: the activity is restarted
 * so every screen is drawn again in that language. [kind] tells the call sites apart.
 */
class LanguageChangeCallback(private val fragment: Fragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        restartActivity(fragment)
    }
}
