/*
 * A clickable card that inflates its own layout, keeps its icon, title and description views, and
 * passes taps on the container to an optional callback. setContent switches all three views
 * between two fixed sets of drawable and string resources. Until setContent is called, the views
 * show whatever the inflated layout holds.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import coffee.fore2.fore.R
import coffee.fore2.fore.databinding.ReferralSingaporeSectionBinding

class ReferralSingaporeSection
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle) {

    private val image: ImageView
    private val title: TextView
    private val subtitle: TextView

    // The callback is read when the tap happens, not in init, so it can be assigned or replaced
    // after construction; while it is null, taps do nothing.
    var onClick: (() -> Unit)? = null

    init {
        ReferralSingaporeSectionBinding.inflate(LayoutInflater.from(context), this, true).apply {
            image = ivIcon
            title = tvTitle
            subtitle = tvDescription
            cvContainer.setOnClickListener {
                onClick?.invoke()
            }
        }
    }

    // true selects the register and voucher resources, false the referral-partner ones; each call
    // overwrites the image, title and subtitle together.
    fun setContent(isOldSection: Boolean) {
        if (!isOldSection) {
            image.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.image_repromo, null)
            )
            title.apply { text = resources.getText(R.string.referral_partner_singapore_best) }
            subtitle.apply {
                text = resources.getString(R.string.referral_partner_singapore_best_description)
            }
        } else {
            image.apply {
                setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.img_reg_voucher, null))
                title.apply { text = resources.getString(R.string.register) }
                subtitle.apply {
                    text = resources.getString(R.string.register_getvoucherandreferral)
                }
            }
        }
    }
}
