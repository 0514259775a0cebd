/*
 * A row of five star icons. Size, spacing and colors start from app resources, XML attributes
 * override them when present, and the results go into each icon's layout params. starValue gives
 * the first starValue icons the active tint and the rest the default tint. useShadow sets or
 * clears a background on the icons from starValue onward.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import coffee.fore2.fore.R
import coffee.fore2.fore.databinding.ViewHorizontalStarsBinding
import io.reactivex.rxjava3.subjects.PublishSubject

class HorizontalStars @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val onStarClicked: PublishSubject<Int> = PublishSubject.create()
    val starIcons: List<ButtonIcon>
    var starValue = 0
        set(value) {
            // Valid values are 0 to 5: a value above 5 makes the first loop index past the icons,
            // and a negative value makes the second loop start below 0. Example: 3 tints stars 1
            // to 3 active and stars 4 to 5 default.
            field = value
            for (i in 0 until value) {
                starIcons[i].imageTintList = ColorStateList.valueOf(itemActiveColor)
            }
            for (i in field until starIcons.size) {
                starIcons[i].imageTintList = ColorStateList.valueOf(itemDefaultColor)
            }
        }

    // Only the stars from the current value onwards get the shadow background
    var useShadow = false
        set(value) {
            field = value
            for (i in starValue until starIcons.size) {
                starIcons[i].background = if (value) shadowDrawable else null
            }
        }

    var itemPixelSize = 0
        private set

    var itemPixelSpacing = 0
        private set

    var itemDefaultColor = 0
        private set

    var itemActiveColor = 0
        private set

    var shadowDrawable: Drawable? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_horizontal_stars, this, false)
        addView(view)
        val binding = ViewHorizontalStarsBinding.bind(view)

        starIcons = listOf(
            binding.star1,
            binding.star2,
            binding.star3,
            binding.star4,
            binding.star5
        )


        // These resource values are the defaults, and the attribute reads below pass them as
        // fallbacks.
        resources?.run {
            itemPixelSize = getDimensionPixelSize(R.dimen.horizontal_stars_icon_size)
            itemPixelSpacing = getDimensionPixelSize(R.dimen.horizontal_stars_icon_spacing)

            itemDefaultColor = ResourcesCompat.getColor(this, R.color.colorGray, null)
            itemActiveColor = ResourcesCompat.getColor(this, R.color.colorPrimary, null)
        }
        shadowDrawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.rounded_shadow)

        // This local variable shadows the property, so the setter runs only once, at the end,
        // after starValue is set.
        var useShadow = false
        if (attrs != null) {
            context.obtainStyledAttributes(
                attrs,
                R.styleable.HorizontalStars,
                0,
                0
            ).apply {
                itemPixelSize =
                    getDimensionPixelSize(R.styleable.HorizontalStars_item_size, itemPixelSize)
                itemPixelSpacing =
                    getDimensionPixelSize(R.styleable.HorizontalStars_item_spacing, itemPixelSpacing)
                itemDefaultColor =
                    getColor(R.styleable.HorizontalStars_item_default_color, itemDefaultColor)
                itemActiveColor =
                    getColor(R.styleable.HorizontalStars_item_activated_color, itemActiveColor)
                useShadow = getBoolean(R.styleable.HorizontalStars_use_shadow, false)
                // recycle must come after the last attribute read.
                recycle()
            }
        }

        // Each listener reports its star's rating, 1 to 5.
        starIcons.forEachIndexed { index, item ->
            item.setOnClickListener(IndexedClickListener(index + 1, 0, this))
        }
        val lastIndex = starIcons.size - 1
        starIcons.forEachIndexed { index, item ->
            val layoutParams = item.layoutParams
            layoutParams.width = itemPixelSize
            layoutParams.height = itemPixelSize
            // The last star gets no end margin, so spacing only separates stars; the margin is set
            // only when the params are MarginLayoutParams.
            if (index != lastIndex) {
                (layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd =
                    itemPixelSpacing
            }
        }
        requestLayout()
        // Setting starValue to 0 first gives every star the default tint and makes the shadow loop
        // cover all five stars.
        starValue = 0
        this.useShadow = useShadow
    }
}
