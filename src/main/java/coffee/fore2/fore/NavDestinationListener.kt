/*
 * Shows the bottom navbar, checks its matching menu item and draws edge-to-edge only on
 * destinations whose id is in bottomNavItemIds. On all other destinations it hides the navbar and
 * lets the decor fit system windows. Every change also sets light status bar icons over a
 * transparent status bar.
 */
package coffee.fore2.fore

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.WindowCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination

class NavDestinationListener(
    val activity: MainActivity
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        if (destination.id in activity.bottomNavItemIds) {
            activity.bottomNavbar.visibility = View.VISIBLE
            // findItem returns null when the menu has no item with that id, and the safe call then
            // skips the check.
            activity.bottomNavbar.menu.findItem(destination.id)?.isChecked = true

            WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        } else {
            activity.bottomNavbar.visibility = View.GONE
            WindowCompat.setDecorFitsSystemWindows(activity.window, true)
        }

        WindowCompat
            .getInsetsController(activity.window, activity.window.decorView)
            .isAppearanceLightStatusBars = true

        activity.window.statusBarColor = Color.TRANSPARENT
    }
}
