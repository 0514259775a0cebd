/*
 * Shows a points-offer card from an inflated layout and reports taps through two Rx subjects.
 * Construction fills the held MultiplyPointContent from a new HomeSubstoryModel's JSON, using
 * empty-string defaults. No text is shown from that content until setDataAndUpdateView is called
 * with data. The content area is a nested layout, so it is read through a second binding. Taps on
 * it go to onContentClicked and taps on the close control go to onCloseClicked, each as a new
 * Any().
 */
package coffee.fore2.fore.uiparts.hometemplates

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import coffee.fore2.fore.databinding.HomeSubstoryMultiplepointContentBinding
import coffee.fore2.fore.databinding.HomeSubstoryMultiplepointViewBinding
import io.reactivex.rxjava3.subjects.PublishSubject
import app.inapp.trigger.MultiplyPointContent
import app.model.HomeSubstoryModel

class MultiplyPointTemplateView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {

    private var multiplyPointData: MultiplyPointContent

    /**
     * A PublishSubject sends only taps made after a subscriber joins, and earlier taps are lost to
     * late subscribers.
     */
    private val contentClicks = PublishSubject.create<Any>()

    val onContentClicked: PublishSubject<Any>
        get() = contentClicks

    private val closeClicks = PublishSubject.create<Any>()

    val onCloseClicked: PublishSubject<Any>
        get() = closeClicks
    private val titleView: TextView
    private val descriptionView: TextView
    private val deeplinkView: TextView
    private val ctaView: TextView

    init {
        val json = HomeSubstoryModel().json

        // Read but not used; the placeholder cooldown stays at one day
        json.optLong("block_release_coolodown", 86400L)

        val tempData = MultiplyPointContent(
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

        multiplyPointData = tempData

        val view = LayoutInflater.from(context).inflate(R.layout.home_substory_multiplepoint_view, this, false)
        addView(view)
        val binding = HomeSubstoryMultiplepointViewBinding.bind(view)
        // backBanner is the root of an included layout, so a second binding reaches the title and
        // text views inside it. The same view is also the target for content taps.
        val bindingContent = HomeSubstoryMultiplepointContentBinding.bind(binding.backBanner)
        titleView = bindingContent.title
        // Field names differ from the bound ids: descriptionView holds the subtitle view and
        // deeplinkView holds the description view. setDataAndUpdateView fills each one with the
        // data field whose name matches the id.
        descriptionView = bindingContent.subtitle
        deeplinkView = bindingContent.description
        ctaView = bindingContent.ctaText

        binding.backBanner.setOnClickListener {
            contentClicks.onNext(Any())
        }

        binding.close.setOnClickListener {
            closeClicks.onNext(Any())
        }
    }

    fun setDataAndUpdateView(data: MultiplyPointContent) {
        multiplyPointData = data
        titleView.text = data.title
        descriptionView.text = data.subtitle
        deeplinkView.text = data.description
        ctaView.text = data.ctaText
    }
}
