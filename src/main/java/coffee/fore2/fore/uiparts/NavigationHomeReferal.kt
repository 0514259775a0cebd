/*
 * Shows a referral card on the home screen whose title, subtitle, icon and button visibility
 * depend on the "new_referral" feature flag. The flag is read once in init, and every view is set
 * from that single value. Later flag changes do not update an existing view.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.databinding.NavigationHomeReferalBinding
import androidx.core.content.res.ResourcesCompat

class NavigationHomeReferal @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Returns the view itself as the menu root.
     */
    val menuRootView: View get() = this

    val title: TextView
    val subtitle: TextView
    val icon: ImageView
    val button: CardView

    init {
        val binding = NavigationHomeReferalBinding.inflate(LayoutInflater.from(context), this, true)

        // Read once here; the same value drives all four views below, so they always agree with
        // each other.
        val isReferralFeatureEnabled = FeatureFlags.isFlagEnabled("new_referral")

        title = binding.navigationHomeReferalTitle.apply {
            setText(context.resources.getString(
                when (isReferralFeatureEnabled) {
                    true -> R.string.navigation_home_referal_title_new
                    false -> R.string.navigation_home_referal_title_default
                }
            ))
        }

        subtitle = binding.navigationHomeReferalSubtitle.apply {
            setText(context.resources.getString(
                when (isReferralFeatureEnabled) {
                    true -> R.string.navigation_home_referal_subtitle_new
                    false -> R.string.navigation_home_referal_subtitle_default
                }
            ))
        }

        icon = binding.navigationHomeReferalIcon.apply {
            setImageDrawable(ResourcesCompat.getDrawable(
                context.resources,
                when (isReferralFeatureEnabled) {
                    // Each flag state uses its own gift drawable.
                    true -> R.drawable.color144ge_gift
                    false -> R.drawable.color144ge_gift_48
                },
                null
            ))
        }

        // The call-to-action button is only shown when the new referral flag is on; otherwise it
        // is GONE and takes no space.
        button = binding.navigationHomeReferalButton.apply {
            setVisibility(when (isReferralFeatureEnabled) {
                true -> VISIBLE
                false -> GONE
            })
        }
    }
}
