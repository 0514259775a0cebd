/*
 * A card for a voucher with an optional "new" image, a radio selector, a right-hand button and a
 * footer. The caller attaches separate click listeners for the radio button, the right button and
 * the whole card. The footer's visibility is derived from both the radio layout and the right
 * button each time either one changes.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import androidx.cardview.widget.CardView
import coffee.fore2.fore.databinding.VoucherItemBinding
class VoucherItem : CardView {
    private val root: CardView
    private val newImage: ImageView
    private val radioLayout: FrameLayout
    private val radioButton: RadioButton
    private val rightButton: CardView
    private val footer: View

    /**
     * This is a free-form string the caller may set, and it starts as DEFAULT_FLAG.
     */
    var tag: String = DEFAULT_FLAG

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val binding = VoucherItemBinding.inflate(LayoutInflater.from(context), this, true)
        root = binding.root
        newImage = binding.newImage
        radioLayout = binding.radioLayout
        radioButton = binding.radioButton
        rightButton = binding.rightButton
        footer = binding.bottom

        // The card starts with a transparent background and the new image hidden; callers reveal
        // the image through setNewImageVisibility.
        setBackgroundColor(Color.TRANSPARENT)
        setNewImageVisibility(View.GONE)
    }

    fun setRadioButtonClickListener(l: (View?) -> Unit) {
        radioButton.setOnClickListener(l)
    }

    fun setRightButtonClickListener(l: (View?) -> Unit) {
        rightButton.setOnClickListener(l)
    }

    fun setLayoutClickListener(l: (View?) -> Unit) {
        root.setOnClickListener(l)
    }

    // The footer stays visible while either the radio layout or the right button is visible
    fun setRadioLayoutVisibility(visibility: Int) {
        radioLayout.visibility = visibility

        // Both setters recompute the footer from the current state of both views, so the order of
        // the calls does not matter. Example: radio GONE with the right button VISIBLE keeps the
        // footer VISIBLE. INVISIBLE counts as not visible, so INVISIBLE on both hides the footer
        // with GONE.
        footer.visibility = if (radioLayout.visibility == View.VISIBLE
            || rightButton.visibility == View.VISIBLE) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun setRightButtonVisibility(visibility: Int) {
        rightButton.visibility = visibility

        footer.visibility = if (radioLayout.visibility == View.VISIBLE
            || rightButton.visibility == View.VISIBLE){
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun setRadioButtonChecked(isChecked: Boolean) {
        // Setting the state from code does not fire the click listener registered through
        // setRadioButtonClickListener.
        radioButton.isChecked = isChecked
    }

    fun setNewImageVisibility(visibility: Int) {
        newImage.visibility = visibility
    }

    companion object {

        const val DEFAULT_FLAG = ""

    }
}
