package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import com.google.android.material.button.MaterialButton
import coffee.fore2.fore.databinding.StoreListChangeMethodBinding
/**
 * Card with an icon, a title and a "change method" button. Only the button reacts to clicks.
 */
class StoreListChangeMethod @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /** The icon of the card */
    val icon: ImageView

    /** The title of the card */
    val title: TextView

    /** The "change method" button */
    val changeMethodButton: MaterialButton

    init {
        // The view is inflated without attaching and then added by hand, so it becomes the only
        // child of this layout.
        val view = LayoutInflater.from(context).inflate(
            R.layout.store_list_change_method, this, false
        )
        addView(view)

        val binding = StoreListChangeMethodBinding.bind(view)

        changeMethodButton = binding.changeMethodButton
        icon = binding.icon
        title = binding.title
    }

    /** Set the click listener for the "change method" button. */
    fun setOnClickListener(listener: () -> Unit) {
        // This overloads View.setOnClickListener rather than overriding it, so the card itself
        // never receives this listener.
        changeMethodButton.setOnClickListener { listener() }
    }

    /** The whole card, e.g. to hide it. */
    val container: ConstraintLayout
        get() = this

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
