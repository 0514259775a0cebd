package navigation

import android.app.Activity
import android.content.Context
import androidx.navigation.Navigation
import coffee.fore2.fore.R

/**
 * Opens a screen from a plain context (the screens' hosting activity). Kind 1: the login screen.
 */
class Navigator(private val kind: Int) {

    fun navigate(context: Context, destination: Int) {
        val activity = context as? Activity ?: return
        Navigation.findNavController(activity, R.id.nav_main).navigate(R.id.action_to_login)
    }
}
