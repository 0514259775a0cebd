/*
 * Shows the recap slide with the user's coffee personality rank. Colors, icons and rank labels are
 * read from resources once, when the view is created. setState compares the personality name with
 * those labels to choose a title color, a text color and a background image, then writes the name
 * and the description. The four read-only properties give callers the bound views directly, so
 * they can change them outside setState.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.YearRecapModel

import databinding.AnnuallyRecapRankBinding

class AnnuallyRecapRank @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var viewBinding: AnnuallyRecapRankBinding

    /**
     * Resolved once at construction. These initializers run before the init block, which works
     * because they need only the context and not the binding.
     */
    private val colorWhite = ResourcesCompat.getColor(context.resources, R.color.colorWhite, null)
    private val colorGreen41 = ResourcesCompat.getColor(context.resources, R.color.colorGreen41, null)
    private val colorRedA2 = ResourcesCompat.getColor(context.resources, R.color.colorRedA2, null)
    private val colorCherryRed = ResourcesCompat.getColor(context.resources, R.color.colorCherryRed, null)
    private val colorLightGreen6 = ResourcesCompat.getColor(context.resources, R.color.colorLightGreen6, null)
    private val colorGray84 = ResourcesCompat.getColor(context.resources, R.color.colorGray84, null)
    private val brewBuddyIcon = ResourcesCompat.getDrawable(context.resources, R.drawable.ic_recap_brewbuddy, null)
    private val connoisseurIcon = ResourcesCompat.getDrawable(context.resources, R.drawable.ic_recap_connoisseur, null)
    private val enthusiastIcon = ResourcesCompat.getDrawable(context.resources, R.drawable.ic_recap_enthusiast, null)
    private val championIcon = ResourcesCompat.getDrawable(context.resources, R.drawable.ic_recap_champion, null)
    private val sultanIcon = ResourcesCompat.getDrawable(context.resources, R.drawable.ic_recap_sultan, null)

    /**
     * Labels come from string resources and follow the device locale, so setState recognizes a
     * rank only when its name equals the label in the current locale.
     */
    private val brewBuddyLabel = context.getString(R.string.annual_rank_brew_buddy)
    private val connoisseurLabel = context.getString(R.string.annual_rank_connoisseur)
    private val enthusiastLabel = context.getString(R.string.annual_rank_enthusiast)
    private val championLabel = context.getString(R.string.annual_rank_champion)
    private val sultanLabel = context.getString(R.string.annual_rank_sultan)

    /**
     * Each getter reads through viewBinding on every access and is usable only after init has
     * assigned it.
     */
    val backgroundImg: ImageView
        get() = viewBinding.backgroundImg

    val rankDesc: TextView
        get() = viewBinding.contentText

    val rankText: TextView
        get() = viewBinding.rankText

    val title: TextView
        get() = viewBinding.title

    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.annually_recap_rank, this, false)
        addView(inflate)
        this.viewBinding = AnnuallyRecapRankBinding.bind(inflate)
    }

    fun setState(personality: YearRecapModel.CoffeePersonality) {
        val name = personality.name
        val desc = personality.desc
        var titleColor: Int
        var textColor: Int
        var imageDrawable: Drawable?

        when (name) {
            brewBuddyLabel -> {
                titleColor = colorLightGreen6
                textColor = colorWhite
                imageDrawable = brewBuddyIcon
            }
            connoisseurLabel -> {
                titleColor = colorGray84
                textColor = colorGreen41
                imageDrawable = connoisseurIcon
            }
            enthusiastLabel -> {
                titleColor = colorCherryRed
                textColor = colorWhite
                imageDrawable = enthusiastIcon
            }
            championLabel -> {
                titleColor = colorGray84
                textColor = colorGreen41
                imageDrawable = championIcon
            }
            sultanLabel -> {
                titleColor = colorGray84
                textColor = colorRedA2
                imageDrawable = sultanIcon
            }
            else -> {
                // Unknown rank: no color and no image
                titleColor = 0
                textColor = 0
                imageDrawable = null
            }
        }


        // A color value of 0 is fully transparent, so for an unknown name the title, rank and
        // description text become invisible and the background image is cleared.
        viewBinding.title.setTextColor(titleColor)
        // Spaces become line breaks, so a two-word name is drawn on two lines; the comparison
        // above used the original name.
        viewBinding.rankText.text = name.replace(" ", "\n")
        viewBinding.rankText.setTextColor(textColor)
        // The description uses the same color as the rank text, which makes the two read as one
        // block.
        viewBinding.contentText.text = desc
        viewBinding.contentText.setTextColor(textColor)
        viewBinding.backgroundImg.setImageDrawable(imageDrawable)

    }

}
