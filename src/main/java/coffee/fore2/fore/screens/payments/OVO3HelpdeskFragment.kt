/*
 * Shows a static screen whose only wired behaviour is the header's left button. onViewCreated
 * requires the header view and throws, naming its resource, if the header is absent.
 */
package coffee.fore2.fore.screens.payments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import coffee.fore2.fore.R
import coffee.fore2.fore.screens.BaseFragment
import coffee.fore2.fore.screens.giftvoucher.FragmentActionRunnable
import coffee.fore2.fore.uiparts.HeaderBar
import app.databinding.SettingsBinding
import views.ViewFinder

class OVO3HelpdeskFragment : BaseFragment(false) {
  override fun getScreenNameRes(): Int = R.string.screen_ovo_helpdesk

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.screen_ovo_helpdesk, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The header is the only view this screen requires; the throw below names its resource when
    // the lookup returns null.
    val headerBar = ViewFinder.findChildViewById(2131364420, view) as HeaderBar?
    if (headerBar == null) {
      val resourceName = view.resources.getResourceName(2131364420)
      throw NullPointerException("Missing required view with ID: $resourceName")
    }
    // The root view must be a LinearLayout, otherwise this cast throws before the click listener
    // is set.
    SettingsBinding(view as LinearLayout, headerBar, 18)
    headerBar.setLeftOnClickListener(FragmentActionRunnable(this, 13))
  }
}
