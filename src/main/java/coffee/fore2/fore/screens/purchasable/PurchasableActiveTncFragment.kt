/*
 * Shows the terms of the active package. The layout is inflated, the header and two text views are
 * looked up, and the header's back button navigates up. Nothing here sets any text. No view model
 * or subscription is held, so the fragment has no teardown of its own.
 */
package coffee.fore2.fore.screens.purchasable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import coffee.fore2.fore.screens.ScreenTrackingFragment
import coffee.fore2.fore.uiparts.HeaderBar
import coffee.fore2.fore.utils.navigateUp
import app.databinding.PagerBinding
import views.ViewFinder

class PurchasableActiveTncFragment : ScreenTrackingFragment(false) {

    init {
        // (R8 residue: a view model producer lambda, LazyViewModel(19); this screen uses no view model)
    }

    override fun getScreenNameRes(): Int = screenNameResId
    private val screenNameResId: Int
        get() = R.string.screen_purchasable_active_tnc

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_purchasable_active_tnc, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Looks up every view of the layout; the id last tried names the missing one
        var id = 2131363635
        // The lookups are nested, so the first view not found ends the chain and falls through to
        // the throw.
        val bar = ViewFinder.findChildViewById(2131363635, view) as HeaderBar?
        if (bar != null) {
            id = 2131365670
            // This TextView is only checked for presence and is not kept.
            if ((ViewFinder.findChildViewById(2131365670, view) as TextView?) != null) {
                id = 2131365692
                val contentText = ViewFinder.findChildViewById(2131365692, view) as TextView?
                if (contentText != null) {
                    // The binding is built but not stored; only the header keeps a listener.
                    PagerBinding(view as ConstraintLayout, bar, contentText, 18)
                    bar.setLeftOnClickListener { navigateUp() }
                    return
                }
            }
        }
        // Reached only when a lookup returns null; the id last assigned names the missing view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
