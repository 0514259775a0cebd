/*
 * Shows a referral or coupon code and its share texts, chosen by the discount passed in. onCreate
 * reads "code" and "disc" from the arguments and takes the activity-scoped SimpleViewModel. It
 * goes back when the code is blank and redirects home unless a referral feature flag is on.
 * onViewCreated binds the views and fills the title, subtitle, share text and button label from
 * one of two string sets. It also sets a country-dependent header title and button icon, and hands
 * header, share-button and code-card taps to FreeCoffeeAction and FreeCoffeeClickListener.
 */
package coffee.fore2.fore.screens

import android.graphics.Insets
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.TextView
import androidx.cardview.widget.CardView
import databinding.SingleLayout2Binding
import html.HtmlUtils
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.uiparts.ButtonLoading
import coffee.fore2.fore.uiparts.HeaderBarSeamless
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.utils.navigateUp
import coffee.fore2.fore.viewmodel.SimpleViewModel
import androidx.lifecycle.ViewModelProviders
import kotlin.math.ln
import kotlin.math.min
import kotlin.math.pow

class FreeCoffeeFragment : BaseFragment(false) {
    lateinit var headerBar: HeaderBarSeamless
    lateinit var title: TextView
    lateinit var subtitle: TextView
    lateinit var codeCard: CardView
    lateinit var codeText: TextView
    lateinit var shareButton: ButtonLoading
    lateinit var shareText: TextView
    lateinit var percentageText: TextView
    var code = ""
    var discount = 50
    lateinit var newTitle: String
    lateinit var newSubtitle: String

    override fun getScreenNameRes(): Int
        = R.string.social_free_coffee

    lateinit var viewModel: SimpleViewModel
    lateinit var shareString: String
    lateinit var buttonString: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Keeps the empty default when "code" is missing, which makes the blank check below
            // send the screen back.
            code = it.getString("code", code)
            // Bundle.getInt yields 0 when "disc" is absent, replacing the default 50 whenever any
            // arguments exist, so that case selects the coupon texts.
            discount = it.getInt("disc")
        }
        activity?.let {
            viewModel = ViewModelProviders.of(it).get(SimpleViewModel::class.java)
        }
        if (code.isBlank())
            navigateUp()

        // The screen stays only if at least one of the two referral flags is on; with both off it
        // navigates to home.
        if (!FeatureFlags.isFlagEnabled("new_referral") &&
            !FeatureFlags.isFlagEnabled("new_referral_sg"))
            navigateSafeWithDefaults(2131363473, actionId = R.id.action_social_to_home)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.single_layout_2, container, false)

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = SingleLayout2Binding.bind(view)
        binding.apply {
            headerBar = headerview
            title = titleTxt
            subtitle = subtitleTxt
            codeCard = tileHolder
            codeText = codeTxt
            shareButton = shareBtn
            shareText = shareTxt
            percentageText = freeTile

            resources.getString(2132018195)
            // Only an exact 50 takes the referral texts with {discount} filled in, so 50 becomes
            // "50". Any other value, 0 included, uses the coupon texts unchanged and shows a 30%
            // tile.
            if (discount == 50) {
                newTitle = resources.getString(R.string.key_cta_title)
                    .replace("{discount}", discount.toString())
                newSubtitle = resources.getString(R.string.key_cta_sub)
                    .replace("{discount}", discount.toString())
                shareString = resources.getString(R.string.key_cta_share)
                buttonString = resources.getString(R.string.share)
                freeTile.setText("50%")
            } else {
                newTitle = resources.getString(R.string.coupon_cta_title)
                newSubtitle = resources.getString(R.string.coupon_cta_sub)
                shareString = resources.getString(R.string.coupon_cta_share)
                buttonString = resources.getString(R.string.copy_code)
                freeTile.setText("30%")
            }

            title.setText(newTitle)
            // The subtitle string is parsed as HTML, so markup in it is rendered rather than shown
            // as text.
            subtitle.setText(HtmlUtils.fromHtml(newSubtitle))
            shareText.setText(shareString)
            shareButton.setButtonText(buttonString)

            headerBar.setLeftOnClickListener(listener = FreeCoffeeAction(this@FreeCoffeeFragment, 0))
            headerBar.setRightOnClickListener(listener = FreeCoffeeAction(this@FreeCoffeeFragment, 1))
            val titleResourceId = if (CountryRepository.isIndonesia()) R.string.friend_coupon else R.string.coupon
            val headerString = getString(titleResourceId)
            headerBar.setTitle(headerString)

            activity?.let {
                // Usable window width in pixels: on API 30 and later it is the window bounds minus
                // the left and right system-bar insets, and earlier it is the display's
                // widthPixels. The truncated base-2 log below rounds down, so 1080 gives power 10
                // and maxSize 1024, while 5000 gives 4096, which is capped to 2048.
                val maxWidth = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    val windowMetrics = requireActivity().windowManager.currentWindowMetrics
                    val insets: Insets =
                        windowMetrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
                    windowMetrics.bounds.width() - insets.left - insets.right
                } else {
                    val size = DisplayMetrics()
                    requireActivity().windowManager.defaultDisplay.getMetrics(size)
                    size.widthPixels
                }

                // Get the nearest power of 2.
                val power = (ln(maxWidth.toDouble()) / ln(2.0)).toInt()

                // Raise 2 to that power and cap it at 2048.
                val maxSize = min(2.0.pow(power.toDouble()).toInt(), 2048)
            }

            codeText.setText(code)

            // No icon on the share button in Indonesia.
            val scale = if (CountryRepository.isIndonesia()) 0 else R.drawable.ic_referral_copy
            shareButton.setImageDrawable(scale)
        }
        // The share button uses listener mode 0 only for a discount of 50; otherwise the button
        // and the code card both use mode 1.
        binding.shareBtn.setOnClickListener(FreeCoffeeClickListener(this@FreeCoffeeFragment, if (discount == 50) 0 else 1))
        binding.tileHolder.setOnClickListener(FreeCoffeeClickListener(this@FreeCoffeeFragment, 1))
    }

}
