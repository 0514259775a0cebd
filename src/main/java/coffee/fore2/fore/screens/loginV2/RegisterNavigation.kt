package coffee.fore2.fore.screens.loginV2

import android.os.Bundle
import androidx.fragment.app.Fragment
import coffee.fore2.fore.utils.navigateSafeWithDefaults

/**
 * navigateSafeWithDefaults in the form the register screen calls it, naming the screen it leaves
 * and the one it opens.
 */
internal fun navigateSafeWithDefaults(
    fragment: Fragment,
    currentFragmentId: Int,
    targetFragmentId: Int,
    args: Bundle? = null,
): Boolean = fragment.navigateSafeWithDefaults(currentFragmentId, targetFragmentId, args)
