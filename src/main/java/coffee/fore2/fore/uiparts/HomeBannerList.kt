/*
 * A home-screen banner carousel: a looping pager fed by a BannerPagerAdapter, with a circle
 * indicator that follows the page shown. The adapter starts with an empty list.
 */
package coffee.fore2.fore.uiparts

import app.adapter.BannerPagerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.HomeBannerListBinding
import me.relex.circleindicator.CircleIndicator
import app.model.BannerModel

class HomeBannerList @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    var onBannerClicked: ((BannerModel) -> Unit)? = null

    val indicator: CircleIndicator

    init {
        val binding = HomeBannerListBinding.inflate(LayoutInflater.from(context), this, true)
        indicator = binding.homeIndicator
        binding.mvpHome.adapter = BannerPagerAdapter(context, listOf())
        (binding.mvpHome.adapter as BannerPagerAdapter).clickListener = { onBannerClicked?.invoke(it) }
        binding.mvpHome.interval = 4000
        // Keep the page indicator in step with the looping pager
        binding.mvpHome.onIndicatorProgress = { selectingPosition, _ ->
            indicator.animatePageSelected(selectingPosition)
        }
    }

}
