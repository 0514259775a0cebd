/*
 * A voucher package row with an icon and a "use" button card. The icon comes from one of two
 * sources. A source string is loaded through ImageLoader into the icon view; otherwise one of two
 * drawables, preloaded in the constructor for checked and unchecked, is set directly. The button's
 * click is handed to a listener that the caller supplies.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import coffee.fore2.fore.R
import com.google.android.material.card.MaterialCardView
import coffee.fore2.fore.databinding.VoucherPackageItemBinding
import app.parcel.ImageLoader
import coffee.fore2.fore.imageloader.ImageRequestBuilder

class VoucherPackageItem : ConstraintLayout {
    private val useButtonCard: MaterialCardView
    private val iconView: ImageView
    private val uncheckedIcon: Drawable?
    private val checkedIcon: Drawable?

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Both drawables are loaded once per view with no theme and may be null, in which case
        // setIcon(Boolean) clears the icon.
        checkedIcon = ResourcesCompat.getDrawable(context.resources, R.drawable.img_polygon, null)
        uncheckedIcon = ResourcesCompat.getDrawable(context.resources, R.drawable.img_rectangle, null)

        val binding = VoucherPackageItemBinding.inflate(LayoutInflater.from(context), this, true)
        useButtonCard = binding.useButtonCard
        iconView = binding.iconView

        setBackgroundColor(Color.TRANSPARENT)
    }

    fun setIcon(imageSrc: String) {
        // The request targets iconView with this view's context; the source string is passed
        // through as given.
        val builder = ImageRequestBuilder()
        builder.context(context)
        builder.source(imageSrc)
        builder.target(iconView)
        ImageLoader.load(builder)
    }

    fun setIcon(isChecked: Boolean) {
        // This swaps between the preloaded drawables without any loading, so it can be called
        // repeatedly, for example on every selection change.
        iconView.setImageDrawable(if (isChecked) checkedIcon else uncheckedIcon)
    }

    fun setUseButtonListener(listener: (View?) -> Unit) {
        useButtonCard.setOnClickListener(listener)
    }
}
