/*
 * Shows a banner from an inflated layout and reports taps through two Rx subjects. Construction
 * fills the held content from a new HomeSubstoryModel's JSON, using empty strings for missing
 * keys. The text views keep their layout values until setDataAndUpdateView copies a BannerContent
 * into them. Callers subscribe to onContentClicked for taps on the banner body and to
 * onCloseClicked for the close control. Each tap emits a new Any() that carries no data.
 */
package coffee.fore2.fore.uiparts.hometemplates

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import coffee.fore2.fore.databinding.HomeSubstoryDefaultBannerViewBinding
import io.reactivex.rxjava3.subjects.PublishSubject
import app.inapp.trigger.BannerContent
import app.model.HomeSubstoryModel

class DefaultBannerTemplateView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {

    private var bannerData: BannerContent

    /**
     * A PublishSubject delivers only taps made after a subscriber joins, and earlier taps are not
     * replayed.
     */
    private val contentClicks = PublishSubject.create<Any>()

    val onContentClicked: PublishSubject<Any>
        get() = contentClicks

    private val closeClicks = PublishSubject.create<Any>()

    val onCloseClicked: PublishSubject<Any>
        get() = closeClicks

    private val titleView: TextView
    private val subtitleView: TextView
    private val descriptionView: TextView
    private val ctaView: TextView

    init {
        val json = HomeSubstoryModel().json

        // Read but not used; the placeholder cooldown stays at one day
        json.optLong("block_release_coolodown", 86400L)

        val tempData = BannerContent(
                name = "",
                minValue = 99,
                maxValue = 1,
                thresholdSeconds = 86400L,
                title = json.optString("title", ""),
                subtitle = json.optString("subtitle", ""),
                description = json.optString("description", ""),
                ctaText = json.optString("cta_text", ""),
                deeplink = json.optString("deeplink", "")
        )

        bannerData = tempData

        // The layout is inflated with attachToRoot false and then added by hand, so its root
        // becomes a child of this ConstraintLayout and the binding below can use it.
        val view = LayoutInflater.from(context).inflate(R.layout.home_substory_default_banner_view, this, false)
        addView(view)
        val binding = HomeSubstoryDefaultBannerViewBinding.bind(view)
        titleView = binding.title
        subtitleView = binding.subtitle
        descriptionView = binding.description
        ctaView = binding.ctaButton

        binding.backBanner.setOnClickListener {
            contentClicks.onNext(Any())
        }

        binding.close.setOnClickListener {
            closeClicks.onNext(Any())
        }
    }

    /**
     * Replaces the held content and sets all four texts, while any view not listed here keeps its
     * layout value.
     */
    fun setDataAndUpdateView(data: BannerContent) {
        bannerData = data
        titleView.text = data.title
        subtitleView.text = data.subtitle
        descriptionView.text = data.description
        ctaView.text = data.ctaText
    }
}
