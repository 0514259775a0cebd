/*
 * Shows two blocks of HTML text, for collecting and for redeeming, on the loyalty about screen.
 * onCreate copies the strings from the fragment arguments, and onViewCreated renders them, so the
 * arguments must be set before the fragment is created.
 */
package coffee.fore2.fore.screens.loyalty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import coffee.fore2.fore.databinding.LayoutLoyaltyAboutBinding
import coffee.fore2.fore.R
import coffee.fore2.fore.screens.BaseFragment
import coffee.fore2.fore.uiparts.HeaderBarSeamless
import html.HtmlUtils

class LoyaltyAboutFragment : BaseFragment(false) {

    var collectContent: String = ""
    var redeemContent: String = ""

    lateinit var headerBar: HeaderBarSeamless
    lateinit var redeemTextView: TextView

    val htmlFormatter = HtmlUtils

    override fun getScreenNameRes(): Int = R.string.screen_name_loyalty_about

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments, or a missing key, leave the field as an empty string, so the matching
        // text view shows nothing instead of failing.
        arguments?.let { bundle ->
                collectContent = bundle.getString("collect-content") ?: ""
                redeemContent = bundle.getString("redeem-content") ?: ""

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.layout_loyalty_about, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = LayoutLoyaltyAboutBinding.bind(view)
        headerBar = binding.header
        redeemTextView = binding.redeemTextView

        // trim() strips whitespace around the converted text so the block lines up with its
        // neighbours.
        binding.collectTextView.text = htmlFormatter.fromHtml(collectContent).trim()
        redeemTextView.text = htmlFormatter.fromHtml(redeemContent).trim()

        // The left header button is the only way back this screen wires itself.
        headerBar.setLeftOnClickListener { navigateBack() }
    }

    /** Leaves this screen by popping the back stack. */
    fun navigateBack() {
        coffee.fore2.fore.utils.navigateBack(this)
    }
}
