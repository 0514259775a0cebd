/*
 * Shows the Singapore referral terms and conditions as HTML-formatted text under a seamless header
 * bar, and reports its screen name resource for tracking. onCreateView only inflates the layout.
 * onViewCreated then takes the text and header views from the binding, renders the terms string
 * through HtmlUtils.fromHtml, and wires the header's left button to ScreenActionFunction with id
 * 12.
 */
package coffee.fore2.fore.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import coffee.fore2.fore.R
import coffee.fore2.fore.uiparts.HeaderBarSeamless
import coffee.fore2.fore.databinding.FragmentReferralSingaporeTncBinding
import html.HtmlUtils
import coffee.fore2.fore.screens.ScreenActionFunction

class ReferralSingaporeTNCFragment : ScreenTrackingFragment(false) {
    
    override fun getScreenNameRes(): Int = R.string.referral_singapore_tnc_screen_name
    
    /**
     * Being lateinit, these throw UninitializedPropertyAccessException if read before
     * onViewCreated assigns them.
     */
    lateinit var tncText: TextView
    lateinit var headerbar: HeaderBarSeamless
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstance: Bundle?): View {
        return inflater.inflate(R.layout.fragment_referral_singapore_tnc, container, false)
    }
    
    override fun onViewCreated(view: View, savedInstance: Bundle?) {
        super.onViewCreated(view, savedInstance)
        // The layout inflated above is bound through FragmentReferralSingaporeTncBinding, so that binding has to
        // contain both views used here.
        val binding = FragmentReferralSingaporeTncBinding.bind(view)
        tncText = binding.textView29867
        headerbar = binding.referralTncHeader
        tncText.text = HtmlUtils.fromHtml(resources.getString(R.string.referral_singapore_tnc))
        headerbar.setLeftOnClickListener(ScreenActionFunction(this, 12))
    }
}
