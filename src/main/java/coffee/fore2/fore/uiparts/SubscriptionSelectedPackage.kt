/*
 * A LinearLayout card for a subscription package, showing its name, price, an optional status tag,
 * an info line and an icon loaded from a URL. setData fills the name, price, tag and icon.
 * setDataWithExpirationDate and setInfoText only fill the name, price or info line, passing it
 * through parseHtml. Tag colours are resolved once at construction. The four-argument setData
 * forwards with status NONE and an empty tag text, so a selected plan shows the tag in the default
 * colours.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.SubsHistoryStatus
import coffee.fore2.fore.data.repository.LanguageHelper
import app.format.CurrencyConfig
import coffee.fore2.fore.databinding.StoreScheduleBinding
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import app.parcel.ImageLoader
import colors.ColorResources
import html.parseHtml
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class SubscriptionSelectedPackage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val name: TextView
    private val price: TextView
    private val infoText: TextView
    private val rootLayout: LinearLayout
    private val tag: CardView
    private val tagText: TextView
    private val iconImage: ImageView

    /**
     * Property initialisers run before the init block in declaration order, and they only need
     * resources from the Context. Each status has one background colour and one text colour.
     */
    private val colorPaid = ColorResources.getColor(resources, R.color.lavender)
    private val colorInProcess = ColorResources.getColor(resources, R.color.pattensBlue)
    private val colorNone = ColorResources.getColor(resources, R.color.subscription_tag_default)
    private val colorTextPaid = ColorResources.getColor(resources, R.color.halfBaked)
    private val colorTextInProcess = ColorResources.getColor(resources, R.color.punch)
    private val colorTextNone = ColorResources.getColor(resources, R.color.carmine)

    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.store_schedule, this, false
        )
        addView(view)

        val binding = StoreScheduleBinding.bind(view)
        name = binding.name
        price = binding.price
        infoText = binding.infoText
        rootLayout = binding.rootLayout
        tag = binding.tag
        tagText = binding.tagText
        iconImage = binding.iconImage
    }

    /**
     * The formatter gets an empty first argument, and trim drops any whitespace around the
     * formatted price.
     */
    fun setData(name: String, packagePrice: Double, showTag: Boolean = false, status: SubsHistoryStatus = SubsHistoryStatus.NONE, tagText: String = "", iconSrc: String){
        this.name.text = name
        price.text = CurrencyConfig.formatPrice("", packagePrice).trim()

        if(showTag){
            this.tag.visibility = VISIBLE
            this.tagText.text = tagText

            // Only PAID and IN_PROCESS have their own colours; NONE and any other status use the
            // default pair.
            when(status){
                SubsHistoryStatus.PAID -> {
                    this.tag.setCardBackgroundColor(colorPaid)
                    this.tagText.setTextColor(colorTextPaid)
                }
                SubsHistoryStatus.IN_PROCESS ->{
                    this.tag.setCardBackgroundColor(colorInProcess)
                    this.tagText.setTextColor(colorTextInProcess)

                }
                else ->{
                    this.tag.setCardBackgroundColor(colorNone)
                    this.tagText.setTextColor(colorTextNone)
                }
            }
        } else {
            // When the tag is hidden, its text and colours keep the values from the previous call.
            this.tag.visibility = GONE
        }

        // The corner radius is set on every call, whether or not the tag is shown.
        this.tag.radius = resources.getDimension(R.dimen.card_radius_4)

        //icon
        setIconImage(iconSrc)
    }

    /** The plan card of the checkout: [title], [price] and [imageUrl], with the tag shown when [isSelected]. */
    fun setData(title: String, price: Double, isSelected: Boolean, imageUrl: String) =
        setData(name = title, packagePrice = price, showTag = isSelected, iconSrc = imageUrl)

    fun setDataWithExpirationDate(name: String, packagePrice: Double, expiredDate: Calendar){
        this.name.text = name
        price.text = CurrencyConfig.formatPrice("", packagePrice).trim()

        // The {date} placeholder is replaced with the expiry formatted as "dd MMM yyyy" in the
        // selected language's locale, so day 5 prints as 05 and the month as that locale's short
        // name.
        val text = context.getString(R.string.countdown_format_expiration)
        val date: Date = expiredDate.time
        val formattedDate = SimpleDateFormat("dd MMM yyyy", Locale.forLanguageTag(LanguageHelper.selectedLanguage)).format(date)
        infoText.text = text.replace("{date}", formattedDate).parseHtml()

    }

    /** The name of the package shown. */
    @get:JvmName("packageNameValue")
    val packageName: String get() = name.text.toString()

    /**
     * An empty date picks auto_renewable; any other value picks auto_renewable_with_date with
     * {date} replaced by the string exactly as given.
     */
    fun setInfoText(date: String = ""){
        var text = if(date.isEmpty()){
            context.getString(R.string.auto_renewable)
        } else {
            context.getString(R.string.auto_renewable_with_date).replace("{date}", date)
        }
        infoText.text = text.parseHtml()
    }

    /**
     * Builds a request that targets iconImage with ic_fore as the placeholder and hands it to
     * ImageLoader.load.
     */
    private fun setIconImage(icon : String){
        val request = ImageRequestBuilder()
        request.setContext(context)
        request.setUrl(icon)
        request.setPlaceholder(R.drawable.ic_fore)
        request.setTarget(iconImage)
        ImageLoader.load(request)
    }

    /**
     * Returns the same text as packageName; the JvmName on that property keeps its getter from
     * clashing with this method's JVM name.
     */
    fun getPackageName() : String{
        return name.text.toString()
    }
}
