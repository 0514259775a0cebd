package coffee.fore2.fore.screens

import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.Fragment

/**
 * Takes the system back press while the fragment lives (the callback goes with its lifecycle),
 * running [action] instead of the default back navigation.
 */
fun Fragment.onBackPressed(action: () -> Unit): OnBackPressedCallback =
    requireActivity().onBackPressedDispatcher.addCallback(this) { action() }
